package model.claims;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Middle level of the claims response, wrapping the "ArrayOfGetClaims" object; the getter returns
 * null when the key is absent.
 */
public final class GetClaimResponseBody{

	@SerializedName("ArrayOfGetClaims")
	@Nullable
	private ArrayOfGetClaims arrayOfGetClaims;

	@Nullable
	public final ArrayOfGetClaims getArrayOfGetClaims() {
		return arrayOfGetClaims;
	}

	@NonNull
	@Override
 	public String toString(){
		return "GetClaimResponseBody{" + 
			"arrayOfGetClaims = '" + arrayOfGetClaims + '\'' + 
			"}";
		}
}
