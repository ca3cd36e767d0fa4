package audit;

import com.dorviza.patientapp.manager.EncryptedPrefsManager;

/**
 * Reads the brand API auth token that AuthTokenStore saves, for the "auth-Token" header and the
 * refresh-token request.
 */
public final class AuditRequestBuilder {

    private AuditRequestBuilder() {
    }

    // "" when no token has been saved yet.
    public static String getAuthToken() {
        String token = EncryptedPrefsManager.getSecureString("TAG_AUTH_TOKEN", "");
        return token == null ? "" : token;
    }
}
