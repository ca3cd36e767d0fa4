package dismiss;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Wraps the "dismissCards" array of upadac_card_dismiss.json; null when that key is absent.
 */
public final class DismissCardList {

    @SerializedName("dismissCards")
    @Nullable
    private List<DismissCard> dismissCards;

    @Nullable
    public final List<DismissCard> getDismissCards() {
        return this.dismissCards;
    }
}
