package m.sanook.com.manager.error_page;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import m.sanook.com.view.FailureView;

/**
 * Covers a container with the error or no-internet page. A tap on the page removes it and calls
 * the retry action. A container holds at most one such page; showing again reuses it.
 */
public class ErrorPageManager {

    private static final String TAG_ERROR_PAGE = "errorPage";

    public static void showErrorPage(ViewGroup parent, ErrorPageManagerInterface listener) {
        FailureView page = attachPage(parent, listener);
        if (page != null) page.setSomethingWrong();
    }

    public static void showNoInternetPage(ViewGroup parent, ErrorPageManagerInterface listener) {
        FailureView page = attachPage(parent, listener);
        if (page != null) page.setWarningNoInternet();
    }

    private static FailureView attachPage(ViewGroup parent, ErrorPageManagerInterface listener) {
        // A null container shows nothing and returns null.
        if (parent == null) return null;
        FailureView page = null;
        // All children are scanned; if several are tagged, the last one is reused.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (TAG_ERROR_PAGE.equals(child.getTag()) && child instanceof FailureView) {
                page = (FailureView) child;
            }
        }
        if (page == null) {
            page = new FailureView(parent.getContext());
            page.setTag(TAG_ERROR_PAGE);
            // Opaque, so the content under it is hidden; FailureView takes every tap itself.
            TypedValue background = new TypedValue();
            parent.getContext().getTheme().resolveAttribute(android.R.attr.colorBackground, background, true);
            page.setBackgroundColor(background.data);
            parent.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        final FailureView shown = page;
        // The listener is set again on each show, so the latest one replaces the earlier.
        page.setOnRetryListener(() -> {
            // The page is removed before the retry runs, so a retry that fails can attach a fresh
            // page.
            parent.removeView(shown);
            if (listener != null) listener.onRetryClick();
        });
        // Brought to the front so it stays above content added after it.
        page.bringToFront();
        return page;
    }
}
