/*
 * A Volley request that sends a JSON body to the brand API, parses every reply into ApiResult and
 * routes it to a BrandResponseListener. BrandApiHeaders supplies the headers, chosen by the token,
 * copay and order flags and by the URL. On login and profile creation, the Auth-Token response
 * header is stored and the session is marked valid or invalid. A reply that is not successful is
 * scanned for four token-expired codes, at the top level and for some composite services in nested
 * error lists. If one is found, BrandBaseRequest.refreshToken runs instead of notifying the
 * listener; otherwise the listener gets the errors with a false flag.
 */
package com.dorviza.patientapp.brandapi;

import android.content.Context;

import com.dorviza.patientapp.app.AppController;
import com.dorviza.patientapp.service.AuthTokenStore;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.utils.JsonUtils;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Map;

import app.medication.ContentResponse;
import app.model.error.ErrorDetail;
import app.model.error.ErrorResponse;
import app.util3.Logger;
import app.reminder.model2.MedicationReminderResponse;
import app.network2.ApiResult;

/**
 * Whatever T is, parseNetworkResponse always produces an ApiResult, and deliverResponse casts the
 * response to that type.
 */
public class BrandRequest<R, T> extends BrandBaseRequest<R, T> {

    private final Gson gson;
    private final R requestBody;
    /**
     * Receives an untyped object whose real type depends on responseType; see the private
     * deliverResponse.
     */
    private final BrandResponseListener listener;
    /**
     * Declared type Gson uses in getBody to serialize requestBody.
     */
    private final Class<R> requestType;
    /**
     * Chooses how the ApiResult is converted before it is handed to the listener.
     */
    private final Class<T> responseType;
    private final int apiVersion;
    private final int appId;
    /**
     * When false, getHeaders picks the login, profile or default header set by URL, and none of
     * these carries auth-Token.
     */
    private final boolean tokenRequired;
    private final boolean backgroundRequest;
    /**
     * These two flags are set only by the longer constructors; both default to false, so the first
     * constructor always gets plain auth headers.
     */
    private boolean getCopayRequired = false;
    private boolean getOrderRequired = false;

    /**
     * Codes meaning the session token has expired. They are compared as strings with
     * ErrorDetail.getErrorCode, for example "12011".
     */
    private static final int TOKEN_EXPIRED_CODE_1 = 12011;
    private static final int TOKEN_EXPIRED_CODE_2 = 12012;
    private static final int TOKEN_EXPIRED_CODE_3 = 12013;
    private static final int TOKEN_EXPIRED_CODE_4 = 12014;

    public static final String RESPONSE_CODE_STRING_54006 = "54006";

    public static final String RESPONSE_CODE_STRING_55001 = "55001";

    public static final int RESPONSE_CODE_55003 = 55003;
    public static final int RESPONSE_CODE_55004 = 55004;
    public static final int RESPONSE_CODE_56001 = 56001;
    public static final int RESPONSE_CODE_59001 = 59001;
    public static final int RESPONSE_CODE_54023 = 54023;
    public static final int RESPONSE_CODE_63010 = 63010;
    public static final int RESPONSE_CODE_62017 = 62017;
    public static final int RESPONSE_CODE_51143 = 51143;
    public static final int RESPONSE_CODE_51144 = 51144;
    public static final int RESPONSE_CODE_51145 = 51145;
    public static final int RESPONSE_CODE_51031 = 51031;
    public static final int RESPONSE_CODE_51128 = 51128;
    public static final int RESPONSE_CODE_54002 = 54002;
    public static final int RESPONSE_CODE_54000 = 54000;
    public static final int RESPONSE_CODE_54025 = 54025;
    public static final int RESPONSE_CODE_78016 = 78016;

    /**
     * Charset used to encode the JSON body in getBody, matching the JSON content type.
     */
    private static final String CHARSET_NAME = "utf-8";
    private static final String AUTH_TOKEN_HEADER = "Auth-Token";

    /**
     * Unless the request is a background one, this shows the loading dialog immediately, so
     * building a foreground request has a visible effect even before it is sent. brandApiCall has
     * to be non-null, because parsing, delivery and getBody all call getServiceName on it.
     */
    public BrandRequest(int method, String url, R postObject, Class<R> inputType, Class<T> outputType, BrandResponseListener listener, Response.ErrorListener errorListener, final int apiVersion, final int appID, final boolean isTokenRequired, final BrandApiCall brandApiCall, Context context, boolean isBackGround) {
        super(method, url, errorListener);
        this.listener = listener;
        this.requestType = inputType;
        this.responseType = outputType;
        this.requestBody = postObject;
        this.apiVersion = apiVersion;
        this.appId = appID;
        this.tokenRequired = isTokenRequired;
        apiCall = brandApiCall;
        gson = new Gson();
        this.context = context;
        backgroundRequest = isBackGround;
        // Installs the single-attempt retry policy from setRetryPolicy() below.
        setRetryPolicy();

        if (!isBackGround) {
            LoadingDialogHelper.show(this.context, "");
        }
    }

    /**
     * Refreshes the token when an error carries a token-expired code, otherwise delivers the failure.
     */
    private void handleCompositeResponse(Object response, ApiResult content) {
        // If the result cannot be converted into an ErrorResponse, nothing is delivered and no
        // refresh starts, so the listener gets no callback for this reply.
        final ErrorResponse errorResponse = (ErrorResponse) JsonUtils.convertObject(content, ErrorResponse.class);
        if (errorResponse != null) {
            boolean callRefreshToken = false;
            List<ErrorDetail> errorDetails = errorResponse.getErrors();
            // Every error is checked. callRefreshToken only ever changes from false to true, so
            // one expired code anywhere is enough: errors coded "40001" and "12013" still lead to
            // a refresh.
            for (ErrorDetail errorDetail : errorDetails) {
                if (errorDetail.getErrorCode() != null && (errorDetail.getErrorCode().equals(String.valueOf(TOKEN_EXPIRED_CODE_1)) || errorDetail.getErrorCode().equals(String.valueOf(TOKEN_EXPIRED_CODE_2)) || errorDetail.getErrorCode().equals(String.valueOf(TOKEN_EXPIRED_CODE_3)) || errorDetail.getErrorCode().equals(String.valueOf(TOKEN_EXPIRED_CODE_4)))) {
                    callRefreshToken = true;
                } else {
                    // Errors without an expired code at the top level are checked one level deeper
                    // only for ResourceAndSaving and the two registration composite services.
                    // Other services rely on the top-level code alone.
                    if (apiCall.getServiceName().contains("api/CompositeService/ResourceAndSaving")) {
                        // Second level of error verification.
                        callRefreshToken = hasTokenErrorInResourceSaving(callRefreshToken, errorDetail);
                    } else if (apiCall.getServiceName().contains("api/CompositeService/RisaAppRegistration") || apiCall.getServiceName().contains("api/CompositeService/AppRegistration")) {
                        // Second level of error verification.
                        callRefreshToken = hasTokenErrorInRegistration(callRefreshToken, errorDetail);
                    }
                }
            }
            // On refresh the listener is not called here. BrandBaseRequest's refresh callback
            // saves the new token and resends the original request through apiCall.
            if (callRefreshToken) {
                refreshToken();
            } else {
                // Failed results go through the same onSuccess callback as successes, carrying
                // their error list and false.
                deliverResponse(content, errorDetails, false);
            }
        }
    }

    /**
     * Only the first non-empty nested list is scanned, in the order ambassador, medication
     * reminder, update profile. If ambassador errors exist, an expired code in the update-profile
     * list is not seen. Returns true on a match, otherwise the incoming flag unchanged.
     */
    private boolean hasTokenErrorInRegistration(boolean callRefreshToken, ErrorDetail errorDetail) {
        if (errorDetail.getAmbassadorErrors() != null && !errorDetail.getAmbassadorErrors().isEmpty()) {
            for (ErrorDetail ambassadorError : errorDetail.getAmbassadorErrors()) {
                if (ambassadorError.getErrorCode() != null && (ambassadorError.getErrorCode().equals(String.valueOf(TOKEN_EXPIRED_CODE_1)) || ambassadorError.getErrorCode().equals(String.valueOf(TOKEN_EXPIRED_CODE_2)) || ambassadorError.getErrorCode().equals(String.valueOf(TOKEN_EXPIRED_CODE_3)) || ambassadorError.getErrorCode().equals(String.valueOf(TOKEN_EXPIRED_CODE_4)))) {
                    callRefreshToken = true;
                }
            }
        } else if (errorDetail.getMedicationReminderErrors() != null && !errorDetail.getMedicationReminderErrors().isEmpty()) {
            for (ErrorDetail medicationReminderError : errorDetail.getMedicationReminderErrors()) {
                if (medicationReminderError.getErrorCode() != null && (medicationReminderError.getErrorCode().equals(String.valueOf(TOKEN_EXPIRED_CODE_1)) || medicationReminderError.getErrorCode().equals(String.valueOf(TOKEN_EXPIRED_CODE_2)) || medicationReminderError.getErrorCode().equals(String.valueOf(TOKEN_EXPIRED_CODE_3)) || medicationReminderError.getErrorCode().equals(String.valueOf(TOKEN_EXPIRED_CODE_4)))) {
                    callRefreshToken = true;
                }
            }
        } else if (errorDetail.getUpdateProfileErrors() != null && !errorDetail.getUpdateProfileErrors().isEmpty()) {
            for (ErrorDetail updateProfileError : errorDetail.getUpdateProfileErrors()) {
                if (updateProfileError.getErrorCode() != null && (updateProfileError.getErrorCode().equals(String.valueOf(TOKEN_EXPIRED_CODE_1)) || updateProfileError.getErrorCode().equals(String.valueOf(TOKEN_EXPIRED_CODE_2)) || updateProfileError.getErrorCode().equals(String.valueOf(TOKEN_EXPIRED_CODE_3)) || updateProfileError.getErrorCode().equals(String.valueOf(TOKEN_EXPIRED_CODE_4)))) {
                    callRefreshToken = true;
                }
            }
        }
        return callRefreshToken;
    }

    /**
     * Same scheme as the registration check, with the nested lists checked in the order
     * ambassador, copay, order supply, medication reminder; only the first non-empty one counts.
     */
    private boolean hasTokenErrorInResourceSaving(boolean callRefreshToken, ErrorDetail errorDetail) {
        if (errorDetail.getAmbassadorErrors() != null && !errorDetail.getAmbassadorErrors().isEmpty()) {
            for (ErrorDetail ambassadorError : errorDetail.getAmbassadorErrors()) {
                if (ambassadorError.getErrorCode() != null && (ambassadorError.getErrorCode().equals(String.valueOf(TOKEN_EXPIRED_CODE_1)) || ambassadorError.getErrorCode().equals(String.valueOf(TOKEN_EXPIRED_CODE_2)) || ambassadorError.getErrorCode().equals(String.valueOf(TOKEN_EXPIRED_CODE_3)) || ambassadorError.getErrorCode().equals(String.valueOf(TOKEN_EXPIRED_CODE_4)))) {
                    callRefreshToken = true;
                }
            }
        } else if (errorDetail.getCopayErrors() != null && !errorDetail.getCopayErrors().isEmpty()) {
            // Second level of error verification.
            for (ErrorDetail copayDetail : errorDetail.getCopayErrors()) {
                if (copayDetail.getErrorCode() != null && (copayDetail.getErrorCode().equals(String.valueOf(TOKEN_EXPIRED_CODE_1)) || copayDetail.getErrorCode().equals(String.valueOf(TOKEN_EXPIRED_CODE_2)) || copayDetail.getErrorCode().equals(String.valueOf(TOKEN_EXPIRED_CODE_3)) || copayDetail.getErrorCode().equals(String.valueOf(TOKEN_EXPIRED_CODE_4)))) {
                    callRefreshToken = true;
                }
            }
        } else if (errorDetail.getOrderSupplyErrors() != null && !errorDetail.getOrderSupplyErrors().isEmpty()) {
            // Second level of error verification.
            for (ErrorDetail orderSupplyError : errorDetail.getOrderSupplyErrors()) {
                if (orderSupplyError.getErrorCode() != null && (orderSupplyError.getErrorCode().equals(String.valueOf(TOKEN_EXPIRED_CODE_1)) || orderSupplyError.getErrorCode().equals(String.valueOf(TOKEN_EXPIRED_CODE_2)) || orderSupplyError.getErrorCode().equals(String.valueOf(TOKEN_EXPIRED_CODE_3)) || orderSupplyError.getErrorCode().equals(String.valueOf(TOKEN_EXPIRED_CODE_4)))) {
                    callRefreshToken = true;
                }
            }
        } else if (errorDetail.getMedicationReminderErrors() != null && !errorDetail.getMedicationReminderErrors().isEmpty()) {
            for (ErrorDetail medicationReminderError : errorDetail.getMedicationReminderErrors()) {
                if (medicationReminderError.getErrorCode() != null && (medicationReminderError.getErrorCode().equals(String.valueOf(TOKEN_EXPIRED_CODE_1)) || medicationReminderError.getErrorCode().equals(String.valueOf(TOKEN_EXPIRED_CODE_2)) || medicationReminderError.getErrorCode().equals(String.valueOf(TOKEN_EXPIRED_CODE_3)) || medicationReminderError.getErrorCode().equals(String.valueOf(TOKEN_EXPIRED_CODE_4)))) {
                    callRefreshToken = true;
                }
            }
        }
        return callRefreshToken;
    }

    /**
     * For ApiResult the result is passed as is. ContentResponse, MedicationReminderResponse and
     * reminder.ContentResponse are converted from the whole result. Any other type is converted
     * from content.getContent() only. errorDetails is null on success.
     */
    private void deliverResponse(ApiResult content, List<ErrorDetail> errorDetails, boolean responseSucceed) {
        if (responseType.equals(ApiResult.class)) {
            listener.onSuccess(content, errorDetails, apiCall.getServiceName(), responseSucceed);
        } else if (responseType.equals(ContentResponse.class)) {
            listener.onSuccess(JsonUtils.convertObject(content, responseType), errorDetails, apiCall.getServiceName(), responseSucceed);
        } else if (responseType.equals(MedicationReminderResponse.class)) {
            listener.onSuccess(JsonUtils.convertObject(content, responseType), errorDetails, apiCall.getServiceName(), responseSucceed);
        } else if (responseType.equals(reminder.ContentResponse.class)) {
            listener.onSuccess(JsonUtils.convertObject(content, responseType), errorDetails, apiCall.getServiceName(), responseSucceed);
        } else {
            listener.onSuccess(JsonUtils.convertObject(content.getContent(), responseType), errorDetails, apiCall.getServiceName(), responseSucceed);
        }
    }

    private void setRetryPolicy() {
        // Sets a 60000 ms timeout, zero retries and a backoff multiplier of 0, so Volley makes one
        // attempt. A resend after token expiry goes through BrandBaseRequest instead.
        setRetryPolicy(new DefaultRetryPolicy(60000, 0, 0));
    }

    @Override
    protected Response parseNetworkResponse(NetworkResponse response) {
        try {

            if (response.headers != null) {
                // Only for login and profile creation: a non-empty Auth-Token header is saved and
                // the session is marked valid.
                if ((apiCall.getServiceName().contains("api/V2/Registration/CreateProfile") || apiCall.getServiceName().contains("api/Account/Login")) && !response.headers.isEmpty() && response.headers.get(AUTH_TOKEN_HEADER) != null && !response.headers.get(AUTH_TOKEN_HEADER).isEmpty()) {
                    AuthTokenStore.saveAuthToken(response.headers.get(AUTH_TOKEN_HEADER));
                    AppController.setSessionValid(true);
                } else if (apiCall.getServiceName().contains("api/V2/Registration/CreateProfile") || apiCall.getServiceName().contains("api/Account/Login")) {
                    if (response.headers.isEmpty() || response.headers.get(AUTH_TOKEN_HEADER) == null || response.headers.get(AUTH_TOKEN_HEADER).isEmpty()) {
                        AppController.setSessionValid(false);
                    }
                }
            }

            // Decodes the body with the charset named in Content-Type, falling back to Volley's
            // default when none is given.
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            // Only the body length is logged, not its content.
            Logger.log("Brand API Response received: " + jsonString.length() + " chars");
            // Always parsed as ApiResult, whatever T is; the cache entry is taken from the
            // response headers.
            return Response.success(gson.fromJson(jsonString, ApiResult.class), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            // Encoding and JSON errors become ParseError, which Volley passes to the
            // Response.ErrorListener, not to BrandResponseListener.
            return Response.error(new ParseError(e));
        } catch (JsonSyntaxException ex) {
            return Response.error(new ParseError(ex));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        // This cast holds because parseNetworkResponse only ever produces ApiResult.
        ApiResult result = (ApiResult) response;
        // A successful result goes straight to the listener with null errors and true; any other
        // result may start a token refresh.
        if (result.isSuccessful()) {
            deliverResponse(result, null, true);
        } else {
            handleCompositeResponse(response, result);
        }
    }

    @Override
    public boolean isBackground() {
        // A background request skips the loading dialog here and, in BrandApiCall, the offline
        // dialog.
        return backgroundRequest;
    }

    @Override
    public byte[] getBody() {
        Gson mapper = new GsonBuilder().disableHtmlEscaping().create();
        // Serializes with the declared requestType; a null requestBody yields the text null.
        String jsonString = mapper.toJson(requestBody, requestType);
        try {
            Logger.log("Brand API Request - " + apiCall.getServiceName());
            return jsonString.getBytes(CHARSET_NAME);
        } catch (UnsupportedEncodingException e) {
            Logger.log(e.getMessage());
            return null;
        }
    }

    @Override
    public String getBodyContentType() {
        // Replaces Volley's default form-encoded content type; the headers also send Content-Type
        // as application/json.
        return "application/json";
    }

    @Override
    public Map<String, String> getHeaders() {
        // Endpoints that don't need a token in the header
        if (!tokenRequired) {
            // Pick the headers by the request URL
            if (getUrl().contains("api/Account/Login")) {
                // Picks the header set by substring match on the URL, so any URL containing
                // api/Account/Login gets the login headers.
                return BrandApiHeaders.buildLoginHeaders(apiVersion, appId);
            } else if (getUrl().contains("api/V2/Registration/CreateProfile")) {
                return BrandApiHeaders.buildProfileHeaders(apiVersion, appId);
            } else {
                return BrandApiHeaders.buildDefaultHeaders(apiVersion, appId);
            }
        } else {
            // The order headers are used only when both flags are set. With order true and copay
            // false, the code falls through to buildAuthHeaders.
            if (getOrderRequired && getCopayRequired) {
                // The GetOrder version is fixed at 2 on this path.
                return BrandApiHeaders.buildOrderCopayHeaders(apiVersion, appId, 2);
            } else if (getCopayRequired) {
                return BrandApiHeaders.buildCopayHeaders(apiVersion, appId);
            } else {
                return BrandApiHeaders.buildAuthHeaders(apiVersion, appId);
            }
        }
    }


    /**
     * Same as the first constructor, plus the copay flag; getOrderRequired stays false.
     */
    public BrandRequest(int method, String url, R postObject, Class<R> inputType, Class<T> outputType, BrandResponseListener listener, Response.ErrorListener errorListener, final int apiVersion, final int appID, final boolean isTokenRequired, final BrandApiCall brandApiCall, Context context, boolean isBackGround, boolean isGetCopayRequired) {
        super(method, url, errorListener);
        this.listener = listener;
        this.requestType = inputType;
        this.responseType = outputType;
        this.requestBody = postObject;
        this.apiVersion = apiVersion;
        this.appId = appID;
        this.getCopayRequired = isGetCopayRequired;
        this.tokenRequired = isTokenRequired;
        apiCall = brandApiCall;
        gson = new Gson();
        this.context = context;
        backgroundRequest = isBackGround;
        setRetryPolicy();

        if (!isBackGround) {
            LoadingDialogHelper.show(this.context, "");
        }
    }

    /**
     * Sets both the copay and order flags; with both true, getHeaders sends GetOrder and GetCopay.
     */
    public BrandRequest(int method, String url, R postObject, Class<R> inputType, Class<T> outputType, BrandResponseListener listener, Response.ErrorListener errorListener, final int apiVersion, final int appID, final boolean isTokenRequired, final BrandApiCall brandApiCall, Context context, boolean isBackGround, boolean isGetOrderRequired, boolean isGetCopayRequired) {
        super(method, url, errorListener);
        this.listener = listener;
        this.requestType = inputType;
        this.responseType = outputType;
        this.requestBody = postObject;
        this.apiVersion = apiVersion;
        this.appId = appID;
        this.getCopayRequired = isGetCopayRequired;
        this.getOrderRequired = isGetOrderRequired;
        this.tokenRequired = isTokenRequired;
        apiCall = brandApiCall;
        gson = new Gson();
        this.context = context;
        backgroundRequest = isBackGround;
        setRetryPolicy();

        if (!isBackGround) {
            LoadingDialogHelper.show(this.context, "");
        }
    }

}
