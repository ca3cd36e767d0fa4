package app.voice.actions;

import androidx.annotation.NonNull;

/**
 * This class holds constants for search actions.
 */
public class SearchActions {

    /** Search in the application. */
    @NonNull public static final String ACTION_SEARCH = "com.google.android.gms.actions.SEARCH_ACTION";

    /**
     * Free form search parameter.
     *
     * @see #ACTION_SEARCH
     */
    @NonNull public static final String EXTRA_QUERY = "query";

    /**
     * The constructor is private so this constants holder is never instantiated. EXTRA_QUERY has
     * no package prefix.
     */
    private SearchActions() {}
}
