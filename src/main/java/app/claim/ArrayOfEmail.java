/*
 * Wraps a list of EmailItem under the JSON key Email; PatientDemographic holds it under
 * ArrayOfEmail, so the JSON nests ArrayOfEmail, then Email, then the list.
 */
package app.claim;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

@StabilityInferred(parameters = 0)
public final class ArrayOfEmail {

    public static final int $stable = 8;

    @Nullable
    @SerializedName("Email")
    private List<EmailItem> email;

    public final void setEmail(@Nullable List<EmailItem> email) {
        this.email = email;
    }

    @Override
    @NonNull
    public String toString() {
        return "ArrayOfEmail{email = '" + email + "'}";
    }
}
