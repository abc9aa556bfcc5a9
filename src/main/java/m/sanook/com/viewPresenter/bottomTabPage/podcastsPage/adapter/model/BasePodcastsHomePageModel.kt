/*
 * Common contract for podcast home page rows: each row reports an integer type that identifies its
 * kind.
 */
package m.sanook.com.viewPresenter.bottomTabPage.podcastsPage.adapter.model

interface BasePodcastsHomePageModel {
    val type: Int
}
