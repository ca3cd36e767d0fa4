/*
 * Shows the sharps container promo and drives the order flow behind its Get Kit button. When
 * online, a tap records a sync status, shows a loading dialog and reloads the supply order; this
 * fragment is the listener, and onSuccess routes each reply by request URL. A GetOrder reply is
 * parsed and stored, and its eligibility status picks the next step: Eligible submits an order,
 * Ineligible opens the detail screen, and anything else opens the terms screen. A CreateOrder
 * reply records the order type and opens the terms screen, and each screen change saves the
 * current time to encrypted preferences.
 */
package com.dorviza.risa.ui.fragments.resources;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.callbacks2.IndexListener;
import app.model.error.ErrorDetail;
import app.order.OrderContentResult;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.access.PatientOrderDao;
import com.dorviza.patientapp.brandapi.BrandResponseListener;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.service.resourcesandsavings.CreateSupplyOrderService;
import com.dorviza.patientapp.service.resourcesandsavings.FetchSupplyOrderService;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.utils.JsonUtils;
import com.dorviza.patientapp.utils.NetworkUtils;
import com.dorviza.risa.R;
import com.dorviza.risa.ui.activity.RisaMainActivity;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;
import com.dorviza.risa.utils.AnalyticsTracker;
import com.dorviza.risa.utils.PatientStatusUtils;
import pharmacy.models.StringList;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SharpsContainerFragment extends BaseRisaFragment implements IndexListener, BrandResponseListener {

    /**
     * Shows the loading dialog and submits a supply order with this fragment as the listener;
     * onSuccess or onError dismisses the dialog. requireContext throws if the fragment is
     * detached.
     */
    private void startEligibilityCheck() {
        LoadingDialogHelper.show(requireContext(), "");
        CreateSupplyOrderService service = new CreateSupplyOrderService(requireContext(), true);
        service.setListener(this);
        service.startOrderSubmission();
    }

    /**
     * Raw list whose elements are cast to ErrorDetail. The first error whose code equals the
     * string "62017" starts an order submission and ends the scan; other codes are ignored, as are
     * a null or empty list.
     */
    private void handleOrderErrors(List errors) {
        if (errors == null || errors.isEmpty()) return;
        for (Object error : errors) {
            ErrorDetail errorDetail = (ErrorDetail) error;
            if (String.valueOf(62017).equals(errorDetail.getErrorCode())) {
                startEligibilityCheck();
                return;
            }
        }
    }

    private void handleEligibilityResponse(Object successRaw) {
        // Round-trips the untyped payload through JSON to turn it into an OrderContentResult.
        String json = JsonUtils.toJson(successRaw);
        OrderContentResult fetchSupplyOrderResponse = (OrderContentResult) JsonUtils.fromJson(json, OrderContentResult.class);
        // The result is stored and the dialog dismissed before branching, so a new submission
        // below can show the dialog again.
        PatientOrderDao.updateSharpsOrderFromEvent(fetchSupplyOrderResponse);
        LoadingDialogHelper.dismiss();
        // Both conditions walk the same getter chain; a null at any level, or a status other than
        // Eligible or Ineligible (compared ignoring case), falls through to the terms screen.
        if (fetchSupplyOrderResponse != null && fetchSupplyOrderResponse.getContentResult() != null && fetchSupplyOrderResponse.getContentResult().getEligibility() != null && fetchSupplyOrderResponse.getContentResult().getEligibility().getStatus() != null && fetchSupplyOrderResponse.getContentResult().getEligibility().getStatus().equalsIgnoreCase("Eligible")) {
            startEligibilityCheck();
        } else if (fetchSupplyOrderResponse != null && fetchSupplyOrderResponse.getContentResult() != null && fetchSupplyOrderResponse.getContentResult().getEligibility() != null && fetchSupplyOrderResponse.getContentResult().getEligibility().getStatus() != null && fetchSupplyOrderResponse.getContentResult().getEligibility().getStatus().equalsIgnoreCase("Ineligible")) {
            showIneligibleScreen();
        } else {
            showDefaultScreen();
        }
    }

    private void onSharpsKitClicked(View v) {

        AnalyticsTracker.trackPageInteraction(
                "get a sharps container",
                "resources",
                "sharps disposal program",
                "",
                "get a sharps kit"
        );

        // The interaction is logged before this check, so it is recorded even when the fragment is
        // detached.
        if (getContext() == null) return;

        if (NetworkUtils.isNetworkAvailable(getContext())) {
            // Records the sync status for order type 1 before the reload; the reply reaches
            // onSuccess or onError through the listener set below.
            PatientOrderDao.saveOrderSyncStatus(1, "Sharps Container", 0);
            LoadingDialogHelper.show(getContext(), "");
            FetchSupplyOrderService service = new FetchSupplyOrderService(getContext(), false);
            service.setListener(this);
            service.reloadOrder(true);
        } else {
            showErrorDialog();
        }
    }

    private void showIneligibleScreen() {
        showFragment2(ResourceDetailFragment.newInstance(5, 5), true);
        saveOrderDate();
    }

    private void showDefaultScreen() {
        showFragment2(ResourceTermsFragment.newInstance(5, 5), true);
        saveOrderDate();
    }

    public static SharpsContainerFragment newInstance() {
        return new SharpsContainerFragment();
    }

    /**
     * The format uses the default locale and time zone; the lint warning about that is suppressed.
     */
    @SuppressLint("SimpleDateFormat")
    private void saveOrderDate() {
        // The stored list is replaced by a one-element list on every call, with a timestamp to
        // millisecond precision, rather than appended to.
        ArrayList<String> updatedDateList = new ArrayList<>();
        Date currentDate = Calendar.getInstance().getTime();
        updatedDateList.add(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").format(currentDate));
        StringList list = new StringList();
        list.setItems(updatedDateList);
        // The list is wrapped in StringList, serialized to JSON and saved under RisaOrderDateList
        // in encrypted preferences.
        EncryptedPrefsManager.getInstance().putEncryptedString("RisaOrderDateList", JsonUtils.toJson(list));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_sharps_container, container, false);

        AccessibilityHelper.markAsHeading(rootView.findViewById(R.id.sharpsContainerPromoTitle));
        AccessibilityHelper.setDescription(rootView.findViewById(R.id.sharpsContainerImage), getString(R.string.image));

        // On-treatment patients see different promo and button text; everyone else keeps the
        // layout's text.
        if (PatientStatusUtils.isOnTreatment()) {
            TextView sharpsText = rootView.findViewById(R.id.sharpsContainerText);
            TextView termsBtn = rootView.findViewById(R.id.termsBtn);
            sharpsText.setText(getString(R.string.ifUConrinueToParticipate));
            termsBtn.setText(getString(R.string.joinTheSharpsKitProgram));
        }

        rootView.findViewById(R.id.btnGetKit).setOnClickListener(this::onSharpsKitClicked);
        return rootView;
    }

    @Override
    public void onIndexChanged(int index) {
        // Index 999 is ignored, and so is any call made after the fragment is detached.
        if (index == 999 || !isAdded()) {
            return;
        }
        // 1011 enables navigation and opens the detail screen, as the ineligible path does; every
        // other index opens the terms screen.
        if (index == 1011) {
            setNavigationEnabled(true);
            showFragment2(ResourceDetailFragment.newInstance(5, 5), true);
            saveOrderDate();
        } else {
            showDefaultScreen();
        }
    }

    @Override
    public boolean onBackPressed() {
        return getActivity() != null && getActivity().findViewById(R.id.loading_progress).getVisibility() != View.VISIBLE;
    }

    @Override
    public void onSuccess(Object successDTO, List errors, String URL, boolean isSuccess) {
        // Routes replies by URL, compared ignoring case; replies for other URLs are ignored.
        // Default orders are seeded after every GetOrder reply, whether it succeeded or not.
        if (URL.equalsIgnoreCase("api/OrderSupplies/GetOrder")) {
            PatientOrderDao.seedDefaultOrders();
            if (isSuccess) {
                handleEligibilityResponse(successDTO);
            } else {
                // The dialog is dismissed before handleOrderErrors, which may show it again by
                // starting a submission.
                LoadingDialogHelper.dismiss();
                handleOrderErrors(errors);
            }

        } else if (URL.equalsIgnoreCase("api/OrderSupplies/CreateOrder")) {
            // After a create-order reply, the order type is recorded and the terms screen opens
            // without checking isSuccess.
            LoadingDialogHelper.dismiss();
            PatientOrderDao.saveOrderType(1, "Sharps Container");
            showDefaultScreen();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setNavigationEnabled(true);
        setTitleAndShowBanner(getString(R.string.sharpsContainer));
        setToolbarEnabled(false);
        showProgressBar();
        if (getActivity() != null) {
            ((RisaMainActivity) getActivity()).selectMenuItem(getActivity().findViewById(R.id.homeLayout));
        }
        // When accessibility is enabled, focus moves to the loading indicator in this fragment's
        // view; requireView succeeds here because onResume runs after onCreateView.
        if (AccessibilityHelper.isAccessibilityEnabled(getCurrentFragment().requireContext()) && requireView().findViewById(R.id.loading_progress) != null) {
            requireView().findViewById(R.id.loading_progress).sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }
    }

    @Override
    public void onError(String URL, List errors) {
        // Only the loading dialog is dismissed; the errors are not shown.
        LoadingDialogHelper.dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsTracker.trackRisaPage(
                "get a sharps container",
                "resources",
                "sharps disposal program",
                ""
        );
    }

}
