/*
 * Wraps the list Gson reads from the JSON key "confirmation". The list stays null when the key is
 * absent or null, and getConfirmations returns that same reference.
 */
package app.state2;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

@StabilityInferred(parameters = 0)
public final class ConfirmationList{
    public static final int $stable = 8;

    @SerializedName("confirmation")
    @Nullable
    private List<Confirmation> confirmations;

    public @Nullable List<Confirmation> getConfirmations()  {
        return confirmations;
    }

    @NonNull
    @Override
    public String toString() {
        // Concatenation renders a null list as "null" and otherwise uses the list's own toString.
        return "UpadacConfirmationList:: [" +
                "confirmation =" + confirmations +
                "]";
    }
}
