/*
 * Holds the account email address and a temporary-PIN flag parsed from the profile JSON.
 */
package app.consumer;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

@StabilityInferred(parameters = 1)
public final class UserAccount {
    public static final int stability = 0;
    @SerializedName("EmailAddress")
    @Nullable
    private String emailAddress;
    /**
     * A primitive boolean, so an absent key reads as false. It has no getter and shows only in
     * toString.
     */
    @SerializedName("IsTemporaryPIN")
    private boolean isTemporaryPin;

    /**
     * Null when the response carried no EmailAddress key.
     */
    @Nullable
    public final String getEmailAddress() {
        return this.emailAddress;
    }

    @Override
    @NonNull
    public String toString() {
        boolean isTemporaryPin = this.isTemporaryPin;
        String emailAddress = this.emailAddress;
        StringBuilder sb = new StringBuilder();
        sb.append("ClassPojo [IsTemporaryPIN = ");
        sb.append(isTemporaryPin);
        sb.append(", EmailAddress = ");
        sb.append(emailAddress);
        sb.append("]");
        return sb.toString();
    }
}
