/*
 * Holds an account's email address and product id, each bound by Gson to the capitalised JSON key
 * in its annotation, with a getter and a setter apiece so the object can be filled in code and
 * also read back.
 */
package app.account;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@StabilityInferred(parameters = 0)
public final class AccountInfo {

    public static final int $stable = 8;

    @SerializedName("EmailAddress")
    @Nullable
    private String emailAddress;

    @SerializedName("ProductId")
    @Nullable
    private String productId;

    @Nullable
    public final String getEmailAddress() {
        return emailAddress;
    }

    @Nullable
    public final String getProductId() {
        return productId;
    }

    public final void setEmailAddress(@Nullable String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public final void setProductId(@Nullable String productId) {
        this.productId = productId;
    }

    @Override
    @NonNull
    public String toString() {
        // Prints null for any field not yet set, because string concatenation turns a null
        // reference into the text null.
        return "ClassPojo [EmailAddress = " + emailAddress + ", ProductId = " + productId + "]";
    }
}
