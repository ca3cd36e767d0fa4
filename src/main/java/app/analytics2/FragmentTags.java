package app.analytics2;

/**
 * Fragment tags looked up in the fragment manager. A fragment shown under DIALOG_SHEET makes
 * UpadacBaseActivity replace the content instead of adding on top of it.
 */
public final class FragmentTags {

    public static final String DIALOG_SHEET = "DIALOG_SHEET";

    private FragmentTags() {
    }
}
