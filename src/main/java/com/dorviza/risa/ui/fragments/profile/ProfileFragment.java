/*
 * Shows the profile and doctor-information screen as two switchable panels, profile and contact,
 * over a data-bound layout. onCreateView builds the binding once, binds the first patient row from
 * PatientDao, creates ProfileFormPresenter and picks the starting panel from the
 * "screen_called_from" argument. The presenter reports back through the ProfileFormListener
 * callbacks: a failed validation shows the padding view and a top banner, a pass removes both,
 * errors open dialogs, and onNoChanges saves the indication preference on a background thread and
 * then reconciles diagnosis notifications, the timer and card states before leaving the screen.
 */
package com.dorviza.risa.ui.fragments.profile;

import app.accessibility2.PatientFormAnnouncer;
import app.analytics.TrackingFacade;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.access.UserPreferenceDao;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.EditProfileBinding;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.utils.AppUtils;
import app.util4.FontUtils;
import com.dorviza.risa.access.CardsAccessDao;
import com.dorviza.risa.presenter.profile.ProfileFormPresenter;
import com.dorviza.risa.ui.activity.RisaMainActivity;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;
import com.dorviza.risa.ui.fragments.BaseTimerFragment;
import com.dorviza.risa.ui.fragments.registration.DeviceSelectionFragment;
import com.dorviza.risa.ui.fragments.registration.IndicationSetupFragment;
import com.dorviza.risa.ui.fragments.registration.LoadingDoseFragment;
import com.dorviza.risa.ui.fragments.registration.RegistrationSavingsCardFragment;
import com.dorviza.risa.ui.fragments.registration.SavingsCardRegistrationFragment;
import com.dorviza.risa.ui.fragments.registration.SetupFragment;
import com.dorviza.risa.ui.fragments.registration.TreatmentStartFragment;
import com.dorviza.risa.utils.AnalyticsTracker;

import java.util.ArrayList;

public class ProfileFragment extends BaseRisaFragment implements ProfileFormPresenter.ProfileFormListener {
    /**
     * Created once in onCreateView and reused; the progress methods check it for null so they can
     * be called before the view exists.
     */
    private EditProfileBinding binding;
    /**
     * Only its presence matters here: when set, refreshProfileState updates card states.
     */
    private PharmacyUpdateListener pharmacyUpdateListener;
    /**
     * Holds -1 until applyCalledFromLayout reads the argument; -1 is also the fallback for a
     * missing key.
     */
    private int calledFrom = -1;

    private static final String SCREEN_CALLED_FROM_KEY = "screen_called_from";

    ProfileFormPresenter presenter;

    private void applyCalledFromLayout() {
        // Expects arguments set by newInstance. Value 21 also enables navigation and opens the
        // contact panel, 23 opens the contact panel alone, and every other value, -1 included,
        // opens the profile panel.
        calledFrom = getArguments().getInt(SCREEN_CALLED_FROM_KEY, -1);

        if (this.calledFrom == 21) {
            setNavigationEnabled(true);
            selectRightOption();
        } else if (calledFrom == 23)
            selectRightOption();
        else
            selectLeftOption();
        AccessibilityHelper.setDescription(binding.llProfile, getContext().getString(R.string.movement_tab) + getContext().getString(R.string.ax_not_selected));
        AccessibilityHelper.setDescription(binding.llContact, getContext().getString(R.string.contact) + getContext().getString(R.string.ax_not_selected));

        // Tapping either tab just reruns the matching select method; nothing else is saved.
        binding.llProfile.setOnClickListener(this::onLeftOptionClicked);
        binding.llContact.setOnClickListener(this::onRightOptionClicked);
    }

    private void onLeftOptionClicked(View view) {
        selectLeftOption();
    }

    private void onRightOptionClicked(View view) {
        selectRightOption();
    }

    private void refreshProfileState() {

        PrescriptionDetails data = ViewState.getInstance().getAppSession();
        RisaMainActivity activity = (RisaMainActivity) getActivity();
        if (activity != null && data != null) {
            // Runs only when the diagnosis id held by the activity differs from the session value,
            // then stores the new value, so the clean-up below happens once per change.
            if (activity.getDiagnosisId() != data.getQuantityDispensed()) {
                // remove the notification for the old diagnosis
                NotificationManager notificationManager = (NotificationManager) activity
                        .getSystemService(Context.NOTIFICATION_SERVICE);
                // Cancels the posted notification with id 100.
                notificationManager.cancel(100);
                //cancel the previous timer
                BaseTimerFragment.cancelTimer();
                //clear the timer notification flag
                EncryptedPrefsManager
                        .getInstance()
                        .putBoolean("IS_FROM_RISA_TIMER_NOTIFICATION", false);
                activity.setDiagnosisId(data.getQuantityDispensed());

            }
        }

        // Card states change only when a listener is set: a non-empty secondary email updates card
        // 8; otherwise a non-empty state updates cards 10 and 12, each to 0.
        if (pharmacyUpdateListener != null) {
            if (data != null && data.getSecondaryEmail() != null && !data.getSecondaryEmail().isEmpty()) {
                CardsAccessDao.updateCardState(8, 0);
            } else {
                if (data != null && data.getState() != null && !data.getState().isEmpty()) {
                    CardsAccessDao.updateCardState(10, 0);
                    CardsAccessDao.updateCardState(12, 0);
                }
            }
        }

        // Leaves the screen whether or not any of the updates above ran.
        popBackStackSafely();
    }

    /**
     * Stores the caller code in the arguments so applyCalledFromLayout can read it when the view
     * is first built.
     */
    public static ProfileFragment newInstance(int viewCalledFrom) {
        ProfileFragment fragment = new ProfileFragment();
        Bundle args = new Bundle();
        args.putInt(SCREEN_CALLED_FROM_KEY, viewCalledFrom);
        fragment.setArguments(args);
        return fragment;
    }

    private void selectRightOption() {
        // The active tab gets the bold typeface and the inactive one the regular; the inactive
        // indicator is INVISIBLE, keeping its space, while the inactive content is GONE.
        binding.tvContact.setTypeface(FontUtils.getTypeface("fonts/GOTHICB.TTF", getContext()));
        binding.imContactIndicator.setVisibility(View.VISIBLE);
        binding.llContactsContent.setVisibility(View.VISIBLE);
        AccessibilityHelper.setDescription(binding.llContact, getContext().getString(R.string.contact) + getContext().getString(R.string.ax_selected));
        AccessibilityHelper.setDescription(binding.llProfile, getContext().getString(R.string.movement_tab) + getContext().getString(R.string.ax_not_selected));
        binding.llContact.announceForAccessibility(getContext().getString(R.string.contact) + getContext().getString(R.string.ax_selected));

        binding.tvProfile.setTypeface(FontUtils.getTypeface("fonts/GOTHIC.TTF", getContext()));
        binding.imProfileIndicator.setVisibility(View.INVISIBLE);
        binding.llProfileContent.setVisibility(View.GONE);
        // Only this panel's switch triggers the provider-field announcement; selectLeftOption has
        // no matching call.
        PatientFormAnnouncer.Companion.announceProviderFields(binding);
    }

    /**
     * Mirror of selectRightOption: updates descriptions, announces the selection, then swaps
     * typefaces and visibility toward the profile panel.
     */
    private void selectLeftOption() {
        AccessibilityHelper.setDescription(binding.llProfile, getContext().getString(R.string.movement_tab) + getContext().getString(R.string.ax_selected));
        AccessibilityHelper.setDescription(binding.llContact, getContext().getString(R.string.contact) + getContext().getString(R.string.ax_not_selected));
        binding.llProfile.announceForAccessibility(getContext().getString(R.string.movement_tab) + getContext().getString(R.string.ax_selected));
        binding.tvProfile.setTypeface(FontUtils.getTypeface("fonts/GOTHICB.TTF", getContext()));
        binding.imProfileIndicator.setVisibility(View.VISIBLE);
        binding.llProfileContent.setVisibility(View.VISIBLE);
        binding.tvContact.setTypeface(FontUtils.getTypeface("fonts/GOTHIC.TTF", getContext()));
        binding.imContactIndicator.setVisibility(View.INVISIBLE);
        binding.llContactsContent.setVisibility(View.GONE);
    }

    /**
     * Hides the padding view on a validation pass; no-op before the binding exists.
     */
    public void hideProgressView() {
        if (binding != null) {
            binding.paddingView.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Setup runs only on the first call; later calls return the existing root, so the
        // presenter, patient data and start analytics are not redone.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.risa_fragment_update_profile, container, false);
            // Loads every patient row and binds the first one.
            ArrayList<PrescriptionDetails> patientDetails = (ArrayList<PrescriptionDetails>) new PatientDao(DatabaseManager.getInstance().acquire()).selectAll("");
            binding.setPatientData(patientDetails.get(0));
            presenter = new ProfileFormPresenter(this, binding, this, getMainActivity());
            binding.setProfilePresenter(presenter);
            AnalyticsTracker.trackFormStep(presenter.getAnalyticsScreen(), "profile", "profile", "start", "", "", "");
            applyCalledFromLayout();
        }
        return binding.getRoot();
    }

    public void setPharmacyUpdateListener(PharmacyUpdateListener pharmacyUpdateListener) {
        this.pharmacyUpdateListener = pharmacyUpdateListener;
    }

    public void showProgressView() {
        if (binding != null) {
            binding.paddingView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns true without side effects when nav_view is hidden; otherwise clears the validation
     * UI and address focus and returns false.
     */
    @Override
    public boolean onBackPressed() {
        if (getActivity() != null && getActivity().findViewById(R.id.nav_view).getVisibility() != View.VISIBLE) {
            return true;
        }
        onValidationPassed();
        binding.etAddress1.clearFocus();
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        setToolbarEnabled(true);
        setNavigationEnabled(false);
        ((RisaMainActivity) getActivity()).selectMenuItem(getActivity().findViewById(R.id.profile));
        setToolbarTitle(getString(R.string.profile_doctor_information_title));
        // The result of getMainActivity is checked against the registration fragment types; on a
        // match the presenter reloads the diagnosis selection and the activity drops its previous
        // fragment.
        if ((getMainActivity() instanceof DeviceSelectionFragment)
                || (getMainActivity() instanceof TreatmentStartFragment)
                || (getMainActivity() instanceof LoadingDoseFragment)
                || (getMainActivity() instanceof IndicationSetupFragment)
                || (getMainActivity() instanceof SetupFragment)
                || (getMainActivity() instanceof SavingsCardRegistrationFragment)
                || (getMainActivity() instanceof RegistrationSavingsCardFragment)
        ) {
            this.presenter.reloadDiagnosisSelection();
            ((RisaMainActivity) getActivity()).clearPreviousFragment();
        }
    }

    /**
     * Pairs with onValidationFailed: one shows the padding view and the top banner on rlParent,
     * the other hides and removes them.
     */
    @Override
    public void onValidationPassed() {
        hideProgressView();
        AppUtils.removeTopBannerView(binding.rlParent);
    }

    @Override
    public void onValidationFailed() {
        showProgressView();
        AppUtils.addTopBanner(getActivity(), null, binding.rlParent);
    }

    @Override
    public void onServiceError() {
        showInfoDialog();
    }

    @Override
    public void onNoChanges() {
        // The preference is written on a new thread as the session value in string form;
        // refreshProfileState below runs right away on the calling thread without waiting for the
        // write.
        new Thread() {
            @Override
            public void run() {
                super.run();
                UserPreferenceDao.savePreferenceValue("PreferenceSkyriziIndication", "" + ViewState.getInstance().getAppSession().getQuantityDispensed());
            }
        }.start();

        refreshProfileState();
    }

    @Override
    public void onNoConnection() {
        showErrorDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logs the screen view once per fragment creation, not on each view rebuild or resume.
        TrackingFacade.trackScreenView(Brand.SKYRIZI, "profile", "account", "profile", "profile & doctor information");
    }

    /**
     * Callback type stored through setPharmacyUpdateListener; being set is what enables the card
     * updates in refreshProfileState.
     */
    public interface PharmacyUpdateListener {
        void onPharmacyUpdated(boolean action);
    }

}
