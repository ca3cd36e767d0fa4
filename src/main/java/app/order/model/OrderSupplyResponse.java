/*
 * Gson model that wraps the OrderSupply array as a nullable list of OrderSupply entries, which can
 * be set and printed.
 */
package app.order.model;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@StabilityInferred(parameters = 0)
public final class OrderSupplyResponse {
  public static final int STABLE = 8;
  @SerializedName("OrderSupply")
  @Nullable
  private List<OrderSupply> OrderSupply;

  public final void setOrderSupply(@Nullable List<OrderSupply> OrderSupply) {
    this.OrderSupply = OrderSupply;
  }

  @NonNull
  @Override
  public String toString() {
    // The list prints through List.toString, so each entry uses OrderSupply's own toString; a null
    // list prints as "null".
    return "ClassPojo [OrderSupply = " + this.OrderSupply + "]";
  }
}
