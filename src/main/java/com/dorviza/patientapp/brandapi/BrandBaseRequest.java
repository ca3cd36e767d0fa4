package com.dorviza.patientapp.brandapi;

import android.content.Context;

import com.dorviza.patientapp.service.AuthTokenStore;
import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.Gson;

import java.util.List;

import audit.AuditRequestBuilder;
import app.token.LegacyToken;

/**
 * This class make a volley request to reestablish token.
 * If the request responds with {token expired codes} we call refresh token, reestablish a new token and once we have the new token available retry the request.
 */
public abstract class BrandBaseRequest<R, T> extends Request<T> {

    protected BrandApiCall apiCall;
    protected Context context;

    public BrandBaseRequest(int method, String url, Response.ErrorListener listener) {
        super(method, url, listener);
    }

    /**
     * Listener for the refresh call only. On success the response string becomes the stored token
     * and the request held in apiCall is sent again. Errors are ignored, so a failed refresh never
     * retries.
     */
    private BrandResponseListener createResponseListener() {
        return new BrandResponseListener() {
            @Override
            public void onSuccess(Object response, List errorList, String serviceName, boolean isSuccess) {
                // Save the new token (a String response comes as its JSON text, quotes and all)
                AuthTokenStore.saveAuthToken(new Gson().fromJson((String) response, String.class));
                // Retry the request
                if (apiCall != null) {
                    apiCall.sendRequest(apiCall.getRequest(), apiCall.getServiceName(), context);
                }
            }

            @Override
            public void onError(String serviceName, List errors) {
            }
        };
    }

    /**
     * A separate BrandApiCall is used so that apiCall keeps the original request and service name
     * for the retry. The refresh is a background request, so no loading or offline dialog is
     * shown.
     */
    public void refreshToken() {
        LegacyToken token = new LegacyToken();
        token.setToken(AuditRequestBuilder.getAuthToken());

        BrandApiCall newCall = new BrandApiCall();
        // Token not required, and the URL is neither login nor profile creation, so the default
        // Basic-auth headers go out. Version 1 and app ID 2 are fixed here.
        BrandRequest refreshRequest = new BrandRequest<LegacyToken, String>(Method.POST, BrandApiUrls.getBaseUrl() + "api/Authorization/RefreshToken", token, LegacyToken.class, String.class, createResponseListener(), null, 1, 2, false, newCall, context, true);
        newCall.sendRequest(refreshRequest, "api/Authorization/RefreshToken", context);
    }

    /**
     * Resends whatever apiCall last sent. If nothing was ever sent, getRequest() is null.
     */
    public void retryRequest() {
        if (apiCall != null) {
            apiCall.sendRequest(apiCall.getRequest(), apiCall.getServiceName(), context);
        }
    }

    protected abstract boolean isBackground();

}
