/*
 * Base for services that call the brand API. Successes go straight to the listener. Errors are
 * routed through createErrorListener into handleApiError, which sorts them by kind. SSL handshake
 * failures switch to staging mode and retry the request, or are reported if staging is already on.
 * Auth failures trigger a token refresh. Other errors dismiss the loading dialog for foreground
 * requests. Except for handshake failures, the server's error body is parsed into ErrorDetail
 * items, a generic dialog may be shown, and the listener is told. brandApi must be set before an
 * error arrives, since every path dereferences it.
 */
package com.dorviza.patientapp.service;

import android.app.Activity;
import android.content.Context;

import com.dorviza.patientapp.app.AppController;
import com.dorviza.patientapp.brandapi.BrandApiCall;
import com.dorviza.patientapp.brandapi.BrandApiErrorDialogs;
import com.dorviza.patientapp.brandapi.BrandResponseListener;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.utils.JsonUtils;
import app.model.error.ErrorDetail;
import app.model.error.ErrorResponse;
import app.network2.ApiResult;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import app.util3.Logger;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/*
 * Base class for Brand API services. Passes responses and errors to the listener from where the API call was made.
 */

public abstract class BrandApiRequestHandler implements BrandResponseListener {

    protected BrandApiCall brandApi;
    protected BrandResponseListener listener;
    protected Context context;
    /**
     * Its effect is inverted: the generic error dialog and hideLoader act only when it is false.
     */
    protected boolean showLoader = true;
    /**
     * When false, the generic error dialog is suppressed; the listener is still notified.
     */
    private boolean networkErrorRequired = true;

    @Override
    public void onSuccess(Object object, List errors, String serviceName, boolean isDataSaved) {
        if (listener != null) {
            listener.onSuccess(object, errors, serviceName, isDataSaved);
        }
    }

    /**
     * Errors reach the listener only through handleApiError, not through this callback.
     */
    @Override
    public void onError(String serviceName, List errors) {
        // ignore
    }

    protected Response.ErrorListener createErrorListener() {
        return this::handleApiError;
    }

    private void handleApiError(VolleyError error) {
        Logger.log("Brand API Error - " + brandApi.getServiceName() + ": " + error.getMessage());
        // Detected by a substring of the message. The first failure sets staging mode and retries.
        // A failure while already in staging is reported with a single empty ErrorDetail.
        if (error.getMessage() != null && error.getMessage().contains("javax.net.ssl.SSLHandshakeException")) {
            if (AppController.isStagingMode()) {
                List<ErrorDetail> errorDetails = new ArrayList<>();
                ErrorDetail errorDetail = new ErrorDetail();
                errorDetails.add(errorDetail);
                LoadingDialogHelper.dismiss();
                if (listener != null) {
                    listener.onError(brandApi.getServiceName(), errorDetails);
                }
            } else {
                AppController.setStagingMode(true);
                brandApi.getRequest().retryRequest();
            }
        } else {
            // After an auth failure the token is refreshed and the listener still gets the error
            // below; this path does not dismiss the loading dialog.
            if (error instanceof com.android.volley.AuthFailureError) {
                brandApi.getRequest().refreshToken();
            } else {
                boolean isOnlyLocalizedHeader = brandApi.getRequest().isBackground();
                if (!isOnlyLocalizedHeader) {
                    LoadingDialogHelper.dismiss();
                }
            }
            if (listener != null) {
                String apiErrorStr;
                List<ErrorDetail> errorDetails = null;
                try {
                    if (error.networkResponse != null && error.networkResponse.data != null) {
                        // The body is decoded with the charset from the response headers, parsed
                        // as ApiResult and converted to ErrorResponse. A missing body, a null
                        // result or an unsupported encoding leaves errorDetails null.
                        apiErrorStr = new String(error.networkResponse.data, HttpHeaderParser.parseCharset(error.networkResponse.headers));
                        ApiResult apiResult = (ApiResult) JsonUtils.fromJson(apiErrorStr, ApiResult.class);
                        ErrorResponse errorResponse = (ErrorResponse) JsonUtils.convertObject(apiResult, ErrorResponse.class);
                        if (errorResponse != null) {
                            errorDetails = errorResponse.getErrors();
                        }
                    }
                } catch (UnsupportedEncodingException | NullPointerException e) {
                    Logger.log(e.getMessage());
                }
                try {
                    if (networkErrorRequired) {
                        if (errorDetails == null || errorDetails.isEmpty()) {
                            // The dialog appears only when there are no details, the context is an
                            // unfinished Activity and showLoader is false. A non-Activity context
                            // throws ClassCastException, which is caught, so the listener is still
                            // called.
                            if (context != null && !((Activity) context).isFinishing()) {
                                if (!showLoader) {
                                    BrandApiErrorDialogs.showGenericErrorDialog(context);
                                }
                            }
                        }
                    }
                } catch (ClassCastException e) {
                    Logger.log(e.getMessage());
                }
                // The listener can receive null when the body was missing or could not be parsed.
                listener.onError(brandApi.getServiceName(), errorDetails);
            }
        }
    }

    public void setNetworkErrorRequired(boolean networkErrorRequired) {
        this.networkErrorRequired = networkErrorRequired;
    }

    public void setShowProgress(boolean showProgress) {
        this.showLoader = showProgress;
    }

    /**
     * Null is ignored and the previous listener is kept.
     */
    public void setListener(BrandResponseListener listener) {
        if (listener != null) {
            this.listener = listener;
        }
    }

    /**
     * Dismisses only when showLoader is false and a context is set.
     */
    protected void hideLoader() {
        if (!showLoader) {
            if (context != null) {
                LoadingDialogHelper.dismiss();
            }
        }
    }
}
