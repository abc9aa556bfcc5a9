package dfp.com.criteomediation.listener;

/**
 * Ad size in dp, as Google mediation requests it.
 */
public class CriteoDfpAdSize {
    /**
     * Both fields are final; a size cannot change once built.
     */
    public final int width;
    public final int height;

    public CriteoDfpAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
