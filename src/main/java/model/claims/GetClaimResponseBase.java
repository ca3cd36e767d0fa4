package model.claims;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Root of the claims response, holding the "GetClaimResponseBody" key. Parsing goes Base, Body,
 * ArrayOfGetClaims, then a GetClaimsItem list, and any level may be null.
 */
public final class GetClaimResponseBase{

	@SerializedName("GetClaimResponseBody")
	@Nullable
	private GetClaimResponseBody claimResponseBody;

	@Nullable
	public final GetClaimResponseBody getClaimResponseBody() {
		return claimResponseBody;
	}

	@NonNull
	@Override
 	public String toString(){
		return "GetClaimResponseBase{" + 
			"getClaimResponseBody = '" + claimResponseBody + '\'' + 
			"}";
		}
}
