/*
 * Checks an email address against the brand account API on a worker thread. checkEmail starts a
 * new thread that builds an AccountInfo body, may tag it with a product id chosen from encrypted
 * preference flags, and posts it to the V3 EmailCheck endpoint through a fresh BrandApiCall. The
 * ContentResult reply comes back to this object as listener and is handed to the
 * BrandApiRequestHandler handling.
 */
package app.account.api;

import app.account.AccountInfo;
import app.content.ContentResult;

import android.content.Context;

import com.dorviza.patientapp.brandapi.BrandApiCall;
import com.dorviza.patientapp.brandapi.BrandApiUrls;
import com.dorviza.patientapp.brandapi.BrandRequest;
import com.dorviza.patientapp.brandapi.BrandResponseListener;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.service.BrandApiRequestHandler;
import com.dorviza.patientapp.utils.ConfigRepository;

import java.util.List;

public class EmailCheckService extends BrandApiRequestHandler implements BrandResponseListener {

    /**
     * The flag is stored in the inherited showLoader field and later passed as the last
     * BrandRequest argument.
     */
    public EmailCheckService(final Context context, final boolean isBackgroundCall) {
        this.context = context;
        this.showLoader = isBackgroundCall;
    }

    /**
     * Returns at once and starts a new thread on each call; a null or empty email sends nothing
     * and calls no listener.
     */
    public void checkEmail(String email, boolean isFromLogin) {
        new Thread(() -> sendEmailCheck(email, isFromLogin)).start();
    }

    @Override
    public void onError(String serviceName, List error) {

    }

    @Override
    public void onSuccess(Object response, List errorList, String serviceName, boolean isSuccess) {
        super.onSuccess(response, errorList, serviceName, isSuccess);
    }

    private void sendEmailCheck(String emailID, boolean fromLoginPage) {
        if (emailID != null && !emailID.isEmpty()) {
            AccountInfo accountInfo = new AccountInfo();
            accountInfo.setEmailAddress(emailID);
            EncryptedPrefsManager prefsManager = EncryptedPrefsManager.getInstance();
            // A product id is set only when the UPADAC flag is false and the call comes from
            // login. For example, UPADAC false, login true and RISA true gives the Risa id, and
            // RISA false gives the Humira id; UPADAC true leaves it unset.
            boolean isUpadacPrefs = prefsManager.getBooleanObject("PREF_IS_UPADAC", false);
            if (!isUpadacPrefs) {
                if (fromLoginPage) {
                    accountInfo.setProductId(EncryptedPrefsManager.getInstance().getBooleanObject("PREF_IS_RISA", false) ? ConfigRepository.getRisaProductId() : ConfigRepository.getHumiraProductId());
                }
            }
            // Each request replaces the inherited brandApi field, so overlapping calls on one
            // instance share that field.
            brandApi = new BrandApiCall();
            BrandRequest brandRequest = new BrandRequest(1, BrandApiUrls.getBaseUrl() + "api/V3/Account/EmailCheck", accountInfo, AccountInfo.class, ContentResult.class, this, createErrorListener(), 1, 2, false, brandApi, context, showLoader);
            brandApi.sendRequest(brandRequest, "api/V3/Account/EmailCheck", context);
        }
    }
}
