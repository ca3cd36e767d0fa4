/*
 * Holds the fields of an authentication reply, which Gson fills from the JSON keys named in each
 * SerializedName. Four of the fields can be read through getters.
 */
package app.model2;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.SerializedName;

@StabilityInferred(parameters = 1)
public final class AuthResult {
    /**
     * The raw Result string has no getter; it is read only by toString.
     */
    @SerializedName("Result")
    @Nullable
    private String result;
    @SerializedName("IsTemporaryPIN")
    private boolean isTemporaryPin;
    @SerializedName("CurrentProductID")
    private int currentProductId;
    @SerializedName("IsCaregiver")
    private boolean isCaregiver;
    @SerializedName("IsDrugSwitchedExternal")
    private boolean isDrugSwitchedExternal;
    public static final int STABILITY_FLAG = 0;

    public final int getCurrentProductId() {
        return this.currentProductId;
    }

    public final boolean isCaregiver() {
        return this.isCaregiver;
    }

    public final boolean isDrugSwitchedExternal() {
        return this.isDrugSwitchedExternal;
    }

    public final boolean isTemporaryPin() {
        return this.isTemporaryPin;
    }

    @Override
    @NotNull
    public String toString() {
        // Builds a debug string of all five fields; a null Result is printed as the text null.
        return "ClassPojo [Result = " + this.result + ", IsTemporaryPIN = " + this.isTemporaryPin + ",CurrentProductID = " + this.currentProductId + ", IsCaregiver = " + this.isCaregiver + ", IsDrugSwitchedExternal = " + this.isDrugSwitchedExternal + "]";
    }
}
