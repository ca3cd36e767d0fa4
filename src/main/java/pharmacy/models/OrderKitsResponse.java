/*
 * Gson wrapper for kit orders: a list of OrderKit entries under the lowercase key orderKits, plus
 * one eligibility record. These keys are lowercase, unlike the capitalized keys in the other
 * models.
 */
package pharmacy.models;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class OrderKitsResponse {

    /**
     * This is null when the key is absent, which differs from an empty list when the JSON array is
     * empty.
     */
    @Expose
    @SerializedName("orderKits")
    @Nullable
    private List<OrderKit> orderKits;

    @Expose
    @SerializedName("eligibility")
    @Nullable
    private Eligibility eligibility;


    @Nullable
    public Eligibility getEligibility() {
        return eligibility;
    }

    @Nullable
    public List<OrderKit> getOrderKits() {
        return orderKits;
    }

    public void setEligibility(@Nullable Eligibility eligibility) {
        this.eligibility = eligibility;
    }

    public void setOrderKits(@Nullable List<OrderKit> orderKits) {
        this.orderKits = orderKits;
    }

}
