package app.callbacks2;

/**
 * Implemented by the brands' home activities; RisaUtils and AppHelperUtils call it on the
 * activity when their OK dialogs close. Written from those callers.
 */
public interface MainNavigation {
    void onNoOpEvent();
}
