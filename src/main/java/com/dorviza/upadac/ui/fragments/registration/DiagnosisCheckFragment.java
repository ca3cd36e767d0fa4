/*
 * Shows one confirmation checkbox for the first diagnosis that ConfigRepository returns for the
 * PEDIATRIC type, and enables the confirm button only while it is checked. onCreateView inflates
 * the data-binding layout once, binds the session settings to it and calls initViews. initViews
 * reads the FROM_DRUG_SWITCH argument, fills the checkbox label, wires the listeners and sets the
 * toolbar. On confirm, a linked session stores the diagnosis code and moves to
 * RegistrationStepFourFragment. An unlinked session stores the checkbox state as the high-risk
 * flag and moves to RegistrationTermsFragment.
 */
package com.dorviza.upadac.ui.fragments.registration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import app.analytics.TrackingFacade;
import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.patientapp.databinding.UppaConfirmBinding;
import com.dorviza.patientapp.utils.ConfigRepository;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.upadac.data.CodeValue;
import com.dorviza.upadac.ui.fragments.base.BaseUpadacFragment;

import java.util.List;

public class DiagnosisCheckFragment extends BaseUpadacFragment implements View.OnClickListener {

    /**
     * Kept across view recreation: onCreateView inflates only while this is null, so later calls
     * reuse the same view tree and listeners.
     */
    private UppaConfirmBinding binding;
    /**
     * Read from the FROM_DRUG_SWITCH argument in initViews. It picks the toolbar title, makes
     * initViews clear the high-risk flag and is passed on to RegistrationTermsFragment.
     */
    private boolean fromDrugSwitch;
    /**
     * Stays null until initViews runs. Only element 0 is ever used, for the label, the analytics
     * text and the saved status code, so each reader checks for null and empty first.
     */
    private List<CodeValue> indications = null;
    /**
     * Runs from initViews and again on every onResume, so the title matching fromDrugSwitch comes
     * back when the fragment returns to the foreground.
     */
    private void setupToolbar() {
        if (fromDrugSwitch) {
            setHeaderTitle(getResources().getString(2131954260));
        } else {
            setHeaderTitle(getResources().getString(2131954209));
        }
        setNavigationEnabled(true);
        setHeaderEnabled(true);
    }
    /**
     * Always builds the legal-guardian step 3 name; trackInteraction sends it with every form
     * event from this screen.
     */
    private String buildScreenName() {
        return TrackingFacade.buildFullScreenName(
            Brand.RINVOQ,
            "registration (legal guardian) > form step #3",
            "registration",
            "",
            ""
        );
    }

    /**
     * Stores the flag in the arguments bundle under FROM_DRUG_SWITCH, which initViews reads back.
     */
    public static DiagnosisCheckFragment newInstance(boolean fromDrugSwitch) {
        DiagnosisCheckFragment fragment = new DiagnosisCheckFragment();

        // Create a bundle to pass data
        Bundle args = new Bundle();
        args.putBoolean("FROM_DRUG_SWITCH", fromDrugSwitch);
        fragment.setArguments(args);

        return fragment;
    }

    private void initViews() {
        // Without arguments fromDrugSwitch keeps its default of false.
        if (getArguments() != null) {
            fromDrugSwitch = getArguments().getBoolean("FROM_DRUG_SWITCH");
        }
        // show the pediatric diagnosis in the confirmation checkbox
        indications = ConfigRepository.getUpaDiagnosisListForType("PEDIATRIC");
        // If no pediatric diagnosis is configured, the checkbox keeps the text from the layout.
        if (indications != null && !indications.isEmpty()) {
            // The format string gets the diagnosis value as its only argument.
            binding.checkBoxSelection.setText(String.format(getString(2131954729), indications.get(0).getValue()));
        }
        binding.checkBoxSelection.setOnCheckedChangeListener(this::onDiagnosisChanged);
        binding.buttonConfirm.setOnClickListener(this);
        setupToolbar();
        // getUppaData returns the session settings bound in onCreateView, so this must run after
        // setUppaData. In the drug-switch flow the high-risk flag is reset to false before any
        // choice is made.
        if (fromDrugSwitch) {
            binding.getUppaData().setHighRisk(false);
        }
    }

    /**
     * Runs on every check change, so toggling twice sends two identical events. The event text is
     * the value lower-cased in the default locale, e.g. a value of "Xyz Abc" gives "diagnosed with
     * xyz abc".
     */
    private void onDiagnosisChanged(CompoundButton compoundButton, boolean b) {
        if (indications != null && !indications.isEmpty() && indications.get(0) != null && indications.get(0).getValue() != null) {
            final String fieldInput = "diagnosed with " + indications.get(0).getValue().toLowerCase(java.util.Locale.getDefault());
            trackInteraction(fieldInput, fieldInput);
        }
        // The button is enabled only while the box is checked, and each state gets its own text
        // colour resource.
        if (binding.checkBoxSelection.isChecked()) {
            binding.buttonConfirm.setEnabled(true);
            binding.buttonConfirm.setTextColor(ContextCompat.getColor(requireContext(), 2131100626));
        } else {
            binding.buttonConfirm.setEnabled(false);
            binding.buttonConfirm.setTextColor(ContextCompat.getColor(requireContext(), 2131100627));
        }
    }

    /**
     * Sends a step 3 form-interaction event; every caller here passes the same string as field
     * name and value.
     */
    private void trackInteraction(final String fieldName, final String fieldValue) {
        TrackingFacade.trackFormSubmit(
            Brand.RINVOQ,
            buildScreenName(),
            "registration (legal guardian) > form step #3",
            "rinvoq - registration (legal guardian)",
            "step 3",
            "form-interaction",
            "registration",
            fieldName,
            fieldValue,
            "",
            "",
            "",
            "",
            "registration",
            "sign up"
        );
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A returning fragment skips inflation and initViews and gets back the existing root.
        if (binding == null) {

            binding = DataBindingUtil.inflate(inflater,
                    2131559172,
                    container,
                    false);

            // initViews and onClick read this object back through getUppaData, so it has to be set
            // before initViews.
            binding.setUppaData(SessionAccess.getSessionSettings());
            initViews();
        }
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        setupToolbar();
    }

    @Override
    public boolean handleBackPress() {
        return false;
    }

    @Override
    public void onClick(View v) {
        // Only the confirm button is registered, and the id check limits navigation to it.
        if (v.getId() == binding.buttonConfirm.getId()) {
            trackInteraction("save and continue", "save and continue");
            // Without session settings the click only records the event and does not navigate.
            if (SessionAccess.hasSessionSettings()) {
                if (SessionAccess.getSessionSettings().isLinked()) {
                    // Set the diagnosis on the session settings
                    if (indications != null && !indications.isEmpty()) {
                        // The linked path stores the first diagnosis code as the last status code
                        // and leaves the high-risk flag as it is.
                        SessionAccess.getSessionSettings().setLastStatusCode(indications.get(0).getCodeValueId());
                    }
                    showFragment2(new RegistrationStepFourFragment(), true);
                } else {
                    // store whether the diagnosis was confirmed
                    binding.getUppaData().setHighRisk(binding.checkBoxSelection.isChecked());
                    // fromDrugSwitch is passed on to the terms fragment.
                    showFragment2(RegistrationTermsFragment.newInstance(fromDrugSwitch), true);
                }
            }
        }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The screen-view name follows the linked state of the session, while the form events
        // above always use the legal-guardian name.
        final boolean isLegalGuardian = SessionAccess.hasSessionSettings() && SessionAccess.getSessionSettings().isLinked();
        final String screenName = isLegalGuardian
            ? "registration (legal guardian) > form step #3"
            : "registration (patient) > form step #3";
        TrackingFacade.trackScreenView(
            Brand.RINVOQ,
            screenName,
            "registration",
            "",
            ""
        );
    }
}
