/*
 * Shows the travel case resource screen and starts a travel kit order from its Get Kit button.
 * When the device is online, a tap records a sync status for order type 4, starts a supply-order
 * load and opens the terms screen straight away, without waiting for the load's result. The card
 * text depends on treatment and registration status. onResume sets the title, toolbar, menu
 * selection and accessibility focus.
 */
package com.dorviza.risa.ui.fragments.resources;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.service.resourcesandsavings.FetchSupplyOrderService;
import com.dorviza.patientapp.access.PatientOrderDao;
import com.dorviza.patientapp.utils.NetworkUtils;
import com.dorviza.risa.R;
import com.dorviza.risa.ui.activity.RisaMainActivity;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;
import com.dorviza.risa.utils.AnalyticsTracker;
import com.dorviza.risa.utils.PatientStatusUtils;

public class TravelCaseFragment extends BaseRisaFragment {


    private void onTravelKitClicked(View v) {

        AnalyticsTracker.trackPageInteraction(
                "get a travel case",
                "resources",
                "skyrizi travel case",
                "",
                "get a travel case"
        );

        // The interaction is logged before this check, so it is recorded even when the fragment is
        // detached.
        if (getContext() == null) return;

        if (NetworkUtils.isNetworkAvailable(getContext())) {
            PatientOrderDao.saveOrderSyncStatus(4, "Travel Kit", 0);
            // No listener is set on this service, so its result is not observed here; the terms
            // screen opens right after the call.
            FetchSupplyOrderService fetchSupplyOrderService = new FetchSupplyOrderService(getContext(), true);
            fetchSupplyOrderService.loadOrder(true);
            showTravelCaseScreen();
        } else {
            showErrorDialog();
        }
    }

    private void showTravelCaseScreen() {
        // Passes the codes 4 and 5 to ResourceTermsFragment.
        showFragment2(ResourceTermsFragment.newInstance(4, 5), true);
    }

    public static TravelCaseFragment newInstance() {
        return new TravelCaseFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_travel_case, container, false);

        if (PatientStatusUtils.isOnTreatment()) {
            // Registered users get the second text variant; the chosen string fills the
            // placeholder in the on-treatment description.
            String viewTitleString = ViewState.getInstance().getAppSession().isRegistered() ? requireContext().getString(R.string.injectadeTxt2) : requireContext().getString(R.string.injectadeTxt);
            TextView header = rootView.findViewById(R.id.cardDescription);
            header.setText(getString(R.string.skyriziTravelCaseDescOnTreatment, viewTitleString));
        }

        AccessibilityHelper.markAsHeading(rootView.findViewById(R.id.heading));
        rootView.findViewById(R.id.btnGetKit).setOnClickListener(this::onTravelKitClicked);
        return rootView;
    }

    @Override
    public boolean onBackPressed() {
        // True only while attached and the loading indicator is not visible.
        return getActivity() != null && getActivity().findViewById(R.id.loading_progress).getVisibility() != View.VISIBLE;
    }

    @Override
    public void onResume() {
        super.onResume();
        setNavigationEnabled(true);
        setTitleAndShowBanner(getString(R.string.toolbarSkyriziTravelCaseDesc));
        setToolbarEnabled(false);
        showProgressBar();
        if (getActivity() != null) {
            ((RisaMainActivity) getActivity()).selectMenuItem(getActivity().findViewById(R.id.homeLayout));
        }
        // Looks the loading indicator up in the activity's views and, when accessibility is
        // enabled, moves focus to it; getActivity() must be non-null by this point.
        if (AccessibilityHelper.isAccessibilityEnabled(getCurrentFragment().requireContext()) && getActivity().findViewById(R.id.loading_progress) != null) {
            getActivity().findViewById(R.id.loading_progress).sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logs a page view each time the fragment is created.
        AnalyticsTracker.trackRisaPage(
                "get a travel case",
                "resources",
                "skyrizi travel case",
                "");
    }

}
