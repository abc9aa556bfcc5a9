/*
 * Lazily created shared helper that checks the connection and tells the given presenter to show
 * the online or the offline state, showing the progress layout only when online and asked to.
 */
package m.sanook.com.view.webview_page;

import m.sanook.com.utility.InternetConnection;

/**
 * Picks the online or offline state of a web view page from the connection.
 */
public class WebViewPresenterImp {
    private static WebViewPresenterImp instance;

    public static WebViewPresenterImp getInstance() {
        if (instance == null) {
            instance = new WebViewPresenterImp();
        }
        return instance;
    }

    private WebViewPresenterImp() {
    }

    public void checkInternet(boolean isShowProgress, WebViewPresenter presenter) {
        if (InternetConnection.isConnection()) {
            if (isShowProgress) {
                presenter.showProgressBarLayout();
            }
            presenter.initInternet();
        } else {
            // Offline hides the progress layout whatever isShowProgress says.
            presenter.hideProgressBarLayout();
            presenter.initNoInternet();
        }
    }
}
