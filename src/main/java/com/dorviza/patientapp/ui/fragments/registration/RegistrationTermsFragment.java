/*
 * Shows the terms and privacy acknowledgement step: bundled HTML loaded into a WebView, plus a
 * marketing opt-in checkbox. The FROM_DRUG_SWITCH argument picks which record is bound and edited.
 * In the drug-switch flow it is the static RegistrationStep3Fragment.analyticsUser; otherwise it
 * is the session in ViewState. Ticking or clearing the checkbox sets the fill date and refill-due
 * flag immediately. The accept click copies the checkbox state into the bound view model before
 * moving to RegistrationConsentFragment. Analytics labels depend on link status: legal guardian
 * step #5 or patient step #4.
 */
package com.dorviza.patientapp.ui.fragments.registration;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import app.analytics.TrackingFacade;

import com.dorviza.kotlin.core.common.PrivacyLinkHelper;
import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.RegistrationAcknowledgeBinding;
import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;
import com.dorviza.patientapp.utils.SessionAccess;

import java.util.Date;

public class RegistrationTermsFragment extends BaseFragment implements View.OnClickListener {

    private RegistrationAcknowledgeBinding binding;
    /**
     * Read from the arguments in both onCreateView and setupWebView; false when no arguments are
     * present.
     */
    private boolean fromDrugSwitch;

    /**
     * Builds the full screen name from the brand and the section chosen by link status. It is used
     * as the section argument of form-submit tracking.
     */
    private String getAnalyticsLabel() {
        boolean isLinked = ViewState.getInstance() != null && ViewState.getInstance().getAppSession() != null
                && ViewState.getInstance().getAppSession().isLinked();
        String section = isLinked ? "registration (legal guardian) > form step #5" : "registration (patient) > form step #4";
        String channel = "registration";
        String category = "";
        String label = "";
        return TrackingFacade.buildFullScreenName(Brand.HUMIRA, section, channel, category, label);
    }

    /**
     * Loads content into web view from file
     */
    private void setupWebView() {
        // Read again here; gives the same value as in onCreateView.
        if (getArguments() != null) {
            fromDrugSwitch = getArguments().getBoolean("FROM_DRUG_SWITCH");
        }

        // In the drug-switch flow, a fill date left in the session settings is cleared once, when
        // the view is built.
        if (fromDrugSwitch) {
            if (SessionAccess.hasSessionSettings()) {
                if (SessionAccess.getSessionSettings().getFillDate() != null) {
                    SessionAccess.getSessionSettings().setFillDate(null);
                }
            }
        }

        binding.webView.loadUrl("file:///android_asset/terms_and_privacy_humira.html");
        binding.webView.setBackgroundColor(Color.TRANSPARENT);
        binding.btnAcknowledge.setOnClickListener(this);
        // Constructed only for its effect on the opt-in text view; the instance is not kept.
        new PrivacyLinkHelper(getContext(), Brand.HUMIRA, binding.tvMarketingOptin);
        setActionBarEnabled(true);
        AccessibilityHelper.markAsCheckBox(binding.cbMarketingOptin);
        // Only ticking is tracked; unticking sends no event. Without a session, neither branch
        // writes anything.
        binding.cbMarketingOptin.setOnCheckedChangeListener((view, newValue) -> {
            if (newValue) {
                trackFieldInteraction("i would like to receive news", "i would like to receive news");
            }
            if (!fromDrugSwitch) {
                if (ViewState.getInstance().getAppSession() != null) {
                    if (newValue) {
                        // The fill date is set to now. Unticking clears the fill date and the
                        // refill flag together.
                        ViewState.getInstance().getAppSession().setFillDate(new Date(System.currentTimeMillis()));
                        ViewState.getInstance().getAppSession().setRefillDue(true);
                    } else {
                        ViewState.getInstance().getAppSession().setFillDate(null);
                        ViewState.getInstance().getAppSession().setRefillDue(false);
                    }
                }
            } else {
                if (ViewState.getInstance().getAppSession() != null) {
                    if (newValue) {
                        // In the drug-switch flow the fill date goes to the shared analyticsUser
                        // record, while refill-due still goes to the session.
                        RegistrationStep3Fragment.analyticsUser.setFillDate(new Date(System.currentTimeMillis()));
                        ViewState.getInstance().getAppSession().setRefillDue(true);
                    } else {
                        RegistrationStep3Fragment.analyticsUser.setFillDate(null);
                        ViewState.getInstance().getAppSession().setRefillDue(false);
                    }
                }
            }
        });
        AccessibilityHelper.markAsHeading(binding.tvRegistrationHeading);
        AccessibilityHelper.markAsHeading(binding.tvRegistrationUpdate);
        AccessibilityHelper.setDescription(binding.cbMarketingOptin, getResources().getString(R.string.label_newsletter));
    }

    public static RegistrationTermsFragment newInstance(boolean isFromDrugSwitch) {
        RegistrationTermsFragment frag = new RegistrationTermsFragment();
        Bundle args = new Bundle();
        args.putBoolean("FROM_DRUG_SWITCH", isFromDrugSwitch);
        frag.setArguments(args);
        return frag;
    }

    private void trackFieldInteraction(String fieldName, String fieldValue) {
        boolean isLinked = ViewState.getInstance() != null && ViewState.getInstance().getAppSession() != null && ViewState.getInstance().getAppSession().isLinked();
        String section = getAnalyticsLabel();
        String assetName = isLinked ? "registration (legal guardian) > form step #5" : "registration (patient) > form step #4";
        // Example: a linked session gives the "registration (legal guardian)" page name with stage
        // "step 5"; an unlinked one gives "registration (patient)" with "step 4".
        String pageName = "humira - " + (isLinked ? "registration (legal guardian)" : "registration (patient)");
        String channel = "registration";
        String applinkStage = isLinked ? "step 5" : "step 4";
        String interactionType = "form-interaction";
        TrackingFacade.trackFormSubmit(Brand.HUMIRA, section, assetName, pageName, applinkStage, interactionType, channel, fieldName, fieldValue, "", "", "", "", "registration", "sign up");
    }

    private void updateToolbar() {
        // The drug switch uses the footer title; first registration uses the registration toolbar
        // title.
        if (fromDrugSwitch) {
            setToolbarTitleAndRefresh(getResources().getString(R.string.label_footer_registration));
        } else {
            setToolbarTitleAndRefresh(getResources().getString(R.string.label_registration_toolbar_title));
        }
        setActionBarEnabled(true);
        setNavigationEnabled(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Built once per instance, so binding and setupWebView do not run again on return from the
        // back stack; onResume refreshes the toolbar.
        if(binding == null)
        {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_read_confirm, container, false);
            if (getArguments() != null) {
                fromDrugSwitch = getArguments().getBoolean("FROM_DRUG_SWITCH");
            }
            // Both candidates are bound as PrescriptionDetails. Outside the drug-switch flow, a
            // missing session binds null.
            PrescriptionDetails patientFormData = (fromDrugSwitch) ? RegistrationStep3Fragment.analyticsUser : ViewState.getInstance().getAppSession();
            binding.setData(patientFormData);
            setupWebView();
        }
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateToolbar();
    }

    @Override
    public boolean isEligibleForRebate() {
        return this.getActivity() != null && this.getActivity().findViewById(R.id.toolbarLLTopLeftArrow).getVisibility() != View.VISIBLE;

    }

    @Override
    public void onClick(View v) {
        // Acts only for a view whose id is btnAcceptTerms.
        if(v.getId() == R.id.btnAcceptTerms) {
            trackFieldInteraction("next", "next");
            if (binding.getViewModel() != null) {
                // Copies the checkbox into the view model's refill flag when a view model is
                // bound.
                binding.getViewModel().setRefillDue(binding.cbMarketingOptin.isChecked());
            }
            // The isAdded guard skips the transaction when the fragment is detached.
            if(isAdded()) {
                showFragment2(RegistrationConsentFragment.newInstance(fromDrugSwitch), true);
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A missing session counts as not linked and is tracked as patient step #4.
        boolean isLinked = ViewState.getInstance() != null && ViewState.getInstance().getAppSession() != null
                && ViewState.getInstance().getAppSession().isLinked();
        String section = isLinked ? "registration (legal guardian) > form step #5" : "registration (patient) > form step #4";
        TrackingFacade.trackScreenView(Brand.HUMIRA, section, "registration", "", "");

    }
}
