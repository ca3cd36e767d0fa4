/*
 * Shows the missed-injection screen for one date and offers three exits: go home, log the
 * injection now, or store a schedule note against the date and go back. newInstance packs the
 * date, the calendar origin and the loading-dose flag into the arguments, onCreate copies them
 * into fields, and onCreateView then builds the texts through setupView, so the arguments must be
 * set before the fragment is created. The loading-dose flag picks the store that receives the
 * note, and the calendar flag decides whether the section view and button taps go to analytics.
 */
package com.dorviza.patientapp.ui.fragments.medicationtracking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.LoadingDoseAccess;
import com.dorviza.patientapp.access.GarnoVioDao;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.InjectionStatusBinding;
import com.dorviza.patientapp.ui.fragments.basefragment.CountdownFragment;
import com.dorviza.patientapp.utils.AnalyticsTracker;
import com.dorviza.patientapp.utils.AppUtils;

public class MissedInjectionFragment extends CountdownFragment implements View.OnClickListener {

    /**
     * Inflated only once in onCreateView and reused when the view is recreated, so the same bound
     * buttons are compared in onClick.
     */
    private InjectionStatusBinding binding;
    /**
     * Epoch milliseconds of the missed dose; onCreate falls back to the current time when the key
     * is absent, and the field stays 0 when there are no arguments at all.
     */
    private long missedDate;
    private boolean isFromCalendar;

    private static final String LOADING_DOSE_KEY = "loading_dose";
    private boolean loadingDose;

    /**
     * Fills both info texts with a login-type word chosen by the user profile, but only when a
     * profile and a context exist; otherwise they keep the layout's text. The date is formatted as
     * full month name, two-digit day and four-digit year, and all three buttons route to onClick.
     */
    private void setupView() {
        if (ViewState.getInstance().getUserProfile() != null && getContext() != null) {
            String loginType = ViewState.getInstance().getUserProfile().isMshcoUser() ? getContext().getString(R.string.loginType_mshco) : getContext().getString(R.string.loginType_humira);
            String loginType2 = ViewState.getInstance().getUserProfile().isMshcoUser() ? getContext().getString(R.string.loginType_mshco_two) : getContext().getString(R.string.loginType_humira_two);

            binding.tvInjectNowInfo.setText(String.format(getContext().getString(R.string.missed_injection_schedule_note), loginType));
            binding.tvDontInjectInfo.setText(String.format(getContext().getString(R.string.missed_injection_note), loginType2));
        }
        binding.tvDate.setText(AppUtils.formatMillis(missedDate, "MMMM dd, yyyy"));
        binding.btnLogInNow.setOnClickListener(this);
        binding.btnOk.setOnClickListener(this);
        binding.btnBeginInjectPrep.setOnClickListener(this);
    }

    /**
     * The keys written here must match those read back in onCreate.
     */
    public static MissedInjectionFragment newInstance(final long date, final boolean isFromCalendar, boolean loadingDose) {
        MissedInjectionFragment fragment = new MissedInjectionFragment();
        final Bundle bundle = new Bundle();
        bundle.putLong("missed_date", date);
        bundle.putBoolean("is_from_calendar", isFromCalendar);
        bundle.putBoolean(LOADING_DOSE_KEY, loadingDose);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void trackAction(final String buttonTitle) {
        AnalyticsTracker.trackCalendarAction(buttonTitle, "calendar", "missed injection");
    }

    /**
     * Stores the same schedule note shown in setupView against missedDate. Loading doses go to
     * LoadingDoseAccess and all others to GarnoVioDao.
     */
    private void rescheduleInjection() {
        if (getContext() != null) {
            // Starts from the text already on screen, then rebuilds the same formatted string when
            // a profile exists, so the stored note matches what setupView displayed.
            String note = binding.tvInjectNowInfo.getText().toString();
            if (ViewState.getInstance().getUserProfile() != null) {
                String loginType = ViewState.getInstance().getUserProfile().isMshcoUser() ? getContext().getString(R.string.loginType_mshco) : getContext().getString(R.string.loginType_humira);
                note = String.format(getContext().getString(R.string.missed_injection_schedule_note), loginType);
            }
            if (loadingDose) {
                LoadingDoseAccess.setMissedNotes(missedDate, note);
            } else {
                GarnoVioDao.setMissedNotesOn(missedDate, note);
            }
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reattaches the cached binding on later calls; setupView still runs each time to refresh
        // the texts and listeners.
        if (binding == null)
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_injection_missed_dose, container, false);

        setupView();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        setActionBarEnabled(true);
        setNavigationEnabled(false);
        setToolbarTitleAndRefresh(getString(R.string.titles_missed_injection_ss));
    }

    @Override
    public boolean isEligibleForRebate() {
        // Returns false when the fragment has no activity, and true only while the activity's back
        // button is not visible.
        return (getActivity() != null && getActivity().findViewById(R.id.backBtn).getVisibility() != View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Buttons are matched by identity against the bound views, and each branch logs its
        // lowercased button label only for calendar-opened screens.
        if (v == binding.btnOk) {
            navigateToHomeScreen();
            if (isFromCalendar)
                trackAction(binding.btnOk.getText().toString().toLowerCase());
        } else if (v == binding.btnLogInNow) {
            // The log screen receives false and the missed date, so the injection is recorded
            // against that date.
            showFragment2(InjectionSaveFragment.newInstance(false, missedDate), true);
            if (isFromCalendar)
                trackAction(binding.btnLogInNow.getText().toString().toLowerCase());
        } else if (v == binding.btnBeginInjectPrep) {
            // The note is written before popping the back stack, while the binding still holds the
            // on-screen text.
            rescheduleInjection();
            popBackStackSafely();
            if (isFromCalendar)
                trackAction(binding.btnBeginInjectPrep.getText().toString().toLowerCase());
        }
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            missedDate = getArguments().getLong("missed_date", System.currentTimeMillis());
            isFromCalendar = getArguments().getBoolean("is_from_calendar", false);
            loadingDose = getArguments().getBoolean(LOADING_DOSE_KEY);
        }

        // The section view is logged only when the screen was opened from the calendar.
        if (isFromCalendar)
            trackSectionView("missed injection", "calendar", "");
    }
}
