/*
 * Body of a claim request: two patient identifier strings plus the ArrayOfCopaySavingsCard and
 * ArrayOfAttachment wrappers, each under its own JSON key for Gson. Every field starts null and is
 * filled by its own setter, in any order. Each wrapper adds one more object level, so a list sits
 * under a key inside a key, such as "ArrayOfAttachment" and then "Attachment".
 */
package models.claim;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@StabilityInferred(parameters = 0)
public final class SubmitClaimRequestBody {
  public static final int STABILITY = 8;

  @SerializedName("PublisherPatientId")
  @Nullable
  private String publisherPatientId;

  @SerializedName("SubscriberPatientId")
  @Nullable
  private String subscriberPatientId;

  @SerializedName("ArrayOfCopaySavingsCard")
  @Nullable
  private ArrayOfCopaySavingsCard arrayOfCopaySavingsCard;

  @SerializedName("ArrayOfAttachment")
  @Nullable
  private ArrayOfAttachment arrayOfAttachment;

  /**
   * Stores the wrapper reference itself, so entries added later to its list still reach the
   * serialized body.
   */
  public final void setArrayOfAttachment(@Nullable ArrayOfAttachment arrayOfAttachment) {
    this.arrayOfAttachment = arrayOfAttachment;
  }

  public final void setArrayOfCopaySavingsCard(@Nullable ArrayOfCopaySavingsCard arrayOfCopaySavingsCard) {
    this.arrayOfCopaySavingsCard = arrayOfCopaySavingsCard;
  }

  public final void setPublisherPatientId(@Nullable String publisherPatientId) {
    this.publisherPatientId = publisherPatientId;
  }

  public final void setSubscriberPatientId(@Nullable String subscriberPatientId) {
    this.subscriberPatientId = subscriberPatientId;
  }

  @Override
  @NonNull
  public String toString() {
    // Nests the wrappers' own toString output, so the string covers every card and attachment
    // item.
    String publisherPatientId = this.publisherPatientId;
    String subscriberPatientId = this.subscriberPatientId;
    ArrayOfCopaySavingsCard arrayOfCopaySavingsCard = this.arrayOfCopaySavingsCard;
    ArrayOfAttachment arrayOfAttachment = this.arrayOfAttachment;
    return "SubmitClaimRequestBody{publisherPatientId = '" + publisherPatientId + "',subscriberPatientId = '" + subscriberPatientId + "',arrayOfCopaySavingsCard = '" + arrayOfCopaySavingsCard + "',arrayOfAttachment = '" + arrayOfAttachment + "'}";
  }
}
