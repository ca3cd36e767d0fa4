/*
 * One entry of ArrayOfCopaySavingsCard that pairs an "RxId" string with a "GroupNumber" string for
 * Gson; both start null, and each setter replaces one field without touching the other.
 */
package models.claim;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@StabilityInferred(parameters = 0)
public final class CopaySavingsCardItem {
  public static final int STABILITY = 8;

  @SerializedName("RxId")
  @Nullable
  private String rxId;

  @SerializedName("GroupNumber")
  @Nullable
  private String groupNumber;

  public final void setGroupNumber(@Nullable String groupNumber) {
    this.groupNumber = groupNumber;
  }

  public final void setRxId(@Nullable String rxId) {
    this.rxId = rxId;
  }

  @Override
  @NonNull
  public String toString() {
    // Lists rxId before groupNumber, following declaration order, and prints a null field as null.
    String rxId = this.rxId;
    String groupNumber = this.groupNumber;
    return "CopaySavingsCardItem{rxId = '" + rxId + "',groupNumber = '" + groupNumber + "'}";
  }
}
