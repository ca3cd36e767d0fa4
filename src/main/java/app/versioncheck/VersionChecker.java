/*
 * Sends a version-check request for a product to the brand API and handles the reply through the
 * inherited BrandApiRequestHandler logic. startVersionCheck acts only while
 * SelectDrugActivity.firstLaunch is true, then builds and sends the request on a new thread;
 * onSuccess lets the parent process the reply before dismissing the loading dialog. sortItems
 * separately orders error items by priority.
 */
package app.versioncheck;

import android.content.Context;
import android.os.Build;

import com.dorviza.patientapp.brandapi.BrandApiCall;
import com.dorviza.patientapp.brandapi.BrandApiUrls;
import com.dorviza.patientapp.brandapi.BrandRequest;
import com.dorviza.patientapp.brandapi.BrandResponseListener;
import com.dorviza.patientapp.service.BrandApiRequestHandler;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.risa.ui.activity.SelectDrugActivity;
import com.google.common.collect.Ordering;

import api.response.VersionCheckErrorResponseListItem;
import api.response.Response;
import api.response.VersionApiRequest;
import api.response.VersionCheck;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

public class VersionChecker extends BrandApiRequestHandler implements BrandResponseListener{

    public VersionChecker(final Context context, final boolean isBackgroundCall) {
        this.context = context;
        // The flag is stored as showLoader, which requestVersionCheck passes as the last
        // BrandRequest argument.
        showLoader = isBackgroundCall;
    }

    /**
     * Fills the version payload with the app version, the fixed OS name "Android", the OS version
     * and the given product id.
     */
    private VersionApiRequest buildVersionRequest(String productId) {
        VersionApiRequest request = new VersionApiRequest();
        VersionCheck versionCheck = new VersionCheck();
        versionCheck.setAppVersion(AppUtils.getAppVersion());
        versionCheck.setMobileOS("Android");
        versionCheck.setOSVersion(AppUtils.getOsVersion());
        versionCheck.setProductId(productId);
        request.setVersionCheck(versionCheck);
        return request;
    }

    @Override
    public void onSuccess(Object response, List errorList, String serviceName, boolean isSuccess)  {
        super.onSuccess(response, errorList, serviceName, isSuccess);
        LoadingDialogHelper.dismiss();
    }

    private void requestVersionCheck(String productId)  {
        // Each call creates a new BrandApiCall and stores it in the inherited brandApi field
        // before building the request that references it.
        brandApi = new BrandApiCall();
        BrandRequest bRequest = new BrandRequest<>(1,
                BrandApiUrls.getBaseUrl() + "api/VersionCheck",
                buildVersionRequest(productId), VersionApiRequest.class,
                Response.class, this,
                createErrorListener(),
                1,
                2, false, brandApi, context, showLoader);
        brandApi.sendRequest(bRequest, "api/VersionCheck", context);
    }

    /**
     * Make a call to version check service in the background
     */
    public void startVersionCheck(String productId) {
        if(SelectDrugActivity.firstLaunch) {
            new Thread(() -> requestVersionCheck(productId)).start();
        }
    }
    /**
     * Sorts ascending by priority with a stable sort, so priorities 3,1,2 give 1,2,3. On API 24
     * and up a new list is returned and the input is untouched; below that the input itself is
     * sorted and returned. A null priority makes either comparison throw.
     */
    public static List<VersionCheckErrorResponseListItem> sortItems(List<VersionCheckErrorResponseListItem> items) {
        if (Build.VERSION.SDK_INT >= 24) {
            return items.stream()
                    .sorted(Comparator.comparing(VersionCheckErrorResponseListItem::getPriority))
                    .collect(Collectors.toList());
        }
        Collections.sort(items, Ordering.<Integer>natural().onResultOf(VersionCheckErrorResponseListItem::getPriority));
        return items;
    }
}
