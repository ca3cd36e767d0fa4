package app.order;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import f9.l_2;
import f9.m_2;

/**
 * A Gson model of one order. Any field the JSON omits stays null.
 */
@StabilityInferred(
        parameters = 1
)
public final class OrderItem {
    public static final int stableBits = 0;
    @SerializedName("OrderDate")
    @m_2
    private String orderDate;

    @SerializedName("OrderStatus")
    @m_2
    private String orderStatus;

    @SerializedName("OrderServiceType")
    @m_2
    private String orderServiceType;

    @m_2
    public final String getOrderDate() {
        return this.orderDate;
    }

    @m_2
    public final String getOrderServiceType() {
        return this.orderServiceType;
    }

    @m_2
    public final String getOrderStatus() {
        return this.orderStatus;
    }

    @Override
    @l_2
    public String toString() {
        // Fields are labelled with their JSON names, and missing ones print as null, e.g.
        // "ClassPojo [OrderDate = null, ...]".
        String date = this.orderDate;
        String status = this.orderStatus;
        String serviceType = this.orderServiceType;
        return "ClassPojo [OrderDate = "+date+", OrderStatus = "+status+", OrderServiceType = "+serviceType+"]";
    }
}
