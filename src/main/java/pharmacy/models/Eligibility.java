/*
 * Mutable Gson-mapped eligibility record with a getter and a setter for every field. All five
 * fields carry Expose, so they are serialized and deserialized whether or not the Gson instance
 * filters on that annotation.
 */
package pharmacy.models;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Eligibility {

    /**
     * Dates stay as raw strings with no format enforced, and any comparison or parsing is left to
     * callers.
     */
    @Expose
    @SerializedName("LastOrderDate")
    @Nullable
    private String lastOrderDate;

    @Expose
    @SerializedName("NextOrderEligibleDate")
    @Nullable
    private String nextOrderEligibleDate;

    /**
     * Because the type is Object, Gson's default adapter fills it with whatever JSON shape
     * arrives, such as a String, a Double, a map or a list, and callers must check the type.
     */
    @Expose
    @SerializedName("Reason")
    @Nullable
    private Object reason;

    @Expose
    @SerializedName("Status")
    @Nullable
    private String status;

    /**
     * This is held as a string, not a boolean, so a value such as "true" has to be compared as
     * text.
     */
    @Expose
    @SerializedName("IsStatusSuccessful")
    @Nullable
    private String isStatusSuccessful;

    @Nullable
    public String getLastOrderDate() {
        return lastOrderDate;
    }

    @Nullable
    public String getNextOrderEligibleDate() {
        return nextOrderEligibleDate;
    }

    @Nullable
    public Object getReason() {
        return reason;
    }

    @Nullable
    public String getStatus() {
        return status;
    }

    @Nullable
    public String getIsStatusSuccessful() {
        return isStatusSuccessful;
    }

    public void setLastOrderDate(@Nullable String lastOrderDate) {
        this.lastOrderDate = lastOrderDate;
    }

    public void setNextOrderEligibleDate(@Nullable String nextOrderEligibleDate) {
        this.nextOrderEligibleDate = nextOrderEligibleDate;
    }

    public void setReason(@Nullable Object reason) {
        this.reason = reason;
    }

    public void setStatus(@Nullable String status) {
        this.status = status;
    }

    public void setIsStatusSuccessful(@Nullable String isStatusSuccessful) {
        this.isStatusSuccessful = isStatusSuccessful;
    }

}
