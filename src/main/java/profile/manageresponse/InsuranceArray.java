/*
 * Gson model wrapping the "Insurance" list of InsuranceItem entries. The getter returns null when
 * the key is missing, and toString labels the list ArrayOfInsurance.
 */
package profile.manageresponse;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@StabilityInferred(parameters = 0)
public final class InsuranceArray{

	@SerializedName("Insurance")
	@Nullable
	private List<InsuranceItem> insurances;

	@Nullable
	public List<InsuranceItem> getInsurances(){
		return insurances;
	}

	@NonNull
	@Override
 	public String toString(){
		return 
			"ArrayOfInsurance{" + 
			"insurance = '" + insurances + '\'' + 
			"}";
		}
}
