/*
 * Request body that carries the patient demographics and the publisher's patient id. Both are
 * nullable, and Gson serializes them under the PascalCase keys in the annotations.
 */
package app.model.accountlookup;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@StabilityInferred(
	   parameters = 0
	)
public final class AccountLookupRequestBody {
	public static final int STABLE = 8;
	@com.google.gson.annotations.SerializedName("PatientDemographic")
	@Nullable
	private PatientDemographic patientDemographic;
	/**
	 * Held as a plain String; nothing in this class checks its format or content.
	 */
	@com.google.gson.annotations.SerializedName("PublisherPatientId")
	@Nullable
	private String publisherPatientId;

	public final void setPatientDemographic(@Nullable PatientDemographic patientDemographic) {
		this.patientDemographic = patientDemographic;
	}

	public final void setPublisherPatientId(@Nullable String publisherPatientId) {
		this.publisherPatientId = publisherPatientId;
	}

	@Override
	@NonNull
	public String toString() {
		String publisherPatientId = this.publisherPatientId;
		PatientDemographic patientDemographic = this.patientDemographic;
		// The output puts the id first and the demographics second, which is the reverse of the
		// field order; a null field appears as the literal text null.
		return "AccountLookupRequestBody{publisherPatientId = \'" + publisherPatientId + "\',patientDemographic = \'" + patientDemographic + "\'}";
	}
}
