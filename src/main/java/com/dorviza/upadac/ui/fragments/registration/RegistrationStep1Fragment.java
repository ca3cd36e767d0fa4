/*
 * Runs the first registration form step. onCreateView inflates the layout once and binds a new
 * DoseFormModel. It then creates a RegistrationStep1Presenter that gets both the binding and this
 * fragment as its StepListener. The presenter drives the screen through the listener callbacks,
 * which clear or show the in-app banner and progress view, show dialogs, or push
 * RegistrationStep2Fragment. linkifyMessage turns two phrases inside the info text into styled
 * clickable spans, and onCreate records an analytics screen view before any view exists.
 */
package com.dorviza.upadac.ui.fragments.registration;

import app.accessibility3.CareGiverAccessibility;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import app.analytics.TrackingFacade;
import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.databinding.RegistrationFormBinding8;
import app.util4.FontUtils;
import com.dorviza.upadac.data.DoseFormModel;
import com.dorviza.upadac.presenter.registration.RegistrationStep1Presenter;
import com.dorviza.upadac.ui.fragments.base.BaseUpadacFragment;
import com.dorviza.upadac.utils.AppHelperUtils;

import app.util3.Logger;

/**
 * This fragment is used to show the registration form for the user with few fields and valid formats.
 */
public class RegistrationStep1Fragment extends BaseUpadacFragment implements RegistrationStep1Presenter.StepListener {

    /**
     * Created on the first onCreateView and kept for the fragment's lifetime, so later
     * onCreateView calls return the same root and the entered form data and presenter survive view
     * recreation; clearFieldErrors depends on it staying null until then.
     */
    private RegistrationFormBinding8 binding;

    /**
     * Sets the shared header title and turns on navigation and the header; called through setupUi
     * on creation and again on each resume, so the header is restored whenever this fragment
     * returns to the front.
     */
    private void configureToolbar() {
        setHeaderTitle(getResources().getString(R.string.eligibility_task));
        setNavigationEnabled(true);
        setHeaderEnabled(true);
    }

    public static RegistrationStep1Fragment newInstance() {
        return new RegistrationStep1Fragment();
    }

    private void setupUi() {
        configureToolbar();
        CareGiverAccessibility.Companion.setup(binding);
    }

    /**
     * Detaches the validation listener from each contact field. Does nothing if no view was
     * ever inflated.
     */
    private void clearFieldErrors() {
        if (binding != null) {
            binding.etFirstName.setListener(binding.etFirstName.getId(), null);
            binding.etLastName.setListener(binding.etLastName.getId(), null);
            binding.etEmail.setListener(binding.etEmail.getId(), null);
            binding.etPhone.setListener(binding.etPhone.getId(), null);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (binding == null) {
            setupUi();
            binding = DataBindingUtil.inflate(
                    inflater,
                    R.layout.upadac_fragment_registration_main_details, container, false);
            DoseFormModel doseForm =
                    new DoseFormModel();
            binding.setRegistrationData(doseForm);
            // The presenter is built after the model is bound, so it sees a binding that already
            // carries its registration data.
            RegistrationStep1Presenter presenter = new RegistrationStep1Presenter(binding, this);
            binding.setPresenter(presenter);
            // Runs after inflation so the info text view already holds the layout text that is
            // searched for the link phrases.
            linkifyMessage(binding.tvInfo);
        }
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Toolbar and caregiver accessibility setup are reapplied on every resume, and marking
        // txtRegistered as a heading makes screen readers announce it as one.
        setupUi();
        AccessibilityHelper.markAsHeading(binding.txtRegistered);
    }

    @Override
    public boolean handleBackPress() {
        // Hides the banner when the current layout contains one, detaches every field listener,
        // and returns false in every case.
        if (getView() != null && getView().findViewById(R.id.inappBanner) != null)
            hideBanner();
        if (getView() != null) {
            if (getView() != null && getView().findViewById(R.id.inappBanner) != null)
                hideBanner();
            clearFieldErrors();
        }
        return false;
    }

    @Override
    public void onFormValid() {
        // Presenter callback that removes the error banner from the current view; requireView
        // throws if it is called after the view is destroyed.
        AppHelperUtils.removeErrorBanner((RelativeLayout) requireView().findViewById(R.id.inappBanner));
    }

    @Override
    public void onFormInvalid() {
        View loadingView = requireView().findViewById(R.id.redesign_loading_pv);
        RelativeLayout topBar = requireView().findViewById(R.id.inappBanner);
        // Hands the loading view and the banner from the current view to the helper with the flag
        // set to true.
        AppHelperUtils.showProgressBarWithTopBar(getContext(), loadingView, topBar, true);
    }

    @Override
    public void onNetworkUnavailable() {
        // The isAdded checks in this and the next two callbacks stop dialogs and navigation from
        // running when the presenter calls back after the fragment is detached.
        if(isAdded()) {
            showAlertDialog();
        }
    }

    @Override
    public void onSubmitSuccess() {
        if(isAdded()) {
            showErrorGeneric();
        }
    }

    @Override
    public void onSessionExpired() {
        if(isAdded()) {
            showFragment2(RegistrationStep2Fragment.newInstance(), true);
        }
    }

    /**
     * Builds two clickable spans that only log the tapped view. Their updateDrawState removes the
     * underline and, while a context is attached, applies the bold gothic asset font and the link
     * colour.
     */
    private void linkifyMessage(TextView tvMessage) {
        SpannableString spannableText = new SpannableString(tvMessage.getText());
        ClickableSpan termsClick = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Logger.log(widget.toString());
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                // getContext is null once the fragment is detached, so styling is skipped rather
                // than failing during a redraw.
                if (getContext() != null) {
                    ds.setTypeface(FontUtils.getTypeface("fonts/GOTHICB.TTF", getContext()));
                    ds.setColor(
                            ContextCompat.getColor(getContext(), R.color.dorviza_link_color));
                }
            }
        };
        ClickableSpan privacyClick = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Logger.log(widget.toString());
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                if (getContext() != null) {
                    ds.setTypeface(FontUtils.getTypeface("fonts/GOTHICB.TTF", getContext()));
                    ds.setColor(
                            ContextCompat.getColor(getContext(), R.color.dorviza_link_color
                            ));
                }
            }
        };
        String termsPolicy = getString(R.string.reg_contact_us);
        // Example: with the message "Please contact us today" and the phrase "contact us",
        // indexStart is 7 and indexEnd is 17. If the phrase is absent, indexOf gives -1, setSpan
        // throws, and the exception is logged, leaving the text without that span.
        int indexStart = tvMessage.getText().toString().indexOf(termsPolicy);
        int indexEnd = indexStart + termsPolicy.length();
        try {
            spannableText.setSpan(termsClick, indexStart, indexEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (IndexOutOfBoundsException exception) {
            Logger.log(exception.getMessage());
        }
        String privacyPolicy = getString(R.string.registration_privacy_policy);
        // The contains check skips a missing privacy phrase before setSpan is ever reached.
        if (tvMessage.getText().toString().contains(privacyPolicy)) {
            indexStart = tvMessage.getText().toString().indexOf(privacyPolicy);
            indexEnd = indexStart + privacyPolicy.length();
            try {
                spannableText.setSpan(privacyClick, indexStart, indexEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            } catch (ArrayIndexOutOfBoundsException exception) {
                Logger.log(exception.getMessage());
            }
        }
        // Swaps in the spanned copy. LinkMovementMethod is what routes taps to the ClickableSpans,
        // and the transparent highlight hides the tap selection tint.
        tvMessage.setText(spannableText);
        tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
        tvMessage.setHighlightColor(Color.TRANSPARENT);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sent from onCreate rather than onResume, so the screen view is not recorded again on
        // every resume.
        TrackingFacade.trackScreenView(
                Brand.RINVOQ,
                "registration > form step #1",
                "registration",
                "",
                ""
        );
    }
}
