package dfp.com.criteomediation.model;

import java.util.Set;

/**
 * The test flag and keywords of a mediation request.
 */
public class CriteoDfpAdRequest {
    private boolean testMode;
    private Set<String> keywords;

    public void setTestMode(boolean testMode) {
        this.testMode = testMode;
    }

    /**
     * The set is stored as given, so later changes to it show through.
     */
    public void setKeywords(Set<String> keywords) {
        this.keywords = keywords;
    }
}
