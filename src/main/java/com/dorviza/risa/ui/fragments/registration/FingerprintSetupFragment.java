/*
 * Offers optional fingerprint sign-in during setup, then routes to the next setup screen. Tapping
 * set up starts FingerprintAuthHelper.authenticate, with this fragment as listener, when a
 * fingerprint is enrolled, and shows a confirm dialog when none is. A successful setup shows a
 * non-cancellable dialog whose OK button continues, while skipping continues at once. goToNextStep
 * records in encrypted preferences that the fingerprint popup was shown, then picks the next
 * fragment from the session's quantityDispensed value. Analytics page names depend on
 * PatientStatusUtils.isOnTreatment().
 */
package com.dorviza.risa.ui.fragments.registration;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import app.analytics.TrackingFacade;

import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.FingerprintSetupBinding2;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.risa.ui.common.MessageDialogBuilder;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;
import com.dorviza.risa.utils.PatientStatusUtils;
import com.dorviza.upadac.utils.FingerprintAuthHelper;

/**
 * This class implements fingerprint setup calls for touch id.
 */
public class FingerprintSetupFragment extends BaseRisaFragment implements View.OnClickListener, FingerprintAuthHelper.FingerprintAuthListener {

    /**
     * Re-inflated on every onCreateView, with listeners attached again each time.
     */
    private FingerprintSetupBinding2 binding;

    /**
     * Turns off back navigation for this step while keeping the toolbar on, and is reapplied on
     * each resume.
     */
    private void updateTitle() {
        setTitleAndShowBanner(getResources().getString(2131954496));
        setNavigationEnabled(false);
        setToolbarEnabled(true);
    }

    private String getScreenName() {
        // The page name depends on treatment status. trackFingerprintChoice, trackScreenView and
        // onCreate repeat the same strings, so change them together.
        final boolean isOnTreatment = PatientStatusUtils.isOnTreatment();
        final String pageName = isOnTreatment ? "setup > form step #1" : "setup (other indication) > form step #1";
        final String screenName = "setup";
        return TrackingFacade.buildFullScreenName(Brand.SKYRIZI, pageName, screenName, "", "");
    }

    /**
     * Static method for the creation of a new instance of the FingerprintSetupFragment Fragment.
     */
    public static FingerprintSetupFragment newInstance() {
        return new FingerprintSetupFragment();
    }

    /**
     * Sets up the necessary listeners and prepares the view.
     */
    private void setupListeners() {
        binding.btnSetupFingerprint.setOnClickListener(this);
        binding.btnSkip.setOnClickListener(this);

        AccessibilityHelper.markAsHeading(binding.tvFingerprintTitle);
    }

    /**
     * Positive-button handler for the post-setup dialog. It dismisses the dialog before navigating
     * so the dialog does not stay over the next screen.
     */
    private void onFingerprintPromptOk(DialogInterface dialog, int which) {
        dialog.dismiss();
        goToNextStep();
    }

    /**
     * Sets the flag before navigating, so both skip and a confirmed setup mark the popup as shown.
     */
    private void goToNextStep() {
        EncryptedPrefsManager preferenceManager = EncryptedPrefsManager.getInstance();
        preferenceManager.putBoolean("IS_TOUCH_ID_POPUP_SHOWN", true);

        // ViewState.getInstance() is not null-checked. A null session means no navigation, and the
        // user stays on this screen.
        PrescriptionDetails bannerData = ViewState.getInstance().getAppSession();
        if (bannerData != null) {
            int qtyDispensed = bannerData.getQuantityDispensed();
            // Example: a quantityDispensed of 2 or 4 opens TreatmentStartFragment(false, false).
            // Any other value, such as 3, opens DeviceSelectionFragment(true, false).
            if (qtyDispensed == 2 || qtyDispensed == 4) {
                showFragment2(TreatmentStartFragment.newInstance(false, false), true);
            } else {
                showFragment2(DeviceSelectionFragment.newInstance(true, false), true);
            }
        }
    }

    /**
     * Sends the answer twice, once appended to the question label and once as its own value, for
     * example "skip".
     */
    private void trackFingerprintChoice(String answer) {
        final boolean isOnTreatment = PatientStatusUtils.isOnTreatment();
        final String pageName = isOnTreatment ? "setup > form step #1" : "setup (other indication) > form step #1";
        final String screenName = "setup";
        TrackingFacade.trackInteraction(Brand.SKYRIZI, pageName, screenName, "", "", "", "", "next time would you like to log in faster with fingerprint?:" + answer, answer);
    }

    /**
     * Sends a form submit with step "start" and type "form-initiation". onCreate passes the page
     * name as both field name and field value.
     */
    private void trackScreenView(String fieldName, String fieldValue) {
        final boolean isOnTreatment = PatientStatusUtils.isOnTreatment();
        TrackingFacade.trackFormSubmit(Brand.SKYRIZI, getScreenName(), isOnTreatment ? "setup > form step #1" : "setup (other indication) > form step #1", "skyrizi - " + (isOnTreatment ? "setup" : "setup (other indications)"), "start", "form-initiation", "setup", fieldName, fieldValue, "", "", "", "", "registration", "sign up");
    }

    private void showFingerprintPrompt(Context context) {
        // A null context shows no dialog, so nothing leads on to goToNextStep.
        if (context == null) {
            return;
        }
        // The session's full name is passed through maskEmail before it is placed in the message.
        String fullName = FingerprintAuthHelper.maskEmail(ViewState.getInstance().getAppSession().getFullName());
        MessageDialogBuilder alertDialog = new MessageDialogBuilder();
        alertDialog.setTitle(context.getString(R.string.fingerprint_popup_desc));
        alertDialog.setMessage(String.format(context.getResources().getString(R.string.mob_2371), fullName));
        alertDialog.setPositiveButton(context.getString(2131953917), this::onFingerprintPromptOk);
        // Not cancellable, so the only way out is the OK button, which goes through
        // onFingerprintPromptOk and goToNextStep.
        alertDialog.setCancellable(false);
        alertDialog.show(context);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.risa_fragment_setup_fingerprint, container, false);

        setupListeners();

        return binding.getRoot();
    }

    @Override
    public boolean onBackPressed() {
        // Returns false while the activity's update-password container is visible. requireActivity
        // throws if the fragment is detached.
        return requireActivity().findViewById(R.id.update_password_container).getVisibility() != View.VISIBLE;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateTitle();
    }

    @Override
    public void onSetupSucceeded() {
        // Setup success shows only the prompt. Navigation waits for its OK button.
        showFingerprintPrompt(requireActivity());
    }

    @Override
    public void onAuthSucceeded() {

    }

    @Override
    public void onCancelled() {

    }

    @Override
    public void onPreparing() {
        // Disables the setup button while authentication prepares so it cannot be tapped again.
        binding.btnSetupFingerprint.setEnabled(false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == binding.btnSetupFingerprint.getId()) {
            trackFingerprintChoice("set up fingerprint");

            // Authentication results come back through the listener methods of this fragment.
            if (FingerprintAuthHelper.isFingerprintEnrolled(requireActivity())) {
                FingerprintAuthHelper.authenticate(requireActivity(), true, this);
            } else {
                // Without an enrolled fingerprint the base class confirm dialog opens instead, and
                // this method starts no navigation.
                showConfirmDialog(requireActivity());
            }
        } else if (v.getId() == binding.btnSkip.getId()) {
            trackFingerprintChoice("skip");
            // Skip records the choice and navigates without any dialog.
            goToNextStep();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final boolean isOnTreatment = PatientStatusUtils.isOnTreatment();
        final String pageName = isOnTreatment ? "setup > form step #1" : "setup (other indication) > form step #1";
        final String screenName = "setup";
        // Each creation sends both a screen view and, on the next line, a form-initiation submit
        // with the same treatment-dependent page name.
        TrackingFacade.trackScreenView(Brand.SKYRIZI, pageName, screenName, "", "");
        trackScreenView(isOnTreatment ? "setup > form step #1" : "setup (other indication) > form step #1", isOnTreatment ? "setup > form step #1" : "setup (other indication) > form step #1");
    }
}
