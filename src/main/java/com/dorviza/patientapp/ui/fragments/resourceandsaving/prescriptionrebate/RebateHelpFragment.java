/*
 * Builds the no-account start screen of the prescription rebate flow. onCreateView inflates the
 * layout, sends start-button taps to this fragment's onClick and logs the screen view, and
 * onResume turns navigation on and sets the toolbar title. A start tap logs the action and clears
 * the session before RebateTermsFragment is shown.
 */
package com.dorviza.patientapp.ui.fragments.resourceandsaving.prescriptionrebate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;
import com.dorviza.patientapp.utils.AnalyticsTracker;

/**
 * Prescription rebate start for users without a rebate account (BaseFragment.isNewRebateUser();
 * others start at RebateClaimsFragment). Submitting a claim clears what an earlier, unfinished
 * claim left behind and opens the insurance information step.
 */
public class RebateHelpFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Fragments need a public no-argument constructor so the system can recreate them; this one
     * sets nothing.
     */
    public RebateHelpFragment() {
        // Empty Constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rebate_help, container, false);
        view.findViewById(R.id.rebate_help_start_button).setOnClickListener(this);
        AccessibilityHelper.markAsHeading(view.findViewById(R.id.rebate_help_title));
        trackScreenView("no account", "resources and savings", "prescription rebate");
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        setNavigationEnabled(true);
        setToolbarTitleAndRefresh(getString(R.string.prescription_rebate_header));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rebate_help_start_button) {
            AnalyticsTracker.trackResourcesAndSavingsScreen("submit a claim", "no account");
            // Clearing runs before the next fragment is shown, so that step never starts on data
            // left in the session.
            clearSessionData();
            showFragment2(RebateTermsFragment.newInstance(false), true);
        }
    }

    @Override
    public boolean isEligibleForRebate() {
        // The event is logged with the label back for the no-account screen before false is
        // returned.
        AnalyticsTracker.trackResourcesAndSavingsScreen("back", "no account");
        return false;
    }
}
