/*
 * Builds the HTTP header maps sent with brand API requests. Every builder starts from the same
 * base: JSON content type, API version, app ID and a Basic Authorization value. It then adds
 * entries for the endpoint: a session token for authenticated calls, copay and order switches, and
 * tracking identifiers for login and profile creation. Origin-Name is chosen from the same
 * encrypted preference flags the error dialogs use, with PREF_IS_UPADAC first. Each call returns a
 * new mutable map, only header names are logged, and BrandRequest.getHeaders decides which builder
 * runs.
 */
package com.dorviza.patientapp.brandapi;

import androidx.annotation.NonNull;

import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.risa.utils.AnalyticsTracker;

import java.util.HashMap;
import java.util.Map;

import audit.AuditRequestBuilder;
import app.util3.Logger;

/**
 * This class holds all the different combinations of the request headers that can be used depending of endpoint requirements.
 */
class BrandApiHeaders {

    /**
     * Prefix for the HTTP Basic scheme; the trailing space separates it from the encoded
     * credentials.
     */
    private static final String BASIC_PREFIX = "Basic ";
    private static final String EQUALS_SIGN = "=";

    /**
     * Generate basic auth header from the two decoded values joined by a colon.
     */
    @NonNull
    private static String buildBasicAuthHeader() {
        String firstValue = AppUtils.decodeBase64("SFVNQVBJLVBBUFBfUFJPRA==");
        String secondValue = AppUtils.decodeBase64("UDchYTMlMC5+T3peR3A=");
        // Joins the two decoded values as first:second and Base64-encodes the pair, which is the
        // form HTTP Basic authentication expects. The result is rebuilt on every call and not
        // cached.
        return BASIC_PREFIX + AppUtils.encodeBase64(firstValue + ":" + secondValue);
    }

    /**
     * Used for calls that need no session token and are neither login nor profile creation.
     * apiVersion and appID are sent as decimal strings, so 1 and 2 become "1" and "2".
     */
    public static HashMap<String, String> buildDefaultHeaders(final int apiVersion, final int appID) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("x-api-version", String.valueOf(apiVersion));
        headers.put("AppID", String.valueOf(appID));
        headers.put("Authorization", buildBasicAuthHeader());
        // Only the first true flag counts, and a missing preference reads as false, so with
        // neither flag set the third Origin-Name value is sent.
        if (EncryptedPrefsManager.getInstance().getBooleanObject("PREF_IS_UPADAC", false)) {
            headers.put("Origin-Name", "RINVOQAPIMobile");
        } else if (EncryptedPrefsManager.getInstance().getBooleanObject("PREF_IS_RISA", false)) {
            headers.put("Origin-Name", "RisaApiMobile");
        } else {
            headers.put("Origin-Name", "HUMAPIMobile");
        }
        // Logging keySet rather than the whole map keeps the Authorization and token values out of
        // the log output.
        Logger.log("Brand API Header - " + headers.keySet());
        return headers;
    }

    /**
     * Login variant: the default set plus MId and UUId taken from AnalyticsTracker, so these
     * identifiers go out together with the credentials.
     */
    public static HashMap<String, String> buildLoginHeaders(final int apiVersion, final int appID) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("x-api-version", String.valueOf(apiVersion));
        headers.put("AppID", String.valueOf(appID));
        headers.put("Authorization", buildBasicAuthHeader());
        if (EncryptedPrefsManager.getInstance().getBooleanObject("PREF_IS_UPADAC", false)) {
            headers.put("Origin-Name", "RINVOQAPIMobile");
        } else if (EncryptedPrefsManager.getInstance().getBooleanObject("PREF_IS_RISA", false)) {
            headers.put("Origin-Name", "RisaApiMobile");
        } else {
            headers.put("Origin-Name", "HUMAPIMobile");
        }
        headers.put("MId", AnalyticsTracker.getMcId());
        headers.put("UUId", AnalyticsTracker.getUuid());
        Logger.log("Brand API Header - " + headers.keySet());
        return headers;
    }

    /**
     * For token-protected endpoints. It adds auth-Token from AuditRequestBuilder next to the Basic
     * Authorization header. The token is read each time the headers are built, not when the
     * request is created.
     */
    public static Map<String, String> buildAuthHeaders(int apiVersion, int appID) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("x-api-version", String.valueOf(apiVersion));
        headers.put("AppID", String.valueOf(appID));
        headers.put("Authorization", buildBasicAuthHeader());
        headers.put("auth-Token", AuditRequestBuilder.getAuthToken());
        if (EncryptedPrefsManager.getInstance().getBooleanObject("PREF_IS_UPADAC", false)) {
            headers.put("Origin-Name", "RINVOQAPIMobile");
        } else if (EncryptedPrefsManager.getInstance().getBooleanObject("PREF_IS_RISA", false)) {
            headers.put("Origin-Name", "RisaApiMobile");
        } else {
            headers.put("Origin-Name", "HUMAPIMobile");
        }
        Logger.log("Brand API Header - " + headers.keySet());
        return headers;
    }

    /**
     * Same as buildAuthHeaders plus GetCopay fixed at "2". BrandRequest uses it when copay is
     * flagged but order is not.
     */
    public static Map<String, String> buildCopayHeaders(int apiVersion, int appID) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("x-api-version", String.valueOf(apiVersion));
        headers.put("AppID", String.valueOf(appID));
        headers.put("Authorization", buildBasicAuthHeader());
        headers.put("auth-Token", AuditRequestBuilder.getAuthToken());
        headers.put("GetCopay", "2");
        if (EncryptedPrefsManager.getInstance().getBooleanObject("PREF_IS_UPADAC", false)) {
            headers.put("Origin-Name", "RINVOQAPIMobile");
        } else if (EncryptedPrefsManager.getInstance().getBooleanObject("PREF_IS_RISA", false)) {
            headers.put("Origin-Name", "RisaApiMobile");
        } else {
            headers.put("Origin-Name", "HUMAPIMobile");
        }
        Logger.log("Brand API Header - " + headers.keySet());
        return headers;
    }

    /**
     * Adds GetOrder from getOrderVersion and GetCopay fixed at "2". BrandRequest passes 2 for
     * getOrderVersion, so both headers arrive as "2".
     */
    public static Map<String, String> buildOrderCopayHeaders(int apiVersion, int appID, int getOrderVersion) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("x-api-version", String.valueOf(apiVersion));
        headers.put("AppID", String.valueOf(appID));
        headers.put("Authorization", buildBasicAuthHeader());
        headers.put("auth-Token", AuditRequestBuilder.getAuthToken());
        headers.put("GetOrder", String.valueOf(getOrderVersion));
        headers.put("GetCopay", "2");
        if (EncryptedPrefsManager.getInstance().getBooleanObject("PREF_IS_UPADAC", false)) {
            headers.put("Origin-Name", "RINVOQAPIMobile");
        } else if (EncryptedPrefsManager.getInstance().getBooleanObject("PREF_IS_RISA", false)) {
            headers.put("Origin-Name", "RisaApiMobile");
        } else {
            headers.put("Origin-Name", "HUMAPIMobile");
        }
        Logger.log("Brand API Header - " + headers.keySet());
        return headers;
    }

    /**
     * Profile-creation variant: it has no auth-Token, but carries MId, UUId and a TransactionId.
     * generateRandomId is called on each build, so every header set gets its own transaction
     * value.
     */
    public static Map<String, String> buildProfileHeaders(int apiVersion, int appID) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("x-api-version", String.valueOf(apiVersion));
        headers.put("AppID", String.valueOf(appID));
        headers.put("Authorization", buildBasicAuthHeader());
        headers.put("MId", AnalyticsTracker.getMcId());
        headers.put("UUId", AnalyticsTracker.getUuid());
        headers.put("TransactionId", AnalyticsTracker.generateRandomId());
        if (EncryptedPrefsManager.getInstance().getBooleanObject("PREF_IS_UPADAC", false)) {
            headers.put("Origin-Name", "RINVOQAPIMobile");
        } else if (EncryptedPrefsManager.getInstance().getBooleanObject("PREF_IS_RISA", false)) {
            headers.put("Origin-Name", "RisaApiMobile");
        } else {
            headers.put("Origin-Name", "HUMAPIMobile");
        }
        Logger.log("Brand API Header - " + headers.keySet());
        return headers;
    }


}
