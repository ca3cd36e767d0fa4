/*
 * Shows the screen reached after reminders are declined during setup. Its continue button records
 * an analytics interaction and moves on to the injection device step. The FROM_DRUG_SWITCH
 * argument set by newInstance is read when the view is built and passed unchanged to the next
 * fragment.
 */
package com.dorviza.patientapp.ui.fragments.registration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.analytics.TrackingFacade;

import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.ui.fragments.appsetup.InjectionDeviceFragment;
import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;

public class DenyReminderFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Copied from the arguments in setupViews; stays false when the fragment has no arguments.
     */
    private boolean fromDrugSwitch;

    private void setupViews(View returnView){
        if(getArguments() != null) {
            fromDrugSwitch = getArguments().getBoolean("FROM_DRUG_SWITCH");
        }
        // Sets the step indicator to "2", the same value the notification permission step uses.
        updateProgressIndicator(returnView, "2");
        Button activateBtn = returnView.findViewById(R.id.btnContinue);
        activateBtn.setOnClickListener(this);
    }

    private void continueToSetup(){
        // The first argument is true from this screen. The drug-switch flag is forwarded so the
        // next step stays in the same flow.
        showFragment2(InjectionDeviceFragment.newInstance(true, fromDrugSwitch), true);
    }

    public static DenyReminderFragment newInstance(boolean isFromDrugSwitch) {
        DenyReminderFragment frag = new DenyReminderFragment();
        Bundle args = new Bundle();
        args.putBoolean("FROM_DRUG_SWITCH",isFromDrugSwitch);
        frag.setArguments(args);
        return frag;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View returnView = inflater.inflate(R.layout.activity_deny_reminder,container,false);
        TextView header = returnView.findViewById(R.id.tv_reminder_denied_label1_header);
        AccessibilityHelper.markAsHeading(header);
        setupViews(returnView);
        return returnView;
    }

    @Override
    public void onResume() {
        super.onResume();
        setToolbarTitleAndRefresh(getResources().getString(R.string.label_footer_registration));
    }

    @Override
    public boolean isEligibleForRebate() {
        // True only when the activity exists and its toolbar back arrow is not visible.
        return this.getActivity() != null && this.getActivity().findViewById(R.id.toolbarLLTopLeftArrow).getVisibility() !=View.VISIBLE;
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.btnContinue) {
            // Each link in the chain is null-checked, so a missing session counts as not linked
            // and gives the patient asset name.
            boolean isLinked = ViewState.getInstance() != null && ViewState.getInstance().getAppSession() != null && ViewState.getInstance().getAppSession().isLinked();
            String assetName = isLinked ? "setup (legal guardian) > form step #3": "setup (patient) > form step #3";
            TrackingFacade.trackInteraction(Brand.HUMIRA, assetName,
                "setup", "", "",
                "", "", "deny and continue to setup", "deny and continue to setup");
            // The action bar is enabled before the transaction, so the next screen starts with it
            // on.
            setActionBarEnabled(true);
            continueToSetup();
        }
    }
}
