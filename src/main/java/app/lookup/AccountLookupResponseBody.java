/*
 * Body of the account lookup response, filled by Gson from four JSON keys: publisher request id, a
 * patient-exists flag, an alternate account token and the patient's demographics. The
 * patient-exists value is a String, not a boolean, so its text is held exactly as received. The
 * demographics use the lookup package's own PatientDemographic, which carries only copay savings
 * cards, and any field may be null when its key is absent.
 */
package app.lookup;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@StabilityInferred(parameters = 0)
public final class AccountLookupResponseBody {

    public static final int $stable = 8;

    @Nullable
    @SerializedName("PublisherRequestId")
    private String publisherRequestId;

    @Nullable
    @SerializedName("IsPatientExists")
    private String isPatientExists;

    @Nullable
    @SerializedName("AlternateAccountToken")
    private String alternateAccountToken;

    @Nullable
    @SerializedName("PatientDemographic")
    private PatientDemographic patientDemographic;

    @Nullable
    public final String getAlternateAccountToken() {
        return alternateAccountToken;
    }

    @Nullable
    public final PatientDemographic getPatientDemographic() {
        return patientDemographic;
    }

    @Nullable
    public final String getPublisherRequestId() {
        return publisherRequestId;
    }

    @Override
    @NonNull
    public String toString() {
        return "AccountLookupResponseBody{isPatientExists = '" + isPatientExists + "',alternateAccountToken = '" + alternateAccountToken + "',patientDemographic = '" + patientDemographic + "'}";
    }
}
