/*
 * Builds the HTTP header maps for brand API calls: content type, API version, app id, a Basic
 * authorization value and an Origin-Name picked from two stored boolean flags. getHeaders and
 * getBrandHeaders follow the same steps, but only getHeaders adds an auth-Token from
 * AuditRequestBuilder. Each call builds a fresh map and reads the encrypted preferences again, so
 * flag changes apply to the next call. Each call also logs a copy with the credential headers
 * taken out. The class keeps no state and is reached through INSTANCE.
 */
package com.dorviza.kotlin.core.data.remote;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.utils.AppUtils;

import app.util3.Logger;

import audit.AuditRequestBuilder;

import java.util.HashMap;
import java.util.Map;

@StabilityInferred(parameters = 1)
public final class ApiHeaders {
    @NotNull
    public static final ApiHeaders INSTANCE = new ApiHeaders();
    public static final int $stable = 0;
    private static final @NotNull String KEY_VALUE_SEPARATOR = "=";
    private static final @NotNull String BASIC_AUTH_PREFIX = "Basic ";
    private ApiHeaders() {
    }

    /**
     * Decodes two Base64 segments and joins them as first:second. It Base64-encodes that pair and
     * puts it after the "Basic " prefix, the layout of the HTTP Basic scheme. The value is rebuilt
     * on every call.
     */
    private final String buildAuthorizationHeader() {
        String credentialSegmentA = AppUtils.decodeBase64("SFVNQVBJLVBBUFBfUFJPRA==");
        String credentialSegmentB = AppUtils.decodeBase64("UDxoPUHeQW6+M9qgU1X=");
        String rawEncodedCredentials = credentialSegmentA + ':' + credentialSegmentB;
        return BASIC_AUTH_PREFIX + AppUtils.encodeBase64(rawEncodedCredentials);
    }
    /**
     * apiVersion and appId are written as decimal strings, so 2 and 15 become "2" and "15". The
     * returned map is new and mutable on each call.
     */
    @NotNull
    public final Map<String, String> getHeaders(int apiVersion, int appId) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("x-api-version", String.valueOf(apiVersion));
        headers.put("AppID", String.valueOf(appId));
        String authenticationHeader = this.buildAuthorizationHeader();
        headers.put("Authorization", authenticationHeader);
        // The token is read at call time, so each header map carries whatever value
        // AuditRequestBuilder holds at that moment.
        headers.put("auth-Token", AuditRequestBuilder.getAuthToken());
        // The UPADAC flag is checked first and wins when both flags are true. If neither flag is
        // set, or a key is absent and so defaults to false, the origin falls back to HUMAPIMobile.
        if (EncryptedPrefsManager.getInstance().getBooleanObject("PREF_IS_UPADAC", false)) {
            headers.put("Origin-Name", "RINVOQAPIMobile");
        } else if (EncryptedPrefsManager.getInstance().getBooleanObject("PREF_IS_RISA", false)) {
            headers.put("Origin-Name", "RisaApiMobile");
        } else {
            headers.put("Origin-Name", "HUMAPIMobile");
        }

        // Credentials are left out of the log.
        Map<String, String> loggedHeaders = new HashMap<>(headers);
        // Only the copy is trimmed, so the returned map still carries both credential headers.
        loggedHeaders.remove("Authorization");
        loggedHeaders.remove("auth-Token");
        Logger.log("Brand API Header - " + loggedHeaders);
        return headers;
    }

    /**
     * Same steps as getHeaders minus the auth-Token entry, and the result is typed as HashMap.
     */
    @NotNull
    public final HashMap<String, String> getBrandHeaders(int apiVersion, int appId) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("x-api-version", String.valueOf(apiVersion));
        headers.put("AppID", String.valueOf(appId));
        String authenticationHeader = this.buildAuthorizationHeader();
        headers.put("Authorization", authenticationHeader);
        if (EncryptedPrefsManager.getInstance().getBooleanObject("PREF_IS_UPADAC", false)) {
            headers.put("Origin-Name", "RINVOQAPIMobile");
        } else if (EncryptedPrefsManager.getInstance().getBooleanObject("PREF_IS_RISA", false)) {
            headers.put("Origin-Name", "RisaApiMobile");
        } else {
            headers.put("Origin-Name", "HUMAPIMobile");
        }

        // Credentials are left out of the log.
        Map<String, String> loggedHeaders = new HashMap<>(headers);
        // Only Authorization needs removing here, because this map never gets an auth-Token.
        loggedHeaders.remove("Authorization");
        Logger.log("Brand API Header - " + loggedHeaders);
        return headers;
    }
}
