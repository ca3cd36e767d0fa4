package model.claims;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Claim status read from JSON: creation date, number and title as strings, plus a rebate amount.
 * All four fields may be null when their keys are missing.
 */
public final class ClaimStatus{

	@SerializedName("DateCreated")
	@Nullable
	private String dateCreated;

	@SerializedName("Number")
	@Nullable
	private String number;

	/**
	 * Typed as Object, so Gson keeps whatever JSON type arrives: a Double for numbers, a String
	 * for strings, a map for objects.
	 */
	@SerializedName("RebateAmount")
	@Nullable
	private Object rebateAmount;

	@SerializedName("Title")
	@Nullable
	private String title;

	@Nullable
	public final String getDateCreated() {
		return dateCreated;
	}

	@Nullable
	public final String getNumber() {
		return number;
	}

	@Nullable
	public final Object getRebateAmount() {
		return rebateAmount;
	}

	@Nullable
	public final String getTitle() {
		return title;
	}

	@NonNull
	@Override
 	public String toString(){
		return "ClaimStatus{" + 
			",rebateAmount = '" + rebateAmount + '\'' + 
			",number = '" + number + '\'' + 
			",title = '" + title + '\'' + 
			",dateCreated = '" + dateCreated + '\'' + 
			"}";
		}
}
