/*
 * Gson model that wraps a list of CopaySavingsCardItem under the JSON key "CopaySavingsCard";
 * SubmitClaimRequestBody holds it, and within the class only toString reads the field.
 */
package models.claim;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

@StabilityInferred(parameters = 0)
public final class ArrayOfCopaySavingsCard {
  public static final int STABILITY = 8;

  @SerializedName("CopaySavingsCard")
  @Nullable
  private List<CopaySavingsCardItem> copaySavingsCard;

  /**
   * Keeps the passed list itself, so caller and object share it; with Gson's default settings, a
   * null list leaves the key out of the JSON.
   */
  public final void setCopaySavingsCard(@Nullable List<CopaySavingsCardItem> copaySavingsCard) {
    this.copaySavingsCard = copaySavingsCard;
  }

  @Override
  @NonNull
  public String toString() {
    List<CopaySavingsCardItem> copaySavingsCard = this.copaySavingsCard;
    return "ArrayOfCopaySavingsCard{copaySavingsCard = '" + copaySavingsCard + "'}";
  }
}
