/*
 * Gson model reading the same "ContentResult" key as OrderContentResult, but as a list of
 * OrderItem; the target class chosen decides which shape is parsed, and a missing key leaves null.
 */
package app.order;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.Nullable;

import java.util.List;

@StabilityInferred(
        parameters = 0
)
public final class OrderResponse {
    public static final int stableBits = 8;
    @SerializedName("ContentResult")
    @Nullable
    private List<OrderItem> orders;

    @Nullable
    public final List<OrderItem> getOrders() {
        return this.orders;
    }
}
