/*
 * Joins the profile's two lists: "ArrayOfInsurance" maps to an InsuranceArray and
 * "ArrayOfCopaySavingsCard" to a CopaySavingsCardArray, and each adds one more wrapper object
 * before its item list. Either getter returns null when its key was absent.
 */
package profile.manageresponse;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

@StabilityInferred(parameters = 0)
public final class PatientDemographic{

	@SerializedName("ArrayOfInsurance")
	@Nullable
	private InsuranceArray arrayOfInsurance;

	@SerializedName("ArrayOfCopaySavingsCard")
	@Nullable
	private CopaySavingsCardArray arrayOfCopaySavingsCard;

	@Nullable
	public CopaySavingsCardArray getArrayOfCopaySavingsCard(){
		return arrayOfCopaySavingsCard;
	}

	@Nullable
	public InsuranceArray getArrayOfInsurance(){
		return arrayOfInsurance;
	}

	@NonNull
	@Override
 	public String toString(){
		return 
			"PatientDemographic{" + 
			"arrayOfCopaySavingsCard = '" + arrayOfCopaySavingsCard + '\'' + 
			"}";
		}
}
