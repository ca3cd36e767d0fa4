/*
 * Patient demographic section of the lookup body. It holds the name, gender and date of birth as
 * nullable strings, plus address and email lists, each wrapped in its own ArrayOf object. Each
 * setter overwrites one field without checks, and Gson maps every field to the PascalCase key in
 * its annotation.
 */
package app.model.accountlookup;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@StabilityInferred(
	   parameters = 0
	)
public final class PatientDemographic {
	public static final int STABLE = 8;
	@com.google.gson.annotations.SerializedName("ArrayOfAddress")
	@Nullable
	private ArrayOfAddress arrayOfAddress;
	@com.google.gson.annotations.SerializedName("ArrayOfEmail")
	@Nullable
	private ArrayOfEmail arrayOfEmail;
	/**
	 * Kept as plain text; nothing here parses or validates the date.
	 */
	@com.google.gson.annotations.SerializedName("DateOfBirth")
	@Nullable
	private String dateOfBirth;
	@com.google.gson.annotations.SerializedName("FirstName")
	@Nullable
	private String firstName;
	@com.google.gson.annotations.SerializedName("Gender")
	@Nullable
	private String gender;
	@com.google.gson.annotations.SerializedName("LastName")
	@Nullable
	private String lastName;

	/**
	 * Takes the wrapper rather than a bare list, so the JSON nests as ArrayOfAddress containing
	 * Address.
	 */
	public final void setArrayOfAddress(@Nullable ArrayOfAddress arrayOfAddress) {
		this.arrayOfAddress = arrayOfAddress;
	}

	public final void setArrayOfEmail(@Nullable ArrayOfEmail arrayOfEmail) {
		this.arrayOfEmail = arrayOfEmail;
	}

	public final void setDateOfBirth(@Nullable String dateOfBirth) {
		this.dateOfBirth = dateOfBirth;
	}

	public final void setFirstName(@Nullable String firstName) {
		this.firstName = firstName;
	}

	public final void setGender(@Nullable String gender) {
		this.gender = gender;
	}

	public final void setLastName(@Nullable String lastName) {
		this.lastName = lastName;
	}

	@Override
	@NonNull
	public String toString() {
		String dateOfBirth = this.dateOfBirth;
		ArrayOfEmail arrayOfEmail = this.arrayOfEmail;
		String firstName = this.firstName;
		String lastName = this.lastName;
		String gender = this.gender;
		ArrayOfAddress arrayOfAddress = this.arrayOfAddress;
		// The fields print in a different order from their declarations, and the nested wrappers
		// expand through their own toString.
		return "PatientDemographic{dateOfBirth = \'" + dateOfBirth + "\',arrayOfEmail = \'" + arrayOfEmail + "\',firstName = \'" + firstName + "\',lastName = \'" + lastName + "\',gender = \'" + gender + "\',arrayOfAddress = \'" + arrayOfAddress + "\'}";
	}
}
