/*
 * Requests a password reset for an email address on a worker thread. Only the email goes into an
 * AccountInfo body, which is posted to the V2 ResetPassword endpoint through a fresh BrandApiCall.
 * The reply is typed as a plain String and delivered to this object as listener, which hands it to
 * the BrandApiRequestHandler handling.
 */
package app.account.api;

import app.account.AccountInfo;

import android.content.Context;

import com.dorviza.patientapp.brandapi.BrandApiCall;
import com.dorviza.patientapp.brandapi.BrandApiUrls;
import com.dorviza.patientapp.brandapi.BrandRequest;
import com.dorviza.patientapp.brandapi.BrandResponseListener;
import com.dorviza.patientapp.service.BrandApiRequestHandler;

import java.util.List;

public class ResetPasswordService extends BrandApiRequestHandler implements BrandResponseListener {

    public ResetPasswordService(final Context context, final boolean isBackgroundCall) {
        this.context = context;
        this.showLoader = isBackgroundCall;
    }

    /**
     * Returns immediately; a null or empty email sends no request and triggers no callback.
     */
    public void resetPassword(String email) {
        new Thread(() -> sendResetPassword(email)).start();
    }

    @Override
    public void onError(String serviceName, List error) {

    }

    @Override
    public void onSuccess(Object response, List errorList, String serviceName, boolean isSuccess) {
        super.onSuccess(response, errorList, serviceName, isSuccess);
    }

    private void sendResetPassword(String emailID) {
        if (emailID != null && !emailID.isEmpty()) {
            AccountInfo accountInfo = new AccountInfo();
            accountInfo.setEmailAddress(emailID);
            brandApi = new BrandApiCall();
            // No product id is attached, unlike the email check and lookup requests.
            BrandRequest brandRequest = new BrandRequest(1, BrandApiUrls.getBaseUrl() + "api/V2/account/ResetPassword", accountInfo, AccountInfo.class, String.class, this, createErrorListener(), 1, 2, false, brandApi, context, showLoader);
            brandApi.sendRequest(brandRequest, "api/V2/account/ResetPassword", context);
        }
    }
}
