/*
 * Gson model that reads the JSON "ContentResult" object into an OrderKitsResponse; with no setter,
 * the field is filled reflectively and stays null when the key is absent.
 */
package app.order;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import pharmacy.models.OrderKitsResponse;

import androidx.annotation.Nullable;

@StabilityInferred(
        parameters = 0
)
public final class OrderContentResult {
    public static final int stableBits = 8;

    @SerializedName("ContentResult")
    @Nullable
    private OrderKitsResponse contentResult;

    @Nullable
    public final OrderKitsResponse getContentResult() {
        return this.contentResult;
    }
}
