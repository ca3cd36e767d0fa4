package app.callbacks2;

/**
 * Implemented by the three brands' home activities; an OK in a dialog opened over one of them calls it.
 */
public interface MainNavigation {
    void onNoOpEvent();
}
