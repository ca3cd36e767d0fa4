package model.claims;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import profile.manageresponse.CopaySavingsCardItem;

/**
 * One claim from the response: the publisher request id, a ClaimStatus, the attachment wrapper and
 * a copay savings card. All four are nullable and set only by Gson. toString prints the first
 * three fields, so the card is seen only through its getter.
 */
public final class GetClaimsItem{

	@SerializedName("PublisherRequestId")
	@Nullable
	private String publisherRequestId;

	@SerializedName("ClaimStatus")
	@Nullable
	private ClaimStatus claimStatus;

	@SerializedName("ArrayOfAttachment")
	@Nullable
	private ArrayOfAttachment arrayOfAttachment;

	/**
	 * The card type comes from the profile package, so Gson must be able to build that class when
	 * it parses this one.
	 */
	@SerializedName("CopaySavingsCard")
	@Nullable
	private CopaySavingsCardItem copaySavingsCard;

	@Nullable
	public final ArrayOfAttachment getArrayOfAttachment() {
		return arrayOfAttachment;
	}

	@Nullable
	public final CopaySavingsCardItem getCopaySavingsCard() {
		return copaySavingsCard;
	}

	@Nullable
	public final ClaimStatus getClaimStatus() {
		return claimStatus;
	}

	@Nullable
	public final String getPublisherRequestId() {
		return publisherRequestId;
	}

	@NonNull
	@Override
 	public String toString(){
		return "GetClaimsItem{" + 
			"publisherRequestId = '" + publisherRequestId + '\'' +
			",claimStatus = '" + claimStatus + '\'' +
			",arrayOfAttachment = '" + arrayOfAttachment + '\'' +
			"}";
		}
}
