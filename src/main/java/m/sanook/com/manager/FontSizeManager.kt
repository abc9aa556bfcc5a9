package m.sanook.com.manager

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Announces a change of the article font size to every open page. The value is the stored size
 * name (small, medium or large).
 */
class FontSizeManager {

    /**
     * A PublishSubject replays nothing, so a page that subscribes after a change does not receive
     * it.
     */
    private val fontSizeChange = PublishSubject.create<String>()

    val onFontSizeChange: Observable<String>
        get() = fontSizeChange

    fun announceFontSizeChange(textSize: String) {
        fontSizeChange.onNext(textSize)
    }
}
