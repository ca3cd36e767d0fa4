/*
 * Mutable Gson-mapped order entry with three exposed string fields, each with a getter and a
 * setter.
 */
package pharmacy.models;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class OrderKit {

    /**
     * Kept as the raw JSON string; no date parsing happens here.
     */
    @Expose
    @SerializedName("OrderDate")
    @Nullable
    private String orderDate;

    @Expose
    @SerializedName("OrderServiceType")
    @Nullable
    private String orderServiceType;

    /**
     * Status and service type are free-form strings, and no set of allowed values is enforced in
     * this class.
     */
    @Expose
    @SerializedName("OrderStatus")
    @Nullable
    private String orderStatus;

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

    public void setOrderDate(@Nullable String orderDate) {
        this.orderDate = orderDate;
    }

    public void setOrderServiceType(@Nullable String orderServiceType) {
        this.orderServiceType = orderServiceType;
    }

    public void setOrderStatus(@Nullable String orderStatus) {
        this.orderStatus = orderStatus;
    }

}
