/*
 * Middle layer of the claim request tree: SubmitClaimRequestBase wraps this object, and this
 * object carries a header and a body that Gson writes under "SubmitClaimRequestHeader" and
 * "SubmitClaimRequestBody". The two setters are independent, so either part may still be null when
 * the object is serialized.
 */
package models.claim;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@StabilityInferred(parameters = 0)
public final class SubmitClaimRequest {
  public static final int STABILITY = 8;

  @SerializedName("SubmitClaimRequestHeader")
  @Nullable
  private SubmitClaimRequestHeader submitClaimRequestHeader;

  @SerializedName("SubmitClaimRequestBody")
  @Nullable
  private SubmitClaimRequestBody submitClaimRequestBody;

  public final void setSubmitClaimRequestBody(@Nullable SubmitClaimRequestBody submitClaimRequestBody) {
    this.submitClaimRequestBody = submitClaimRequestBody;
  }

  public final void setSubmitClaimRequestHeader(@Nullable SubmitClaimRequestHeader submitClaimRequestHeader) {
    this.submitClaimRequestHeader = submitClaimRequestHeader;
  }

  @Override
  @NonNull
  public String toString() {
    // Prints the body before the header, the reverse of their declaration order.
    SubmitClaimRequestBody body = this.submitClaimRequestBody;
    SubmitClaimRequestHeader header = this.submitClaimRequestHeader;
    return "SubmitClaimRequest{submitClaimRequestBody = '" + body + "',submitClaimRequestHeader = '" + header + "'}";
  }
}
