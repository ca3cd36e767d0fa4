/*
 * Gson model for one order, mapping the JSON keys OrderDate, OrderStatus and OrderServiceType onto
 * nullable strings that have getters but no setters.
 */
package app.order;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@StabilityInferred(
        parameters = 1
)
public final class OrderItem {
    public static final int stableBits = 0;
    @SerializedName("OrderDate")
    @Nullable
    private String orderDate;

    @SerializedName("OrderStatus")
    @Nullable
    private String orderStatus;

    @SerializedName("OrderServiceType")
    @Nullable
    private String orderServiceType;

    @Nullable
    public final String getOrderDate() {
        return this.orderDate;
    }

    @Nullable
    public final String getOrderServiceType() {
        return this.orderServiceType;
    }

    @Nullable
    public final String getOrderStatus() {
        return this.orderStatus;
    }

    @Override
    @NonNull
    public String toString() {
        // String concatenation prints a missing field as "null", so status "Shipped" with the
        // other keys absent gives "ClassPojo [OrderDate = null, OrderStatus = Shipped,
        // OrderServiceType = null]".
        String date = this.orderDate;
        String status = this.orderStatus;
        String serviceType = this.orderServiceType;
        return "ClassPojo [OrderDate = "+date+", OrderStatus = "+status+", OrderServiceType = "+serviceType+"]";
    }
}
