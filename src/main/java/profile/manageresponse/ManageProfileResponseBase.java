/*
 * Outermost model of the profile response. The top-level JSON object carries a
 * "ManageProfileResponse" key, and each level below it is reached through chained getters, any of
 * which may return null.
 */
package profile.manageresponse;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

@StabilityInferred(parameters = 0)
public final class ManageProfileResponseBase{

	@SerializedName("ManageProfileResponse")
	@Nullable
	private ManageProfileResponse manageProfileResponse;

	@Nullable
	public ManageProfileResponse getManageProfileResponse(){
		return manageProfileResponse;
	}

	@NonNull
	@Override
 	public String toString(){
		return 
			"ManageProfileResponseBase{" + 
			"manageProfileResponse = '" + manageProfileResponse + '\'' + 
			"}";
		}
}
