/*
 * Runs the second registration step, the address and date-of-birth form. The view is inflated once
 * and bound to the session's patient settings when they exist. A RegistrationPresenter receives
 * the binding, this fragment as its RegistrationListener, and the fragment itself through
 * setFragment. The presenter reports back through the listener callbacks, which hide the banner,
 * show the progress view, show network or generic error dialogs, or open RegistrationStep3Fragment
 * once the address is verified. onCreate sends a screen view labelled for a patient or a legal
 * guardian depending on the session.
 */
package com.dorviza.upadac.ui.fragments.registration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import app.analytics.TrackingFacade;
import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.databinding.RegistrationAddressBinding;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.upadac.presenter.registration.RegistrationPresenter;
import com.dorviza.upadac.ui.fragments.base.BaseUpadacFragment;
import com.dorviza.upadac.utils.AppHelperUtils;

/**
 * This fragment is used to show the registration form for the user.
 */
public class RegistrationStep2Fragment extends BaseUpadacFragment implements RegistrationPresenter.RegistrationListener {

    /**
     * Inflated only on the first onCreateView and reused afterwards, so field values and the
     * presenter survive the view being recreated; clearFieldErrors does nothing while it is null.
     */
    private RegistrationAddressBinding binding;

    /**
     * Header title, navigation and header visibility are applied on each resume through setupUi.
     */
    private void configureToolbar() {
        setHeaderTitle(getResources().getString(R.string.eligibility_task));
        setNavigationEnabled(true);
        setHeaderEnabled(true);
    }

    public static RegistrationStep2Fragment newInstance() {
        return new RegistrationStep2Fragment();
    }

    private void setupUi() {
        configureToolbar();
    }

    /**
     * Detaches the validation listener from each address field. Does nothing if no view was
     * ever inflated.
     */
    private void clearFieldErrors() {
        if (binding != null) {
            binding.address1Edit.setListener(binding.address1Edit.getId(), null);
            binding.cityEdit.setListener(binding.cityEdit.getId(), null);
            binding.stateEdit.setListener(binding.stateEdit.getId(), null);
            binding.zipEdit.setListener(binding.zipEdit.getId(), null);
            binding.dobEdit.setListener(binding.dobEdit.getId(), null);
        }
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.upadac_fragment_registeration_additional_details, container, false);
            // Without session settings the patient variable is never set, so the layout's patient
            // expressions and onAddressVerified see null.
            if (SessionAccess.hasSessionSettings()) {
                binding.setPatient(SessionAccess.getSessionSettings());
            }
            RegistrationPresenter presenter = new RegistrationPresenter(binding, this);
            presenter.setFragment(this);
            binding.setAddressHandlers(presenter);
        }
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        setupUi();
    }

    @Override
    public boolean handleBackPress() {
        if (getView() != null && getView().findViewById(R.id.inappBanner) != null)
            hideBanner();
        // Hides the banner when the layout has one, detaches every address field listener, and
        // always returns false.
        if (getView() != null) {
            if (getView() != null && getView().findViewById(R.id.inappBanner) != null)
                hideBanner();
            clearFieldErrors();
        }
        return false;
    }

    @Override
    public void onFormValid() {
        hideBanner();
    }

    @Override
    public void onFormInvalid() {
        // Passes the loading view and banner from the current view to the helper with the flag set
        // to true; requireView throws if the view is already gone.
        View loadingView = requireView().findViewById(R.id.redesign_loading_pv);
        RelativeLayout topBar = requireView().findViewById(R.id.inappBanner);
        AppHelperUtils.showProgressBarWithTopBar(getContext(), loadingView,topBar, true);
    }

    @Override
    public void onNoNetwork() {
        showAlertDialog();
    }

    @Override
    public void onRequestFailed() {
        showErrorGeneric();
    }


    @Override
    public void onAddressVerified() {
        // The null checks on the binding and patient prevent a failure when no session settings
        // were bound; both branches open RegistrationStep3Fragment with false.
        if (binding != null && binding.getPatient() != null && binding.getPatient().isLinked()) {
            showFragment2(RegistrationStep3Fragment.newInstance(false), true);
        } else {
            showFragment2(RegistrationStep3Fragment.newInstance(false), true);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The user counts as a legal guardian only when session settings exist and are linked, and
        // this choice picks the tracked screen name.
        boolean isGuardian = SessionAccess.hasSessionSettings() && SessionAccess.getSessionSettings().isLinked();
        TrackingFacade.trackScreenView(
                Brand.RINVOQ,
                isGuardian ? "registration (legal guardian) > form step #2" : "registration (patient) > form step #2",
                "registration",
                "",
                ""
        );
    }
}
