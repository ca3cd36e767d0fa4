/*
 * Puts the e-mail address and PIN into AccountCredentials and posts them through a new
 * BrandApiCall. This handler is the success listener, and createErrorListener supplies the one for
 * failures. The loader flag is set by the constructor and can be changed with setLoader before
 * login is called.
 */
package app.account.login;

import android.content.Context;

import com.dorviza.patientapp.brandapi.BrandApiCall;
import com.dorviza.patientapp.brandapi.BrandApiUrls;
import com.dorviza.patientapp.brandapi.BrandRequest;
import com.dorviza.patientapp.service.BrandApiRequestHandler;

import app.model2.AuthResult;
import models.consumer.AccountCredentials;

/**
 * Logs in with the e-mail address and PIN. The Auth-Token header of the response is stored by
 * BrandRequest; the listener gets the AuthResult.
 */
public class LoginService extends BrandApiRequestHandler {

    public LoginService(final Context context, final boolean isBackgroundCall) {
        this.context = context;
        // The isBackgroundCall argument is stored as showLoader exactly as given, and it later
        // goes to BrandRequest.
        this.showLoader = isBackgroundCall;
    }

    public void setLoader(boolean showLoader) {
        this.showLoader = showLoader;
    }

    public void login(String email, String pin) {
        AccountCredentials credentials = new AccountCredentials();
        credentials.setEmailAddress(email);
        credentials.setPassword(pin);
        // Each login creates a new BrandApiCall, which both goes into the request and sends it,
        // replacing any earlier instance held in brandApi.
        brandApi = new BrandApiCall();
        BrandRequest brandRequest = new BrandRequest(1, BrandApiUrls.getBaseUrl() + "api/Account/Login", credentials, AccountCredentials.class, AuthResult.class, this, createErrorListener(), 1, 2, false, brandApi, context, showLoader);
        brandApi.sendRequest(brandRequest, "api/Account/Login", context);
    }
}
