package requestbuilder;

import com.dorviza.patientapp.data.PatientInfoData;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import app.obbemex.ObbeMexRequest;
import app.obbemex.ObbeMexRequestModel;

/**
 * Builds the api/Account/CreateObbeMex body from the stored logon/logout audits. The audit rows are
 * OfflineObbeMexDao's: start date is the logon date, end date the logout date (none while logged
 * in), name the logon mode, address the logout mode and limit the logon channel code.
 */
public final class AuditRequestBuilder {

    private static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ";

    private AuditRequestBuilder() {
    }

    public static ObbeMexRequest buildRequest(List<PatientInfoData> audits) {
        List<ObbeMexRequestModel> models = new ArrayList<>();
        for (PatientInfoData audit : audits) {
            ObbeMexRequestModel model = new ObbeMexRequestModel();
            if (audit.getStartDate() != null) {
                model.setLoginDate(new SimpleDateFormat(DATE_FORMAT).format(audit.getStartDate()));
            }
            if (audit.getEndDate() != null) {
                model.setLogoutDate(new SimpleDateFormat(DATE_FORMAT).format(audit.getEndDate()));
            }
            model.setLogonMode(audit.getName());
            model.setLogoutMode(audit.getAddress());
            model.setObbeMexChannel(String.valueOf(audit.getLimit()));
            models.add(model);
        }
        ObbeMexRequest request = new ObbeMexRequest();
        request.setRequestModels(models);
        return request;
    }
}
