/*
 * Shows a registration screen for the travel-kit option (4) with a register button. Tapping the
 * button while online tracks the action, records an order sync status, starts a supply order load
 * and opens ResourcesSavingsOptionFragment. Offline, the tap shows an error dialog instead. As an
 * IndexListener, the fragment ignores status 999 or a detached state, opens the contact screen on
 * status 1011, and otherwise opens registration. newInstance stores the option and the calling
 * screen. onCreate reads them, and the back hook uses them to pop to ResourcesSavingsFragment when
 * the caller was screen 5.
 */
package com.dorviza.patientapp.ui.fragments.resourceandsaving;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.access.PatientOrderDao;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.ui.activity.HomeActivity;
import com.dorviza.patientapp.ui.activity.baseactivity.BaseActivity;
import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;
import com.dorviza.patientapp.utils.JsonUtils;
import com.dorviza.patientapp.utils.NetworkUtils;

import app.callbacks2.IndexListener;
import pharmacy.models.StringList;
import com.dorviza.patientapp.service.resourcesandsavings.FetchSupplyOrderService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class TravelKitRegistrationFragment extends BaseFragment implements View.OnClickListener, IndexListener {

    /**
     * Only the value 4 changes texts, tracking and navigation in this class.
     */
    private int resourcesSavingsOption;
    /**
     * Passed on to the next screens, and the value 5 makes back pop to ResourcesSavingsFragment.
     */
    private int screenCalledFragment;
    /**
     * The texts and image are replaced, and the disclaimer hidden, only for option 4. The register
     * button gets this fragment as its click listener for every option.
     */
    private void initViews(View returnView) {
        TextView headerText = returnView.findViewById(2131364455);
        TextView subHeaderText = returnView.findViewById(2131364381);
        TextView disclaimer = returnView.findViewById(2131364383);
        Button registerButton = returnView.findViewById(2131362000);
        ImageView bottomImage = returnView.findViewById(2131362794);
        // Looks the header view up again by id to mark it as a heading for accessibility services.
        AccessibilityHelper.markAsHeading(returnView.findViewById(2131364455));
        if (resourcesSavingsOption == 4) {
            headerText.setText(getString(2131952180));
            subHeaderText.setText(getString(2131953735));
            registerButton.setText(getString(2131952179));
            bottomImage.setImageResource(2131231714);
            disclaimer.setVisibility(View.GONE);
        }
        returnView.findViewById(2131362000).setOnClickListener(this);
    }

    /**
     * Does nothing unless the option is 4, so for other options neither the button nor
     * onIndexChanged opens the option screen.
     */
    private void openRegistration() {
        if (resourcesSavingsOption == 4) {
            showFragment2(ResourcesSavingsOptionFragment.newInstance(4, screenCalledFragment), true);
        }
    }

    public static TravelKitRegistrationFragment newInstance(int option,int fromScreen) {
        TravelKitRegistrationFragment travelKitRegistrationFragment = new TravelKitRegistrationFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("resources_savings_option", option);
        bundle.putInt("screen_called_fragment", fromScreen);
        travelKitRegistrationFragment.setArguments(bundle);

        return travelKitRegistrationFragment;
    }

    // Stores the current time as the only entry of the saved order date list.
    @SuppressLint("SimpleDateFormat")
    private void saveOrderDate() {
        ArrayList<String> localDateList = new ArrayList<>();
        Date now = Calendar.getInstance().getTime();

        // SimpleDateFormat uses the device's default time zone, and this pattern writes no zone or
        // offset.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
        String dateStr = dateFormat.format(now);
        localDateList.add(dateStr);

        StringList stringList = new StringList();
        stringList.setItems(localDateList);

        // Serializes the single-item list as JSON, replacing any earlier value stored under
        // OrderDateList.
        EncryptedPrefsManager.getInstance().putEncryptedString("OrderDateList",JsonUtils.toJson(stringList));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131558623, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onIndexChanged(int status) {
        // Status 999 and a fragment that is not attached are both ignored, so no fragment
        // transaction starts without a host.
        if (status == 999 || !isAdded())
            return;

        // Status 1011 sends the user to the contact screen with the same option and caller. Every
        // other status goes to registration.
        if (status == 1011) {
            setActionBarEnabled(true);
            showFragment2(ResourcesSavingsContactFragment.newInstance(resourcesSavingsOption, screenCalledFragment), true);
        } else {
            openRegistration();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only option 4 sets the toolbar title.
        if (resourcesSavingsOption == 4) {
            setToolbarTitleAndRefresh(getString(2131954320));

        }
        showBottomBannerView();
        hideWaitingDialog();
        setActionBarEnabled(true);
        setNavigationEnabled(false);
        showBottomBanner();
        if (getActivity() != null) {
            ((HomeActivity) getActivity()).selectMenuItem(getActivity().findViewById(2131362715));
        }
    }

    /**
     * Returns true when the back event is taken here. A hidden view with this id returns true
     * before tracking. Otherwise the screen-5 check decides, and false lets the default handling
     * proceed.
     */
    @Override
    public boolean isEligibleForRebate(){
        boolean isDeepLinkHandled = true;
        if (getActivity() != null && getActivity().findViewById(2131362958).getVisibility() != View.VISIBLE) {
            return isDeepLinkHandled;
        }

        if (resourcesSavingsOption == 4) {
            trackEventWithType("click",
                    "back button click",
                    "tap",
                    "travel kit registration",
                    "resources and savings",
                    "");
        }
        // When opened from screen 5, back pops to ResourcesSavingsFragment. Returning false
        // leaves back to the default handling.
        if (screenCalledFragment == 5 && getActivity() != null) {
            ((BaseActivity) getActivity()).popBackStackTo(ResourcesSavingsFragment.class.getName());
            return isDeepLinkHandled;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The register button needs a context first and then a network connection.
            case 2131362000:
                if (getContext() != null) {
                    if (NetworkUtils.isNetworkAvailable(getContext())) {

                        if (resourcesSavingsOption == 4) {
                            Button travelKitRegister = (Button) v;
                            // Both the tracked action and the page name are the button's
                            // lowercased label, so changing the label text changes these analytics
                            // values.
                            String trackRqd = travelKitRegister.getText().toString().toLowerCase();
                            String pageName = travelKitRegister.getText().toString().toLowerCase();
                            String eVar = "resources and savings: travel kit";
                            String prop = "humira-app|br|cross|cross|resources and savings|travel kit";

                            trackTractAction(trackRqd,
                                    pageName,
                                    eVar,
                                    prop);

                            // For option 4, records order status 0 under the Travel Kit label
                            // before the order load starts.
                            PatientOrderDao.saveOrderSyncStatus(4,
                                    "Travel Kit",
                                    0);
                        }

                        // The order load runs for any option while online. openRegistration then
                        // navigates only for option 4.
                        FetchSupplyOrderService supplyOrderService = new FetchSupplyOrderService(getContext(), true);
                        supplyOrderService.loadOrder(true);
                        openRegistration();
                    } else {
                        showErrorDialog();
                    }
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the option stays 0, so nothing is tracked and every option-4 branch is
        // skipped.
        if (getArguments() != null) {
            resourcesSavingsOption = getArguments().getInt("resources_savings_option");
            screenCalledFragment = getArguments().getInt("screen_called_fragment");
            if (resourcesSavingsOption == 4) {
                trackSectionView("travel kit registration", "resources and savings", "");
            }

        }
    }
}
