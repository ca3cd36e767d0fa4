package app.order;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import f9.m_2;

import java.util.List;

/**
 * A Gson model in which the JSON key ContentResult fills orders. If the key is absent, orders
 * stays null.
 */
@StabilityInferred(
        parameters = 0
)
public final class OrderResponse {
    public static final int stableBits = 8;
    @SerializedName("ContentResult")
    @m_2
    private List<OrderItem> orders;

    @m_2
    public final List<OrderItem> getOrders() {
        return this.orders;
    }
}
