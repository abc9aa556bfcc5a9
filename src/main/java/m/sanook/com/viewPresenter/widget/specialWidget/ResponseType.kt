/*
 * GoldLoadListener tags accepted data OK, other API status ERROR, and failed requests FAILED.
 */
package m.sanook.com.viewPresenter.widget.specialWidget

enum class ResponseType {
    OK, ERROR, FAILED;

}
