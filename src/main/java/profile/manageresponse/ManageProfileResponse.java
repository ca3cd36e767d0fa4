/*
 * Middle layer of the profile response tree. Gson reads the "ManageProfileResponseBody" key into a
 * ManageProfileResponseBody, and the getter returns it or null. toString embeds the body's own
 * toString inside quotes.
 */
package profile.manageresponse;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

@StabilityInferred(parameters = 0)
public final class ManageProfileResponse{

	@SerializedName("ManageProfileResponseBody")
	@Nullable
	private ManageProfileResponseBody manageProfileResponseBody;

	@Nullable
	public ManageProfileResponseBody getManageProfileResponseBody(){
		return manageProfileResponseBody;
	}

	@NonNull
	@Override
 	public String toString(){
		return 
			"ManageProfileResponse{" + 
			"manageProfileResponseBody = '" + manageProfileResponseBody + '\'' + 
			"}";
		}
}
