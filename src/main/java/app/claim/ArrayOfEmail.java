package app.claim;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import annotations.NonNull2;
import annotations.Nullable;

import java.util.List;

@StabilityInferred(parameters = 0)
public final class ArrayOfEmail {

    public static final int $stable = 8;

    /**
     * Wrapper and items share the key Email, giving {"Email":[{"Email":...}]}.
     */
    @Nullable
    @SerializedName("Email")
    private List<EmailItem> email;

    public final void setEmail(@Nullable List<EmailItem> list) {
        email = list;
    }

    @Override
    @NonNull2
    public String toString() {
        return "ArrayOfEmail{email = '" + email + "'}";
    }
}
