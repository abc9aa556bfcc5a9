package dfp.com.criteomediation.listener;

import dfp.com.criteomediation.utils.CriteoDfpErrorCode;

/**
 * Result of a Criteo DFP ad fetch.
 */
public interface CriteoDfpAdListener {
    void onAdFetchSucceeded();

    /**
     * errorCode is BAD_REQUEST or NETWORK_ERROR.
     */
    void onAdFetchFailed(CriteoDfpErrorCode errorCode);
}
