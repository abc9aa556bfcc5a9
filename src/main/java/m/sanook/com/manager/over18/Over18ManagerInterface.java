package m.sanook.com.manager.over18;

/**
 * Answer to the over-18 prompt.
 */
public interface Over18ManagerInterface {
    /**
     * Heard after the prompt has already been removed.
     */
    void onYesClick();

    void onNoClick();
}
