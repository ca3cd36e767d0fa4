/*
 * Looks up a patient profile from an email and password on a worker thread. The credentials and a
 * product id chosen from encrypted preference flags are wrapped in a ConsumerLookup and posted to
 * the V3 LookupProfile endpoint. The reply is typed as PatientProfile and delivered to this object
 * as listener, which hands it to the BrandApiRequestHandler handling.
 */
package app.account.api;

import app.model.consumer.PatientProfile;

import models.consumer.AccountCredentials;
import models.consumer.ConsumerLookup;

import android.content.Context;

import com.dorviza.patientapp.brandapi.BrandApiCall;
import com.dorviza.patientapp.brandapi.BrandApiUrls;
import com.dorviza.patientapp.brandapi.BrandRequest;
import com.dorviza.patientapp.brandapi.BrandResponseListener;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.service.BrandApiRequestHandler;
import com.dorviza.patientapp.utils.ConfigRepository;

import java.util.List;

public class LookupProfileService extends BrandApiRequestHandler implements BrandResponseListener {

    public LookupProfileService(final Context context, final boolean isBackgroundCall) {
        this.context = context;
        this.showLoader = isBackgroundCall;
    }

    /**
     * Runs on a new thread per call. Only the email is checked, so a null or empty password is
     * passed on as it is.
     */
    public void lookupProfile(String email, String password) {
        new Thread(() -> sendLookupProfile(email, password)).start();
    }

    @Override
    public void onError(String serviceName, List error) {
    }

    @Override
    public void onSuccess(Object response, List errorList, String serviceName, boolean isSuccess) {
        super.onSuccess(response, errorList, serviceName, isSuccess);
    }

    private void sendLookupProfile(String emailID, String password) {
        if (emailID != null && !emailID.isEmpty()) {
            ConsumerLookup consumerLookup = new ConsumerLookup();
            AccountCredentials accountCredentials = new AccountCredentials();
            accountCredentials.setEmailAddress(emailID);
            accountCredentials.setPassword(password);
            // Unlike the email check, a product id is always set here. UPADAC true gives the Upa
            // id; otherwise RISA true gives the Risa id, and with both flags false the Humira id.
            String productId = EncryptedPrefsManager.getInstance().getBooleanObject("PREF_IS_UPADAC", false)
                    ? ConfigRepository.getUpaProductId() : (EncryptedPrefsManager.getInstance().
                    getBooleanObject("PREF_IS_RISA", false) ? ConfigRepository.getRisaProductId() : ConfigRepository.getHumiraProductId());
            accountCredentials.setProductId(productId);
            // The credentials are nested inside ConsumerLookup, which is the request body type
            // given to BrandRequest.
            consumerLookup.setConsumerLookUp(accountCredentials);
            brandApi = new BrandApiCall();
            BrandRequest brandRequest = new BrandRequest(1, BrandApiUrls.getBaseUrl() + "api/V3/Registration/LookupProfile", consumerLookup, ConsumerLookup.class, PatientProfile.class, this, createErrorListener(), 1, 2, false, brandApi, context, showLoader);
            brandApi.sendRequest(brandRequest, "api/V3/Registration/LookupProfile", context);
        }
    }
}
