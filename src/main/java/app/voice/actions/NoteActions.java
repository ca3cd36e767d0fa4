package app.voice.actions;

import androidx.annotation.NonNull;

/**
 * This class holds constants for actions relating to storing/updating/deleting notes and lists.
 */
public class NoteActions {

    /** Add one or more items to a note. */
    @NonNull public static final String ACTION_APPEND_NOTE = "com.google.android.gms.actions.APPEND_NOTE";

    /** Create a new note. */
    @NonNull public static final String ACTION_CREATE_NOTE = "com.google.android.gms.actions.CREATE_NOTE";

    /** Delete a note. */
    @NonNull public static final String ACTION_DELETE_NOTE = "com.google.android.gms.actions.DELETE_NOTE";

    /** The name of the note or list. */
    @NonNull public static final String EXTRA_NAME = "com.google.android.gms.actions.extra.NAME";

    /** The note content that should be added to the note. */
    @NonNull public static final String EXTRA_TEXT = "com.google.android.gms.actions.extra.TEXT";

    /**
     * Free form text reference to content within the note.
     *
     * @see #EXTRA_NAME
     * @see #EXTRA_TEXT
     */
    @NonNull public static final String EXTRA_NOTE_QUERY = "com.google.android.gms.actions.extra.NOTE_QUERY";

    /**
     * The constructor is private so this constants holder is never instantiated. The strings are
     * matched verbatim against incoming intents, so editing one means its action or extra is no
     * longer recognised.
     */
    private NoteActions() {}
}
