/*
 * Groups three optional request sections into one object for Gson: ambassador enrollment, a list
 * of medication reminders and profile updates, each under the key given by @SerializedName.
 * Callers fill it through the setters in any order, and any section never set stays null.
 */
package app.registration.request;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import reminder.UpadacMedicationReminder;

@StabilityInferred(parameters = 0)
public final class RegCompositeRequest {
    public static final int STABILITY_BITS = 8;
    @SerializedName("AmbassadorEnrollmentDetails")
    @Nullable
    private AmbassadorEnrollmentDetails ambassadorEnrollmentDetails;
    @SerializedName("MedicationReminderList")
    @Nullable
    private List<UpadacMedicationReminder> medicationReminderList;
    @SerializedName("UpdateProfileDetails")
    @Nullable
    private UpdateProfileDetails updateProfileDetails;

    public final void setAmbassadorEnrollmentDetails(@Nullable AmbassadorEnrollmentDetails ambassadorEnrollmentDetails) {
        this.ambassadorEnrollmentDetails = ambassadorEnrollmentDetails;
    }

    /**
     * Stores the caller's list reference as passed, not a copy, so later changes to that list show
     * up in this request.
     */
    public final void setMedicationReminderList(@Nullable List<UpadacMedicationReminder> medicationReminderList) {
        this.medicationReminderList = medicationReminderList;
    }

    public final void setUpdateProfileDetails(@Nullable UpdateProfileDetails updateProfileDetails) {
        this.updateProfileDetails = updateProfileDetails;
    }

    @Override
    @NonNull
    public String toString() {
        // Prints the list first although it is declared second. Nested values use their own
        // toString, giving for example ambassadorEnrollmentDetails =
        // 'AmbassadorEnrollmentDetails{consumerPhone = 'ConsumerPhone{,bestTimeToCall =
        // 'null'}'}'.
        return "RegCompositeRequest{medicationReminderList = '" + this.medicationReminderList + "',ambassadorEnrollmentDetails = '" + this.ambassadorEnrollmentDetails + "',updateProfileDetails = '" + this.updateProfileDetails + "'}";
    }
}
