/*
 * Wraps one AccountCredentials under the JSON key "ConsumerLookUp", so the credentials sit one
 * object level down when serialized. The getter returns the same instance the setter stored, so
 * changes made through it affect this wrapper.
 */
package models.consumer;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@StabilityInferred(parameters = 0)
public final class ConsumerLookup {
  public static final int STABILITY = 8;

  @SerializedName("ConsumerLookUp")
  @Nullable
  private AccountCredentials consumerLookUp;

  @Nullable
  public final AccountCredentials getConsumerLookUp() {
    return this.consumerLookUp;
  }

  public final void setConsumerLookUp(@Nullable AccountCredentials consumerLookUp) {
    this.consumerLookUp = consumerLookUp;
  }

  @Override
  @NonNull
  public String toString() {
    AccountCredentials consumerLookUp = this.consumerLookUp;
    return "ClassPojo [ConsumerLookUp = " + consumerLookUp + "]";
  }
}
