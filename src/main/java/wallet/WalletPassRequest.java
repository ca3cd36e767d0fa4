package wallet;

import android.content.Context;

import com.dorviza.patientapp.brandapi.BrandApiCall;
import com.dorviza.patientapp.brandapi.BrandApiUrls;
import com.dorviza.patientapp.brandapi.BrandRequest;
import com.dorviza.patientapp.brandapi.BrandResponseListener;
import com.dorviza.patientapp.service.BrandApiRequestHandler;

/**
 * Asks the brand gateway for the Google Wallet pass of the stored savings card
 * (api/CopayCard/GetCopayWallet, the path ApiEndpoints declares). The answer is the pass token,
 * which the three savings-card presenters append to the wallet's save URL; it reaches them
 * through the listener they set.
 */
public class WalletPassRequest extends BrandApiRequestHandler {

    private static final String WALLET_PATH = "api/CopayCard/GetCopayWallet";

    public WalletPassRequest(final Context context, final boolean isBackgroundCall) {
        this.context = context;
        this.showLoader = isBackgroundCall;
    }

    public void setResponseListener(BrandResponseListener listener) {
        setListener(listener);
    }

    public void execute() {
        brandApi = new BrandApiCall();
        BrandRequest brandRequest = new BrandRequest<>(0, BrandApiUrls.getBaseUrl() + WALLET_PATH, "", String.class, String.class, this, createErrorListener(), 1, 2, true, brandApi, context, showLoader);
        brandApi.sendRequest(brandRequest, WALLET_PATH, context);
    }
}
