/*
 * Gson model of the response body, holding the PatientDemographic object and the
 * PublisherRequestId string. Callers reach the insurance and copay card lists through
 * PatientDemographic's getters and must check each step for null, since any key may be absent.
 */
package profile.manageresponse;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

@StabilityInferred(parameters = 0)
public final class ManageProfileResponseBody{

	@SerializedName("PatientDemographic")
	@Nullable
	private PatientDemographic patientDemographic;

	@SerializedName("PublisherRequestId")
	@Nullable
	private String publisherRequestId;

	@Nullable
	public PatientDemographic getPatientDemographic(){
		return patientDemographic;
	}

	@Nullable
	public String getPublisherRequestId(){
		return publisherRequestId;
	}

	@NonNull
	@Override
 	public String toString(){
		return 
			"ManageProfileResponseBody{" + 
			"publisherRequestId = '" + publisherRequestId + '\'' + 
			",patientDemographic = '" + patientDemographic + '\'' + 
			"}";
		}
}
