package dfp.com.criteomediation.utils;

/**
 * Why a Criteo DFP ad fetch failed.
 */
public enum CriteoDfpErrorCode {
    /** The ad was asked for without a size or ad unit. */
    BAD_REQUEST,
    /** No ad came back. */
    NETWORK_ERROR
}
