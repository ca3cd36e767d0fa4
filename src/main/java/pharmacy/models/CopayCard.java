/*
 * Gson-mapped copay card made of one boolean status plus five claim identifiers kept as nullable
 * strings, each with a plain getter. Nothing here validates, trims or parses the values, so
 * callers get exactly the text the JSON supplied.
 */
package pharmacy.models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public final class CopayCard {

    /**
     * This is a primitive boolean, so a missing SavingCardStatus key reads as false and cannot be
     * told apart from an explicit false.
     */
    @SerializedName("SavingCardStatus")
    private boolean savingCardStatus;

    @SerializedName("RxBIN")
    @Nullable
    private String rxBin;

    @SerializedName("RxIdentifier")
    @Nullable
    private String rxIdentifier;

    @SerializedName("RxPCN")
    @Nullable
    private String rxPcn;

    @SerializedName("RxGroup")
    @Nullable
    private String rxGroup;

    @SerializedName("Suf")
    @Nullable
    private String suf;

    @Nullable
    public String getRxBin() {
        return rxBin;
    }

    @Nullable
    public String getRxGroup() {
        return rxGroup;
    }

    @Nullable
    public String getRxIdentifier() {
        return rxIdentifier;
    }

    @Nullable
    public String getRxPcn() {
        return rxPcn;
    }

    public boolean isSavingCardStatus() {
        return savingCardStatus;
    }

    @Nullable
    public String getSuf() {
        return suf;
    }

    @NonNull
    @Override
    public String toString() {
        // Any identifier that is absent prints as the text null.
        return "ClassPojo [SavingCardStatus = " + savingCardStatus + ", RxBIN = " + rxBin + ", RxIdentifier = " + rxIdentifier + ", RxPCN = " + rxPcn + ", RxGroup = " + rxGroup + ", Suf = " + suf + "]";
    }

}
