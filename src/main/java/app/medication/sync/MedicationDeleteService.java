/*
 * Deletes one medication consumption log on the server by its server id. deleteConsumption records
 * the injection date in a field and sends the request. On success, onSuccess passes that date to
 * the local delete in MedicationConsumptionLogAccess.
 */
package app.medication.sync;

import android.content.Context;

import com.dorviza.patientapp.access.MedicationConsumptionLogAccess;
import com.dorviza.patientapp.brandapi.BrandApiCall;
import com.dorviza.patientapp.brandapi.BrandApiUrls;
import com.dorviza.patientapp.brandapi.BrandRequest;
import com.dorviza.patientapp.service.BrandApiRequestHandler;

import evveza.MedLogResult;
import evveza.EvveZaIdRequest;

import java.util.List;

public class MedicationDeleteService extends BrandApiRequestHandler {

  /**
   * Held from deleteConsumption until onSuccess. A second call made before the first response
   * replaces it.
   */
  private long injectionDate;

  public MedicationDeleteService(final Context context, final boolean isBackgroundCall) {
    this.context = context;
    this.showLoader = isBackgroundCall;
  }

  @Override
  public void onSuccess(Object response, List errorList, String serviceName, boolean isSuccess) {
    // Base handling runs first; the local delete follows only for a successful result.
    super.onSuccess(response, errorList, serviceName, isSuccess);

    if (isSuccess) {
      MedicationConsumptionLogAccess.deleteDeletedOnDate(injectionDate);
    }
  }

  public void deleteConsumption(final String serverId, final long injectionDate) {
    // A null or empty id sends nothing and leaves the stored date unchanged.
    if (serverId == null || serverId.isEmpty()) return;

    // Stored before sending because the response callback receives no date of its own.
    this.injectionDate = injectionDate;
    EvveZaIdRequest request = new EvveZaIdRequest();
    request.setMedicationConsumptionLogId(serverId);
    brandApi = new BrandApiCall();
    final String url = BrandApiUrls.getBaseUrl() + "api/MedicationConsumption/DeleteMedicationConsumption";
    BrandRequest brandRequest = new BrandRequest<>(
        1,
        url,
        request,
        EvveZaIdRequest.class,
        MedLogResult.class,
        this,
        createErrorListener(),
        1,
        2,
        true,
        brandApi,
        context,
        showLoader
    );

    brandApi.sendRequest(brandRequest, "api/MedicationConsumption/DeleteMedicationConsumption", context);
  }
}
