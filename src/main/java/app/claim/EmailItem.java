/*
 * One email address under the JSON key Email; because ArrayOfEmail also uses the key Email for its
 * list, the JSON holds an Email array of objects that each have their own Email string.
 */
package app.claim;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@StabilityInferred(parameters = 0)
public final class EmailItem {

    public static final int $stable = 8;

    @Nullable
    @SerializedName("Email")
    private String email;

    public final void setEmail(@Nullable String email) {
        this.email = email;
    }

    @Override
    @NonNull
    public String toString() {
        return "EmailItem{email = '" + email + "'}";
    }
}
