/*
 * Shows one confirmation checkbox for the diagnosis taken from the first entry of the configured
 * list of type "PAN", and ties the confirm button's enabled state to that checkbox. The layout
 * binds to SessionAccess session settings when a session exists. On confirm, a linked session
 * stores that diagnosis's code value id through setQuantityDispensed and goes to
 * LegalGuardianFormFragment. Any other session stores the checkbox state as its enrolled flag and
 * goes to RegistrationTermsFragment. Analytics go out on creation, when the box is checked, and on
 * confirm.
 */
package com.dorviza.risa.ui.fragments.registration;

import report.model.CodeValue;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import app.analytics.TrackingFacade;

import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.RisaSelectionBinding;
import com.dorviza.patientapp.utils.ConfigRepository;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;

import java.util.List;

/**
 * This class implements the diagnosis confirmation view with a single checkbox.
 */
public class DrugSwitchDiagnosisFragment extends BaseRisaFragment implements View.OnClickListener {

    /**
     * Inflated once and reused when the view is recreated.
     */
    private RisaSelectionBinding binding;
    private boolean fromDrugSwitch;
    /**
     * Stays null when the config has no list for the type. The label, the checked listener and
     * onClick each test for that.
     */
    private List<CodeValue> diagnosisList = null;

    /**
     * Preparing and resetting title, show back navigation in the toolbar and set toolbar to enabled.
     */
    private void updateTitle() {
        // Drug switch shows the copay report title, and registration shows the page heading.
        if (fromDrugSwitch) {
            setTitleAndShowBanner(getResources().getString(R.string.title_report_copay));
        } else {
            setTitleAndShowBanner(getResources().getString(R.string.risa_page_heading_4));
        }
        setNavigationEnabled(true);
        setToolbarEnabled(true);
    }

    /**
     * A linked session selects the legal guardian page name. If there is no ViewState or session,
     * the patient page name is used. The same names are used in trackDiagnosisEvent and onCreate, so
     * change them together.
     */
    private String getScreenName() {
        final boolean isLinked = ViewState.getInstance() != null && ViewState.getInstance().getAppSession() != null && ViewState.getInstance().getAppSession().isLinked();
        final String pageName = isLinked ? "registration (legal guardian) > form step #3" : "registration (patient) > form step #3";
        final String screenName = "registration";
        return TrackingFacade.buildFullScreenName(Brand.SKYRIZI, pageName, screenName, "", "");
    }

    /**
     * Static method for the creation of a new instance of the DrugSwitchDiagnosisFragment Fragment with arguments for Bundle
     *
     * @param isFromDrugSwitch boolean
     */
    public static DrugSwitchDiagnosisFragment newInstance(boolean isFromDrugSwitch) {
        DrugSwitchDiagnosisFragment fragment = new DrugSwitchDiagnosisFragment();

        // The flag goes through the arguments Bundle so it survives the framework recreating the
        // fragment.
        Bundle args = new Bundle();
        args.putBoolean("FROM_DRUG_SWITCH", isFromDrugSwitch);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shows the diagnosis next to the checkbox, sets up the listeners
     * and sends an analytics event when the checkbox is checked.
     */
    private void setupView() {
        if (null != getArguments()) {
            // Defaults to false when the key is absent.
            fromDrugSwitch = getArguments().getBoolean("FROM_DRUG_SWITCH", false);
        }

        diagnosisList = ConfigRepository.getRisaDiagnosisListForType("PAN");

        // The first entry's value fills the format string of the checkbox label. When the list is
        // null the label keeps its layout text.
        if (null != diagnosisList) {
            binding.risaCheckBox.setText(String.format(getString(R.string.register_child_diagnosis), diagnosisList.get(0).getValue()));
        }

        //Apply listeners
        binding.risaCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Tracks only when the box becomes checked, not when it is unchecked, and only if the
            // list loaded.
            if (binding.risaCheckBox.isChecked() && null != diagnosisList) {
                trackDiagnosisEvent("the child is diagnosed with", diagnosisList.get(0).getValue());
            }

            // After each change the confirm button's enabled state follows the checkbox.
            binding.confirmButton.setEnabled(binding.risaCheckBox.isChecked());
        });

        binding.confirmButton.setOnClickListener(this);
        updateTitle();
        // Clears enrolled through the bound selection object. That object is set only when
        // SessionAccess had a session at inflation.
        if (fromDrugSwitch)
            binding.getRisaSelection().setEnrolled(false);

    }

    /**
     * fieldName and formField fill the field name and value of the form submit. The checkbox
     * passes a label and the diagnosis value, and the confirm button passes "save and continue"
     * for both.
     */
    private void trackDiagnosisEvent(String fieldName, String formField) {
        boolean isLinked = ViewState.getInstance() != null && ViewState.getInstance().getAppSession() != null && ViewState.getInstance().getAppSession().isLinked();
        String interaction = isLinked ? "registration (legal guardian)" : "registration (patient)";
        TrackingFacade.trackFormSubmit(Brand.SKYRIZI, getScreenName(), isLinked ? "registration (legal guardian) > form step #3" : "registration (patient) > form step #3", "skyrizi - " + interaction, "step 3", "form-interaction", "registration", fieldName, formField, "", "", "", "", "registration", "sign up");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.risa_fragment_registeration_confirm_indication, container, false);
            // Without a session the binding variable stays unset, so getRisaSelection() returns
            // null in setupView and onClick.
            if (SessionAccess.hasSession()) {
                binding.setRisaSelection(SessionAccess.getSessionSettings());
            }

            setupView();
        }
        return binding.getRoot();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onClick(View view) {
        // Only the confirm button is registered, and the id check ignores any other view.
        if (view.getId() == binding.confirmButton.getId()) {
            // With no ViewState or session the click does nothing, not even tracking.
            if (ViewState.getInstance() != null && ViewState.getInstance().getAppSession() != null) {
                trackDiagnosisEvent("save and continue", "save and continue");
                if (ViewState.getInstance().getAppSession().isLinked()) {
                    // Also checks for an empty list before get(0), so an empty config stores
                    // nothing and the user still moves to the guardian form.
                    if (null != diagnosisList && !diagnosisList.isEmpty()) {
                        ViewState.getInstance().getAppSession().setQuantityDispensed(diagnosisList.get(0).getCodeValueId());
                    }
                    showFragment2(new LegalGuardianFormFragment(), true);
                } else {
                    // Stores the current checkbox state as the enrolled flag on the bound session
                    // settings.
                    binding.getRisaSelection().setEnrolled(binding.risaCheckBox.isChecked());
                    showFragment2(RegistrationTermsFragment.newInstance(fromDrugSwitch), true);
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same page names as getScreenName and trackDiagnosisEvent, so change them together.
        final boolean isLinked = ViewState.getInstance() != null && ViewState.getInstance().getAppSession() != null && ViewState.getInstance().getAppSession().isLinked();
        final String pageName = isLinked ? "registration (legal guardian) > form step #3" : "registration (patient) > form step #3";
        final String screenName = "registration";
        TrackingFacade.trackScreenView(Brand.SKYRIZI, pageName, screenName, "", "");
    }
}
