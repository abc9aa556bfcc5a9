package m.sanook.com.viewPresenter.scanQRCodePage;

/**
 * Text read by the scanner; null when the scan was cancelled.
 */
public final class IntentResult {
    private final String contents;

    /**
     * Package-private, so only code in this package creates results.
     */
    IntentResult(String contents) {
        this.contents = contents;
    }

    public String getContents() {
        return contents;
    }
}
