/*
 * Outermost object of the claim request; its one field puts the whole SubmitClaimRequest under the
 * JSON key "SubmitClaimRequest".
 */
package models.claim;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@StabilityInferred(parameters = 0)
public final class SubmitClaimRequestBase {
  public static final int STABILITY = 8;

  @SerializedName("SubmitClaimRequest")
  @Nullable
  private SubmitClaimRequest submitClaimRequest;

  public final void setSubmitClaimRequest(@Nullable SubmitClaimRequest submitClaimRequest) {
    this.submitClaimRequest = submitClaimRequest;
  }

  @Override
  @NonNull
  public String toString() {
    // Delegates to the nested request's toString, so printing this object renders the whole tree,
    // down to each card and attachment item.
    SubmitClaimRequest submitClaimRequest = this.submitClaimRequest;
    return "SubmitClaimRequestBase{submitClaimRequest = '" + submitClaimRequest + "'}";
  }
}
