package dismiss;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * One home dismiss card from upadac_card_dismiss.json: its id, its text, and the phrases of that
 * text that are links.
 */
public final class DismissCard {

    @SerializedName("dismissId")
    private int dismissId;

    @SerializedName("dismissTitle")
    @Nullable
    private String title;

    @SerializedName("links")
    @NonNull
    private final String[] links = new String[0];

    public final int getDismissId() {
        return this.dismissId;
    }

    @Nullable
    public final String getTitle() {
        return this.title;
    }

    @NonNull
    public final String[] getLinks() {
        return this.links;
    }
}
