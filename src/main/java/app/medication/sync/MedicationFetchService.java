/*
 * Requests the medication consumption summary from the server and hands the response to a listener
 * set by the caller, instead of handling it here.
 */
package app.medication.sync;

import android.content.Context;

import com.dorviza.patientapp.brandapi.BrandApiCall;
import com.dorviza.patientapp.brandapi.BrandApiUrls;
import com.dorviza.patientapp.brandapi.BrandRequest;
import com.dorviza.patientapp.brandapi.BrandResponseListener;
import com.dorviza.patientapp.service.BrandApiRequestHandler;

import evveza.MedicationConsumptionSummary;

import java.util.List;

public class MedicationFetchService extends BrandApiRequestHandler {

  public MedicationFetchService(final Context context, final boolean isBackgroundCall) {
    this.context = context;
    this.showLoader = isBackgroundCall;
  }

  @Override
  public void setListener(BrandResponseListener listener) {
    this.listener = listener;
  }

  @Override
  public void onSuccess(Object response, List errorList, String serviceName, boolean isSuccess) {
    // With no listener set, this method does nothing and the response is dropped.
    if (this.listener != null) this.listener.onSuccess(response, errorList, serviceName, isSuccess);
  }

  /**
   * Each call builds a new BrandApiCall, replacing the previous one in brandApi.
   */
  public void fetchConsumption() {
    brandApi = new BrandApiCall();
    final String url = BrandApiUrls.getBaseUrl() + "api/V2/MedicationConsumption/GetMedicationConsumption";
    // The request body is an empty string typed as String, unlike the upload and delete calls,
    // which send request objects.
    BrandRequest brandRequest = new BrandRequest<>(
        0,
        url,
        "",
        String.class,
        MedicationConsumptionSummary.class,
        this,
        createErrorListener(),
        1,
        2,
        true,
        brandApi,
        context,
        showLoader
    );

    brandApi.sendRequest(brandRequest, "api/V2/MedicationConsumption/GetMedicationConsumption", context);
  }
}
