/*
 * Gson model for one copay savings card, read from the RxId and GroupNumber keys. There are no
 * setters, so only deserialization fills the fields, and either getter returns null when its key
 * was missing.
 */
package profile.manageresponse;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

@StabilityInferred(parameters = 1)
public final class CopaySavingsCardItem{

	@SerializedName("RxId")
	@Nullable
	private String rxId;

	@SerializedName("GroupNumber")
	@Nullable
	private String groupNumber;


	@Nullable
	public String getGroupNumber(){
		return groupNumber;
	}

	@Nullable
	public String getRxId(){
		return rxId;
	}

	@NonNull
	@Override
 	public String toString(){
		return 
			"CopaySavingsCardItem{" + 
			"rxId = '" + rxId + '\'' + 
			",groupNumber = '" + groupNumber + '\'' + 
			"}";
		}
}
