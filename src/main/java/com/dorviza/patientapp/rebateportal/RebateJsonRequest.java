/*
 * Volley request that serializes a body of type R with Gson and parses the reply into T. The
 * service that builds it passes itself as the listener, along with the RebateApiCall that will
 * carry it. That call's service name is read back when the response is delivered. A reply that
 * cannot be decoded or parsed becomes a ParseError, which Volley hands to the error listener.
 */
package com.dorviza.patientapp.rebateportal;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

/**
 * Sends R as JSON (GET requests send no body) and delivers the response parsed as T.
 */
public class RebateJsonRequest<R, T> extends Request<T> {

    private final Gson gson = new Gson();
    private final R requestBody;
    private final Class<R> requestType;
    private final Class<T> responseType;
    private final RebateResponseListener listener;
    private final RebateApiCall apiCall;
    protected final Context context;

    public RebateJsonRequest(int method, String url, R requestBody, Class<R> requestType, Class<T> responseType, RebateResponseListener listener, RebateApiCall apiCall, Response.ErrorListener errorListener, Context context) {
        super(method, url, errorListener);
        this.requestBody = requestBody;
        this.requestType = requestType;
        this.responseType = responseType;
        this.listener = listener;
        this.apiCall = apiCall;
        this.context = context;
        // The timeout is 60000 ms with zero retries and a backoff multiplier of 0, so a slow
        // portal call fails once instead of being resent.
        setRetryPolicy(new DefaultRetryPolicy(60000, 0, 0));
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the response's Content-Type header, and Volley's default is
            // used when that header names none.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            return Response.success(gson.fromJson(json, responseType), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | JsonSyntaxException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        // This always reports success with a null error. The service name comes from apiCall,
        // which sendRequest set before queuing this request.
        listener.onSuccess(response, null, apiCall.getServiceName(), true);
    }

    @Override
    public String getBodyContentType() {
        return "application/json";
    }

    @Override
    public byte[] getBody() {
        // The body is serialized with the declared request type rather than the runtime type, and
        // encoded as UTF-8.
        return getMethod() == Method.GET ? null : gson.toJson(requestBody, requestType).getBytes(StandardCharsets.UTF_8);
    }
}
