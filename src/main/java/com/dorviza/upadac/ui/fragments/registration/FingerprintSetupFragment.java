/*
 * Offers fingerprint login setup, with a setup button and a skip button. Tapping setup records the
 * choice. If a fingerprint is enrolled it starts FingerprintAuthHelper authentication, which
 * reports back through the listener callbacks; otherwise showConfirmDialog is called. After a
 * successful setup, a non-cancellable dialog shows the masked email. Dismissing that dialog, like
 * skipping, marks the prompt as shown in EncryptedPrefsManager and opens the next setup step.
 * Analytics names use the legal-guardian or patient variant depending on whether the ViewState app
 * session is linked.
 */
package com.dorviza.upadac.ui.fragments.registration;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.analytics.TrackingFacade;
import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.FingerprintSetupBinding3;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.upadac.ui.fragments.base.BaseUpadacFragment;
import com.dorviza.upadac.utils.FingerprintAuthHelper;
import app.ui.dialog.ThemedDialogBuilder;

import androidx.databinding.DataBindingUtil;

public class FingerprintSetupFragment extends BaseUpadacFragment implements View.OnClickListener,
        FingerprintAuthHelper.FingerprintAuthListener {

    /**
     * Replaced on every onCreateView, since inflation here has no null check.
     */
    private FingerprintSetupBinding3 binding;

    /**
     * Turns navigation off but keeps the header visible; runs again on each onResume.
     */
    private void setupToolbar() {
        setHeaderTitle(getResources().getString(2131954496));
        setNavigationEnabled(false);
        setHeaderEnabled(true);
    }

    /**
     * A null ViewState instance or app session counts as the patient variant.
     */
    private String buildScreenName() {
        final boolean isLegalGuardian = ViewState.getInstance() != null
            && ViewState.getInstance().getAppSession() != null
            && ViewState.getInstance().getAppSession().isLinked();
        final String screenName = isLegalGuardian
            ? "setup (legal guardian) > form step #1"
            : "setup (patient) > form step #1";
        return TrackingFacade.buildFullScreenName(
            Brand.RINVOQ,
            screenName,
            "setup",
            "",
            ""
        );
    }

    public static FingerprintSetupFragment newInstance() {
        return new FingerprintSetupFragment();
    }
    private void bindListeners() {
        this.binding.btnSetupFingerprint.setOnClickListener(this);
        this.binding.btnSkip.setOnClickListener(this);
        AccessibilityHelper.markAsHeading(binding.tvFingerprintTitle);
    }
    /**
     * Positive-button handler of the success dialog: closes it, then takes the same path as
     * skipping, which records the prompt flag and moves on.
     */
    private void onFingerprintPromptDismissed(DialogInterface dialog, int which) {
        dialog.dismiss();
        skipFingerprintSetup();
    }
    /**
     * Both the skip button and the success dialog come here, so either way IS_TOUCH_ID_POPUP_SHOWN
     * is set to true before the next step opens with false.
     */
    private void skipFingerprintSetup() {
        EncryptedPrefsManager.getInstance().putBoolean("IS_TOUCH_ID_POPUP_SHOWN", true);
        showFragment2(RinvoqSetupStepTwoFragment.newInstance(false), true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.binding = DataBindingUtil.inflate(inflater, 2131559184, container, false);
		this.bindListeners();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        setupToolbar();
    }

    @Override
    public boolean handleBackPress() {
        // Returns true only while the activity's contentView is not visible.
        return requireActivity().findViewById(R.id.contentView).getVisibility() != View.VISIBLE;
    }

    @Override
    public void onCancelled() {
        //no implementation
    }

    /**
     * FingerprintAuthHelper calls this after setup succeeds; requireActivity throws if the
     * fragment is no longer attached.
     */
    @Override
    public void onSetupSucceeded() {
        showFingerprintDialog(requireActivity());
    }

    @Override
    public void onPreparing() {
        // Disables the setup button while authentication is preparing, so it cannot be tapped
        // again during that time.
        this.binding.btnSetupFingerprint.setEnabled(false);
    }

    @Override
    public void onAuthSucceeded() {
        //no implementation
    }

    /**
     * The interaction label is the fixed question followed by the choice, e.g. "skip" gives "next
     * time would you like to log in faster with fingerprint?:skip".
     */
    private void trackFingerprintChoice(final String fieldValue) {
        final boolean isLegalGuardian = ViewState.getInstance() != null
            && ViewState.getInstance().getAppSession() != null
            && ViewState.getInstance().getAppSession().isLinked();
        final String section = isLegalGuardian
            ? "setup (legal guardian) > form step #1"
            : "setup (patient) > form step #1";
        TrackingFacade.trackInteraction(
            Brand.RINVOQ,
            section,
            "setup",
            "",
            "",
            "",
            "",
            "next time would you like to log in faster with fingerprint?:" + fieldValue,
            fieldValue
        );
    }

    /**
     * Sends a step 1 form-initiation event. The same linked check that picks the section also
     * picks the form-name suffix.
     */
    private void trackSetupInteraction(final String fieldName, final String fieldValue) {
        final boolean isLegalGuardian = ViewState.getInstance() != null
            && ViewState.getInstance().getAppSession() != null
            && ViewState.getInstance().getAppSession().isLinked();
        final String section = isLegalGuardian
            ? "setup (legal guardian) > form step #1"
            : "setup (patient) > form step #1";
        TrackingFacade.trackFormSubmit(
            Brand.RINVOQ,
            buildScreenName(),
            section,
            "rinvoq - " + (isLegalGuardian ? "setup (legal guardian)" : "setup (patient)"),
            "step 1",
            "form-initiation",
            "setup",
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
    public void onClick(View v) {
        // Authentication uses this fragment as its listener, so the result arrives at onPreparing,
        // onSetupSucceeded and the other callbacks.
        if (v.getId() == this.binding.btnSetupFingerprint.getId()) {
            trackFingerprintChoice("set up fingerprint");
            if (FingerprintAuthHelper.isFingerprintEnrolled(requireActivity())) {
                FingerprintAuthHelper.authenticate(requireActivity(), true, this);
            } else {
                showConfirmDialog(requireActivity());
            }
        } else if (v.getId() == this.binding.btnSkip.getId()) {
            trackFingerprintChoice("skip");
            skipFingerprintSetup();
        }
    }
    private void showFingerprintDialog(Context context) {
        // With no context, no dialog is shown.
        if (context == null) return;

        String email = FingerprintAuthHelper.getUserEmail();
        // Only the masked form of the stored email appears in the message.
        String userEmail = FingerprintAuthHelper.maskEmail(email);

        ThemedDialogBuilder builder = new ThemedDialogBuilder();
        builder.setTitle(context.getString(2131953916));
        builder.setMessage(String.format(context.getResources().getString(2131953923), userEmail));
        builder.setPositiveButton(context.getString(2131953917), this::onFingerprintPromptDismissed);
        // With setCancellable(false), the positive button is the way out, and it leads to
        // skipFingerprintSetup.
        builder.setCancellable(false);
        builder.show(context);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final boolean isLegalGuardian = ViewState.getInstance() != null
            && ViewState.getInstance().getAppSession() != null
            && ViewState.getInstance().getAppSession().isLinked();
        final String screenName = isLegalGuardian
            ? "setup (legal guardian) > form step #1"
            : "setup (patient) > form step #1";
        TrackingFacade.trackScreenView(
            Brand.RINVOQ,
            screenName,
            "setup",
            "",
            ""
        );
        // Sends a form-initiation event right after the screen view, using the section name as
        // both field name and value.
        trackSetupInteraction(
            isLegalGuardian
                ? "setup (legal guardian) > form step #1"
                : "setup (patient) > form step #1",
            isLegalGuardian
                ? "setup (legal guardian) > form step #1"
                : "setup (patient) > form step #1"
        );
    }
}
