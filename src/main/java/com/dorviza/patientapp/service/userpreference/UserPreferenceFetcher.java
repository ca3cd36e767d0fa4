/*
 * Downloads the user's preferences from the Get endpoint, merges them into the local store and,
 * for users flagged in encrypted prefs as RISA, raises a flag when the stored
 * IsSkyriziPatientSwitched preference says Yes. fetch sends the request with this object as
 * listener. onSuccess casts the response to UserPreferencesRoot, merges it, then reads the merged
 * value back through loadPreference and getFirstValue.
 */
package com.dorviza.patientapp.service.userpreference;

import android.content.Context;

import com.dorviza.patientapp.access.UserPreferenceDao;
import com.dorviza.patientapp.brandapi.BrandApiCall;
import com.dorviza.patientapp.brandapi.BrandApiUrls;
import com.dorviza.patientapp.brandapi.BrandRequest;
import com.dorviza.patientapp.brandapi.BrandResponseListener;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.service.BrandApiRequestHandler;
import com.google.gson.Gson;

import java.util.List;

import app.preferences.model.PreferenceGroup;
import app.preferences.model.PreferenceNameListWrapper;
import app.preferences.model.UserPreferencesRoot;
import audit.AuditRequestBuilder;

public class UserPreferenceFetcher extends BrandApiRequestHandler implements BrandResponseListener {

    public UserPreferenceFetcher(final Context context, final boolean isBackgroundCall) {
        this.context = context;
        this.showLoader = isBackgroundCall;
    }

    private void savePreferences(UserPreferencesRoot preferencesBase) {
        UserPreferenceDao dao = new UserPreferenceDao(DatabaseManager.getInstance().acquire());
        dao.mergeServerPreferences(preferencesBase);
    }

    @Override
    public void onSuccess(Object response, List errorList, String serviceName, boolean isSuccess) {
        if (isSuccess && response != null) {
            UserPreferencesRoot preferencesRoot = (UserPreferencesRoot) response;
            savePreferences(preferencesRoot);

            // The switch check runs after savePreferences so it sees the value just merged from
            // the server; the flag counts as false when unset.
            boolean isRISA = EncryptedPrefsManager.getInstance().getBooleanObject(
                "PREF_IS_RISA", Boolean.FALSE);
            if (isRISA) {
                String skyriziSwitchStatus =
                    getFirstValue(loadPreference("IsSkyriziPatientSwitched"));
                // getFirstValue returns an empty string rather than null for a missing group or
                // missing details, so this comparison needs no null check; for example, a first
                // detail value of "yes" matches and sets RISA_FROM_INDICATION_SWITCH.
                if (skyriziSwitchStatus.equalsIgnoreCase("Yes")) {
                    EncryptedPrefsManager.getInstance().putBoolean(
                            "RISA_FROM_INDICATION_SWITCH", true);
                }
            }
        }
    }

    public void fetch() {
        brandApi = new BrandApiCall();
        BrandRequest preferenceGetRequest =
            new BrandRequest<>(1,
                    BrandApiUrls.getBaseUrl() + "api/UserPreference/Get",
                    AuditRequestBuilder.getBody(),
                    PreferenceNameListWrapper.class, UserPreferencesRoot.class, this,
                    createErrorListener(), 1,
                    2, true, brandApi, context, showLoader);

        brandApi.sendRequest(preferenceGetRequest, "api/UserPreference/Get", context);
    }

    public PreferenceGroup loadPreference(String type) {
        String json = UserPreferenceDao.getPreferenceValue(type);
        // Parses the stored JSON for the given preference name into a PreferenceGroup; Gson yields
        // null for null input, which getFirstValue accepts.
        return new Gson().fromJson(json, PreferenceGroup.class);
    }

    public String getFirstValue(PreferenceGroup setUserPreferences) {
        // Only the first detail is read; any further details are ignored.
        if (setUserPreferences != null && setUserPreferences.getPreferenceDetails()!=null &&
             !setUserPreferences.getPreferenceDetails().isEmpty()) {
            return setUserPreferences.getPreferenceDetails().get(0).getPreferenceValue();
        } else {
            return "";
        }
    }
}
