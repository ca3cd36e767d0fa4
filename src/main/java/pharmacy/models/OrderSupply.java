/*
 * Read-only Gson mapping of one supply order that uses the same three keys as OrderKit, but has no
 * setters and no Expose annotations.
 */
package pharmacy.models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public final class OrderSupply {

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
    public String getOrderDate() {
        return orderDate;
    }

    @Nullable
    public String getOrderServiceType() {
        return orderServiceType;
    }

    @Nullable
    public String getOrderStatus() {
        return orderStatus;
    }

    @NonNull
    @Override
    public String toString() {
        // Missing fields print as the text null.
        return "ClassPojo [OrderDate = " + orderDate + ", OrderStatus = " + orderStatus + ", OrderServiceType = " + orderServiceType + "]";
    }
}
