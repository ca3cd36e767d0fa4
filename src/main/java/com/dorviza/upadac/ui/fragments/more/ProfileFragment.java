/*
 * Edits the patient profile. The view binds the first patient row from the database and hands the
 * binding to ProfileEditPresenter, which reports back through the ProfileListener callbacks.
 * Validation results toggle a padding view and a top banner. When there are no changes to save,
 * the session patient is refreshed from the database, the indication preference is saved on a
 * background thread and form completion is tracked. The fragment then either shows a confirm
 * dialog or pops the back stack. The dialog's Update button opens reminders and its Cancel button
 * pops this screen.
 */
package com.dorviza.upadac.ui.fragments.more;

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
import app.ui.dialog.ThemedDialogBuilder;
import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.MedicationConsumptionLogAccess;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.access.UserPreferenceDao;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.ProfileUpdateBinding;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.utils.ConfigRepository;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.upadac.pojo.TreeNode;
import com.dorviza.upadac.presenter.profile.ProfileEditPresenter;
import com.dorviza.upadac.task.ItemDownloadTask;
import com.dorviza.upadac.ui.fragments.base.BaseUpadacFragment;
import com.dorviza.upadac.ui.fragments.reminders.RemindersFragment;
import com.dorviza.upadac.utils.AnalyticsTracker;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ProfileFragment extends BaseUpadacFragment implements ProfileEditPresenter.ProfileListener {
    /**
     * Argument key under which newInstance stores the caller code.
     */
    private static final String SCREEN_CALLED_FROM = "screen_called_from";

    private ProfileUpdateBinding binding;
    private ProfileEditPresenter presenter;
    /**
     * Captured in onAttach and passed to AppUtils.addTopBanner when validation fails.
     */
    private Context context;

    /**
     * Runs only when hasOtherLogOnDate(date in ms, 0, 2) is true. It then loads that day's records
     * by a yyyy-MM-dd date string and starts one ItemDownloadTask per record. A null list starts
     * nothing.
     */
    private void scheduleRemindersForDate(Date date) {
        MedicationConsumptionLogAccess medDao = new MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire());
        if (medDao.hasOtherLogOnDate(date.getTime(), 0, 2)) {
            List<TreeNode> records = MedicationConsumptionLogAccess.getRecordsForDay(AppUtils.formatDate(date, "yyyy-MM-dd"));
            if (records != null) {
                for (TreeNode tn : records) {
                    ItemDownloadTask local = new ItemDownloadTask(getContext(), tn);
                    local.start();
                }
            }
        }
    }

    private String getScreenName() {
        return AnalyticsTracker.buildPagePath("profile", "account", "settings", "");
    }

    /**
     * Tracks "update", then pushes the reminders screen with argument 1.
     */
    private void onUpdateClicked(DialogInterface dialog, int which) {
        trackInteraction("update");
        showFragment2(RemindersFragment.newInstance(1), true);
    }

    private void onCancelClicked(DialogInterface dialog, int which) {
        trackInteraction("cancel");
        // With a null dialog nothing happens, including the back-stack pop. Otherwise the fragment
        // is popped before the dialog is dismissed.
        if (dialog != null) {
            popBackStackSafe();
            dialog.dismiss();
        }
    }

    private void finishScreen() {
        popBackStackSafe();
    }

    public ProfileFragment() {
        // Required empty public constructor
    }

    public static ProfileFragment newInstance(int viewCalledFrom) {
        ProfileFragment fragment = new ProfileFragment();
        Bundle bundle = new Bundle();
        // Only this value is stored; newInstance sets no other argument.
        bundle.putInt(SCREEN_CALLED_FROM, viewCalledFrom);
        fragment.setArguments(bundle);
        return fragment;
    }

    public interface ProfileResultCallback {
        void onResult(boolean isConfirmClicked);
    }

    private void trackInteraction (String location) {
        // The same location string fills the last three tracking fields.
        TrackingFacade.trackComponentInteraction(
            Brand.RINVOQ,
            "profile",
            "",
            "",
            "",
            "reminder settings",
            "internal",
            "link",
            location,
            location,
            location
        );
    }

    /**
     * If the latest injection date for argument 2 falls on today, reminders for today are
     * scheduled first. The dialog is shown in every case, whatever the injection check found.
     */
    private void showConfirmDialog() {
        boolean hasUpadacInjection = false;
        long latestInjectedDate = MedicationConsumptionLogAccess.getLatestInjectedDate(2);
        Date todayDate = new Date();
        if (AppUtils.isSameDay(latestInjectedDate, todayDate.getTime()))
            hasUpadacInjection = true;

        if (hasUpadacInjection) {
            scheduleRemindersForDate(new Date());
        }
        ThemedDialogBuilder builder = new ThemedDialogBuilder();
        builder.setTitle(requireContext().getString(R.string.title_alert_info));
        builder.setMessage(requireContext().getString(R.string.message_info_indication));
        builder.setPositiveButton(requireContext().getString(R.string.course_upadate),
                (dialog, which) -> onUpdateClicked(dialog, which));
        builder.setNegativeButton(requireContext().getString(R.string.course_cancel),
                (dialog, which) -> onCancelClicked(dialog, which));
        builder.show(requireContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The binding survives while the fragment instance lives, so a return from the back stack
        // reuses the view and does not reload the patient.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.upadac_fragment_update_profile, container, false);
            PatientDao patientDao = new PatientDao(DatabaseManager.getInstance().acquire());
            // selectAll must return a non-empty ArrayList: the cast requires that type and get(0)
            // throws IndexOutOfBoundsException on an empty result.
            ArrayList<PrescriptionDetails> prescriptionDetailsList = (ArrayList<PrescriptionDetails>) patientDao.selectAll("");
            binding.setPatient(prescriptionDetailsList.get(0));
            presenter = new ProfileEditPresenter(this,binding, this);
            binding.setProfilePresenter(presenter);
        }
        return binding.getRoot();
    }

    public void hideProgress() {
        if (binding != null) {
            binding.paddingView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        setNavigationEnabled(true);
        setHeaderEnabled(false);
        setHeaderTitle(getString(R.string.title_menu_profile));
        // The reload, presenter refresh and bottom bar happen only when the current fragment is a
        // MedicationReminderFragment. In every other case only the header and heading are updated.
        if (getCurrentFragment() instanceof MedicationReminderFragment) {
            PatientDao patientDao = new PatientDao(DatabaseManager.getInstance().acquire());
            ArrayList<PrescriptionDetails> prescriptionDetailsList = (ArrayList<PrescriptionDetails>) patientDao.selectAll("");
            binding.setPatient(prescriptionDetailsList.get(0));
            presenter.selectInitialCondition();
            presenter.loadCurrentProfile();
            presenter.loadProgramInfo();
            showBottomBar();
            // The session patient is replaced only when a session already exists; this method
            // never creates one.
            if (ViewState.getInstance() != null && ViewState.getInstance().getAppSession() != null) {
                ViewState.getInstance().setAppSession(prescriptionDetailsList.get(0));
            }
        }
        // Runs on every resume and dereferences the binding, so onCreateView must have run first.
        AccessibilityHelper.markAsHeading(binding.tvInfo);
    }

    @Override
    public boolean handleBackPress() {
        // When the floating button is hidden, the method returns true at once and skips the reset
        // below.
        if (getActivity() != null && getActivity().findViewById(R.id.floatingButton).getVisibility() != View.VISIBLE) {
            return true;
        }
        // Clears the progress view and banner, then resets the presenter selection, before
        // returning false.
        onValidationPassed();
        binding.getProfilePresenter().resetSelection();
        return false;
    }

    public void showProgress() {
        if (binding != null) {
            binding.paddingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onValidationPassed() {
        // Hides the padding view and removes the top banner that onValidationFailed added.
        hideProgress();
        AppUtils.removeTopBannerView(binding.rlParent);
    }

    @Override
    public void onValidationFailed() {
        showProgress();
        // Shows the padding view and adds the banner using the context captured in onAttach.
        AppUtils.addTopBanner(context, null, binding.rlParent);
    }

    @Override
    public void onSaveError() {
        showErrorGeneric();
    }

    @Override
    public void onNoChangesToSave() {
        PatientDao patientDao = new PatientDao(DatabaseManager.getInstance().acquire());
        ArrayList<PrescriptionDetails> prescriptionDetailList = (ArrayList<PrescriptionDetails>) patientDao.selectAll("");
        // Sets the session before the thread starts, so the thread reads this patient's status
        // code. getInstance must be non-null here, unlike the guarded call in onResume.
        ViewState.getInstance().setAppSession(prescriptionDetailList.get(0));
        new Thread() {
            @Override
            public void run() {
                super.run();
                // The empty-string concatenation turns the status code into the stored preference
                // text.
                UserPreferenceDao.savePreferenceValue("PreferenceRinvoqIndication", "" + ViewState.getInstance().getAppSession().getLastStatusCode());
            }

        }.start();

        AnalyticsTracker.trackFormStep(getScreenName(),
                "profile",
                "upa: profile",
                "complete",
                "",
                "",
                "gender|"+(binding.radioMale.isChecked() ? "male" : "female")
        );
        // All three conditions must hold to reach the dialog check: session settings exist, they
        // require verification and the presenter's requiresVerification flag is set.
        if (SessionAccess.hasSessionSettings() && SessionAccess.getSessionSettings().isVerificationRequired() && presenter.requiresVerification) {
            if (presenter.programId.equalsIgnoreCase("10788")) {
                // The dialog does not block, so this method returns without finishing; the dialog
                // buttons decide what happens next.
                this.showConfirmDialog();
                // programId is replaced with the configured label right after the dialog is shown,
                // so a later call compares the new value against the literal.
                presenter.programId =  ConfigRepository.getRinvoqMoaLabel(this.getString(R.string.upadac_moa_mb6_label));
            } else {
                finishScreen();
            }
        } else {
            finishScreen();
        }
    }

    @Override
    public void onNoConnection() {
        showAlertDialog();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String pageName = "profile";

        TrackingFacade.trackScreenView(
                Brand.RINVOQ,
                pageName,
                "account",
                "profile",
                ""
        );
        AnalyticsTracker.trackFormStep(getScreenName(),
                "profile",
                "upa: profile",
                "start",
                "",
                "",
                ""
        );
    }
}
