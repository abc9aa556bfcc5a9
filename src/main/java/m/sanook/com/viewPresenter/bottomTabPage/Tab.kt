/*
 * Six tab identifiers whose ordinals run in declaration order, from 0 for HOME_TAB to 5 for
 * SETTING_TAB.
 */
package m.sanook.com.viewPresenter.bottomTabPage

enum class Tab {
    HOME_TAB,
    PODCASTS_TAB,
    NOTIFICATION_TAB,
    LOTTO_TAB,
    HISTORY_TAB,
    SETTING_TAB
}
