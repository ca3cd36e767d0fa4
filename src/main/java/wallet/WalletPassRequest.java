package wallet;

import android.content.Context;

import com.dorviza.patientapp.brandapi.ApiEndpoints;
import com.dorviza.patientapp.brandapi.BrandApiCall;
import com.dorviza.patientapp.brandapi.BrandApiUrls;
import com.dorviza.patientapp.brandapi.BrandRequest;
import com.dorviza.patientapp.brandapi.BrandResponseListener;
import com.dorviza.patientapp.service.BrandApiRequestHandler;

/**
 * Asks the brand API for the Google Wallet pass of the stored copay card
 * (api/CopayCard/GetCopayWallet). The listener's onSuccess receives the pass token as a String,
 * which the savings-card presenters append to the Google Pay save URL.
 */
public class WalletPassRequest extends BrandApiRequestHandler {

    public WalletPassRequest(final Context context, final boolean isBackgroundCall) {
        this.context = context;
        this.showLoader = isBackgroundCall;
    }

    /** upadac's SavingsCardPresenter sets its listener under this name. */
    public void setResponseListener(BrandResponseListener listener) {
        setListener(listener);
    }

    public void execute() {
        brandApi = new BrandApiCall();
        BrandRequest<String, String> request = new BrandRequest<>(0,
                BrandApiUrls.getBaseUrl() + ApiEndpoints.getCopayWalletPath, "", String.class, String.class,
                this, createErrorListener(), 1,
                2, true, brandApi, context, showLoader, true);
        brandApi.sendRequest(request, ApiEndpoints.getCopayWalletPath, context);
    }
}
