package m.sanook.com.view.read_scroll;

/**
 * An enum to indicate whether the list view is scrolling, and its direction.
 */
public enum ScrollState {
    /**
     * STOP means no scroll direction was detected; UP and DOWN give the direction.
     */
    STOP, UP, DOWN;
}
