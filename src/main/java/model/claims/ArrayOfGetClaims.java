package model.claims;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for the JSON "GetClaims" array; the Java field is named claims, while toString labels
 * it getClaims and reports null if the key was absent.
 */
public final class ArrayOfGetClaims{

	@SerializedName("GetClaims")
	@Nullable
	private List<GetClaimsItem> claims;

	@Nullable
	public final List<GetClaimsItem> getClaims() {
		return claims;
	}

	@NonNull
	@Override
 	public String toString(){
		return "ArrayOfGetClaims{" + 
			"getClaims = '" + claims + '\'' + 
			"}";
		}
}
