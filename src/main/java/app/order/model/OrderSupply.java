/*
 * Gson model for one order supply entry, with a nullable description and service type mapped from
 * OrderDescription and OrderServiceType.
 */
package app.order.model;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

@StabilityInferred(parameters = 0)
public final class OrderSupply {
  public static final int STABLE = 8;
  @SerializedName("OrderDescription")
  @Nullable
  private String description;
  @SerializedName("OrderServiceType")
  @Nullable
  private String serviceType;

  public final void setDescription(@Nullable String description) {
    this.description = description;
  }

  public final void setServiceType(@Nullable String serviceType) {
    this.serviceType = serviceType;
  }

  @NonNull
  @Override
  public String toString() {
    // Null fields print as "null"; the labels use the JSON key names.
    return "ClassPojo [OrderDescription = " + this.description + ", OrderServiceType = " + this.serviceType + "]";
  }
}
