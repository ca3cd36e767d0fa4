package app.state2;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.Nullable;

/**
 * One confirmation card read from the confirmation asset (see ConfirmationList): the id a card
 * is picked by, its title, its text, and the parts of the text shown as links.
 */
@StabilityInferred(parameters = 0)
public final class Confirmation {
    public static final int $stable = 8;

    private int confirmationId;

    @Nullable
    private String title;

    @Nullable
    private String content;

    @Nullable
    private String[] links;

    public int getConfirmationId() {
        return confirmationId;
    }

    public @Nullable String getTitle() {
        return title;
    }

    public @Nullable String getContent() {
        return content;
    }

    public @Nullable String[] getLinks() {
        return links;
    }
}
