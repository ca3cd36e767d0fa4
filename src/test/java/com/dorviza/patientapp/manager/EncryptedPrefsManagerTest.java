/*
 * Checks that values written through AuthTokenStore and EncryptedPrefsManager read back unchanged,
 * and that the auth token cannot be found in plain text in AppController's plain preferences.
 */
package com.dorviza.patientapp.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import audit.AuditRequestBuilder;
import com.dorviza.patientapp.app.AppController;
import com.dorviza.patientapp.service.AuthTokenStore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The preferences AppController opens (plain and EncryptedSharedPreferences) as EncryptedPrefsManager writes and reads them. */
@RunWith(RobolectricTestRunner.class)
public class EncryptedPrefsManagerTest {

    @Test
    public void savedAuthTokenIsStoredEncryptedAndReadBackForTheRequests() {
        AuthTokenStore.saveAuthToken("token-4f2a9");

        assertEquals("token-4f2a9", AuditRequestBuilder.getAuthToken());
        // The raw TAG_AUTH_TOKEN entry must not contain the token text, which holds when the value
        // was stored encrypted.
        assertFalse(AppController.getPrefs().getString("TAG_AUTH_TOKEN", "").contains("token-4f2a9"));
    }

    @Test
    public void cardNumberStoredInTwoEncryptedHalvesReadsBack() {
        // putSplitEncryptedString stores the 16-digit value as two encrypted halves, and
        // getSecureString joins them back.
        EncryptedPrefsManager.getEncryptedInstance().putSplitEncryptedString("RISA_CD_16_DIGIT_NUMBER_KEY", "4111111111111111");

        assertEquals("4111111111111111", EncryptedPrefsManager.getSecureString("RISA_CD_16_DIGIT_NUMBER_KEY", ""));
    }

    @Test
    public void tokenWhoseHalvesEncryptToDifferentLengthsReadsBack() {
        // Both values have odd lengths (5 and 11 characters), so their halves cannot be the same
        // length, and the second write to the same key must replace the first value's halves.
        EncryptedPrefsManager.getEncryptedInstance().putSplitEncryptedString("JWT_TOKEN", "a.b.c");
        assertEquals("a.b.c", EncryptedPrefsManager.getSecureString("JWT_TOKEN", ""));

        EncryptedPrefsManager.getEncryptedInstance().putSplitEncryptedString("JWT_TOKEN", "abc.def.ghi");
        assertEquals("abc.def.ghi", EncryptedPrefsManager.getSecureString("JWT_TOKEN", ""));
    }
}
