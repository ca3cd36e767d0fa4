package request;

import app.consumer.update.ConsumerDetails;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Body of api/V2/Registration/UpdateProfile as app.service.UpdateProfileService sends it. Only the
 * fields that service sets are here; a field left unset stays null and Gson leaves it out. The keys
 * follow the server's spelling used by app.registration.request.UpdateProfileDetails.
 */
public final class UpdateProfileRequest {

    @SerializedName("IsProductChanged")
    @Nullable
    private Boolean productChanged;

    @SerializedName("ProductId")
    @Nullable
    private String productId;

    @SerializedName("UpdateConsumerDetails")
    @Nullable
    private ConsumerDetails consumerDetails;

    @SerializedName("MarketingOptInFlag")
    @Nullable
    private Boolean marketingOptIn;

    @SerializedName("TherapyStartDate")
    @Nullable
    private String therapyStartDate;

    @SerializedName("DrugSwitchFlag")
    @Nullable
    private Boolean drugSwitchFlag;

    public void setProductChanged(boolean productChanged) {
        this.productChanged = productChanged;
    }

    public void setProductId(@Nullable String productId) {
        this.productId = productId;
    }

    public void setConsumerDetails(@Nullable ConsumerDetails consumerDetails) {
        this.consumerDetails = consumerDetails;
    }

    public void setMarketingOptIn(boolean marketingOptIn) {
        this.marketingOptIn = marketingOptIn;
    }

    public void setTherapyStartDate(@Nullable String therapyStartDate) {
        this.therapyStartDate = therapyStartDate;
    }

    public void setDrugSwitchFlag(boolean drugSwitchFlag) {
        this.drugSwitchFlag = drugSwitchFlag;
    }
}
