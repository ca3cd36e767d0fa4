/*
 * Header of a claim request: four strings that Gson writes under "PublisherRequestId", "DateSent",
 * "PublisherName" and "SubscriberName". Nothing here checks or formats the values, so dateSent
 * goes out exactly as the caller supplied it, and a field whose setter is never called stays null.
 */
package models.claim;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@StabilityInferred(parameters = 0)
public final class SubmitClaimRequestHeader {
  public static final int STABILITY = 8;

  @SerializedName("PublisherRequestId")
  @Nullable
  private String publisherRequestId;

  @SerializedName("DateSent")
  @Nullable
  private String dateSent;

  @SerializedName("PublisherName")
  @Nullable
  private String publisherName;

  @SerializedName("SubscriberName")
  @Nullable
  private String subscriberName;

  public final void setDateSent(@Nullable String dateSent) {
    this.dateSent = dateSent;
  }

  public final void setPublisherName(@Nullable String publisherName) {
    this.publisherName = publisherName;
  }

  public final void setPublisherRequestId(@Nullable String publisherRequestId) {
    this.publisherRequestId = publisherRequestId;
  }

  public final void setSubscriberName(@Nullable String subscriberName) {
    this.subscriberName = subscriberName;
  }

  @Override
  @NonNull
  public String toString() {
    // Prints the fields in declaration order, each wrapped in quotes, with a null field shown as
    // null.
    String publisherRequestId = this.publisherRequestId;
    String dateSent = this.dateSent;
    String publisherName = this.publisherName;
    String subscriberName = this.subscriberName;
    return "SubmitClaimRequestHeader{publisherRequestId = '" + publisherRequestId + "',dateSent = '" + dateSent + "',publisherName = '" + publisherName + "',subscriberName = '" + subscriberName + "'}";
  }
}
