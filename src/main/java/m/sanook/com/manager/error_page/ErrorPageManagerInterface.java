package m.sanook.com.manager.error_page;

/**
 * Retry action of the error and no-internet pages.
 */
public interface ErrorPageManagerInterface {
    /**
     * Called after the page has been removed from its container.
     */
    void onRetryClick();
}
