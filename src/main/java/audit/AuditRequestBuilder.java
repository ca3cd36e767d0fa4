package audit;

import com.dorviza.patientapp.data.PatientInfoData;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.obbemex.ObbeMexRequest;
import app.obbemex.ObbeMexRequestModel;
import app.preferences.model.PreferenceNameHolder;
import app.preferences.model.PreferenceNameListWrapper;

/**
 * Reads the brand API auth token that AuthTokenStore saves, for the "auth-Token" header and the
 * refresh-token request.
 */
public final class AuditRequestBuilder {

    private AuditRequestBuilder() {
    }

    // "" when no token has been saved yet.
    public static String getAuthToken() {
        String token = EncryptedPrefsManager.getInstance().getDecryptedString("TAG_AUTH_TOKEN", "");
        return token == null ? "" : token;
    }

    /**
     * Body of the UserPreference/Get request: an empty name list, which names no single
     * preference, so the user's preferences come back whole.
     */
    public static PreferenceNameListWrapper getBody() {
        PreferenceNameListWrapper body = new PreferenceNameListWrapper();
        body.setUserPreferences(new ArrayList<PreferenceNameHolder>());
        return body;
    }

    /**
     * One request model per stored OfflineObbeMex row, read as OfflineObbeMexDao maps it: logon
     * and logout dates in startDate and endDate, logon mode in name, logout mode in address and
     * the channel code in limit.
     */
    public static ObbeMexRequest buildRequest(List<PatientInfoData> audits) {
        List<ObbeMexRequestModel> models = new ArrayList<>();
        for (PatientInfoData audit : audits) {
            ObbeMexRequestModel model = new ObbeMexRequestModel();
            model.setLoginDate(formatDate(audit.getStartDate()));
            model.setLogoutDate(formatDate(audit.getEndDate()));
            model.setLogonMode(audit.getName());
            model.setLogoutMode(audit.getAddress());
            model.setObbeMexChannel(String.valueOf(audit.getLimit()));
            models.add(model);
        }
        ObbeMexRequest request = new ObbeMexRequest();
        request.setRequestModels(models);
        return request;
    }

    private static String formatDate(Date date) {
        return date == null ? null : new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).format(date);
    }
}
