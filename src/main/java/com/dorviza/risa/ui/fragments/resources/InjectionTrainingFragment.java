/*
 * Lets the user order a training kit and then moves to a follow-up screen. A button tap logs
 * analytics, checks the network, writes a sync-status record through PatientOrderDao and starts a
 * FetchSupplyOrderService with this fragment as its listener. Results come back through onSuccess,
 * onError and onIndexChanged. A successful "api/OrderSupplies/CreateOrder" reply opens the terms
 * screen, flagged when a result mentions an unassigned ambassador. An index change of 1011 opens
 * the detail screen instead. Each path that navigates after ordering also stores the current time
 * under "RisaOrderDateList" in encrypted preferences.
 */
package com.dorviza.risa.ui.fragments.resources;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.dorviza.patientapp.access.PatientOrderDao;
import com.dorviza.patientapp.brandapi.BrandResponseListener;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.service.resourcesandsavings.FetchSupplyOrderService;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.utils.JsonUtils;
import com.dorviza.patientapp.utils.NetworkUtils;
import com.dorviza.risa.R;
import com.dorviza.risa.ui.activity.RisaMainActivity;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;
import com.dorviza.risa.utils.AnalyticsTracker;
import app.order.model.ContentResponse;
import pharmacy.models.StringList;
import app.callbacks2.IndexListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class InjectionTrainingFragment extends BaseRisaFragment implements IndexListener, BrandResponseListener{

    /**
     * Runs on button tap; nothing happens while getContext() is null, and with no network only the dialog
     * is shown and no order is recorded.
     */
    private void orderTrainingKit(View v) {

        // Fires on every tap, before the context and network checks.
        AnalyticsTracker.trackCrossInteraction("get an injection training kit", "resources", "skyrizi injection training kit", "", "get injection training kit");
        if (getContext() != null) {
            if (NetworkUtils.isNetworkAvailable(getContext())) {
                // The record is written before the request starts, so it remains even if the
                // request later ends in onError.
                PatientOrderDao.saveOrderSyncStatus(5, "OBI Training Kit", 0);
                // A new service is built on each tap, and setListener(this) sends its callbacks to
                // this fragment's listener methods.
                FetchSupplyOrderService supplyOrderService = new FetchSupplyOrderService(getContext(),
                        false);
                supplyOrderService.setListener(this);
                supplyOrderService.loadOrder(true);
            } else {
                showErrorDialog();
            }
        }

    }

    /**
     * Opens the terms screen with arguments 6 and 5 and the waiting flag, then records the order
     * date after the transaction is requested.
     */
    private void showAmbassadorScreen(boolean isAmbassadorWaiting){
        showFragment2(ResourceTermsFragment.newInstanceWithAmbassador(6, 5,
                isAmbassadorWaiting), true);

        saveOrderDate();
    }

    public static InjectionTrainingFragment newInstance() {
        return new InjectionTrainingFragment();
    }

    @SuppressLint("SimpleDateFormat")
    private void saveOrderDate(){
        ArrayList<String> datesList = new ArrayList<>();
        Date currentTime = Calendar.getInstance().getTime();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
        datesList.add(format.format(currentTime));
        StringList pickerModel = new StringList();
        pickerModel.setItems(datesList);
        String json = JsonUtils.toJson(pickerModel);
        EncryptedPrefsManager.getInstance().putEncryptedString("RisaOrderDateList",
                json);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.risa_fragment_injection_training, container, false);
        // The method reference sends the tapped view to orderTrainingKit, which does not use it.
        view.findViewById(R.id.btn_apply_then_ok).setOnClickListener(this::orderTrainingKit);
        return view;
    }

    /**
     * Code 999 is ignored, and nothing runs unless isAdded() is true. Code 1011 goes to the detail
     * screen with option 6 and source 6. Any other code goes to the terms screen with waiting set
     * to false. Both paths record the order date.
     */
    @Override
    public void onIndexChanged(int notificationType) {
        if (notificationType != 999) {
            if (isAdded())
                if (notificationType == 1011) {
                    setNavigationEnabled(true);
                    showFragment2(ResourceDetailFragment.newInstance(6, 6), true);
                    saveOrderDate();
                } else {
                    showAmbassadorScreen(false);
                }
        }
    }

    @Override
    public boolean onBackPressed() {
        return getActivity() != null && getActivity().findViewById(R.id.overlay).getVisibility() != View.VISIBLE;
    }

    @Override
    public void onSuccess(Object response, List errorList, String mServiceName, boolean hasRequestSuccess) {
        // Replies from other service names are ignored without dismissing the loading dialog. A
        // CreateOrder reply with hasRequestSuccess false only dismisses the dialog and stays on
        // this screen.
        if (mServiceName.equalsIgnoreCase("api/OrderSupplies/CreateOrder")) {
            LoadingDialogHelper.dismiss();
            if (hasRequestSuccess) {
                // Serialising the untyped response and parsing it again converts it into a
                // ContentResponse. A null result leaves ambassadorWaiting false.
                ContentResponse contentResponse = (ContentResponse) JsonUtils.fromJson(JsonUtils.toJson(response), ContentResponse.class);

                boolean ambassadorWaiting = false;
                if (contentResponse != null && contentResponse.getContentResults() != null &&
                        !contentResponse.getContentResults().isEmpty()) {
                    // This is a substring match, and the first hit ends the loop. For example,
                    // results ["Order created", "Ambassador is not assigned yet"] set the flag to
                    // true.
                    for (String result : contentResponse.getContentResults()) {
                        if (result.contains("Ambassador is not assigned")) {
                            ambassadorWaiting = true;
                            break;
                        }
                    }
                }
                showAmbassadorScreen(ambassadorWaiting);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setNavigationEnabled(true);
        setTitleAndShowBanner(getString(R.string.risa_habilitate_injection_title));
        setToolbarEnabled(false);
        showProgressBar();
        if (getActivity() != null)
            ((RisaMainActivity) getActivity()).selectMenuItem(getActivity()
                    .findViewById(R.id.menu_sub_resources));
    }

    @Override
    public void onError(String mServiceName, List errorList) {
        // Only closes the loading dialog. There is no navigation, and the sync-status record
        // written in orderTrainingKit stays.
        LoadingDialogHelper.dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logged once per fragment creation, not on every resume.
        AnalyticsTracker.trackRisaPage("get an injection training kit", "resources", "skyrizi injection training kit", "");
    }
}
