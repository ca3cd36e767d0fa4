/*
 * Shows one logged injection chosen by date and consumption log id. newInstance packs both values
 * into the fragment arguments. onCreate reads them back and also stores the date in encrypted
 * preferences. onCreateView then hands them to a CalendarInjectionLogPresenter built on the
 * inflated binding. The fragment passes itself to that presenter as its LogSelectionListener, and
 * onLogSelected responds by pushing EditInjectionFragment.
 */
package com.dorviza.patientapp.ui.reports;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.databinding.AvatarHeaderBinding;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.presenter.calendar.CalendarInjectionLogPresenter;
import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;
import com.dorviza.patientapp.utils.AnalyticsTracker;

import androidx.databinding.DataBindingUtil;

public class CalendarInjectionFragment extends BaseFragment
        implements CalendarInjectionLogPresenter.LogSelectionListener {

    private AvatarHeaderBinding binding;
    /**
     * Both are filled in onCreate from the arguments and stay 0 when no arguments were set; the
     * presenter receives them only once, in onCreateView.
     */
    private long selectedDate;
    private int consumptionLogId;

    private void onLogClicked(View view) {
        binding.getCalendarPresenter().notifyLogSelected();
    }

    /**
     * The keys here must match the ones read in onCreate; a mismatch would not fail, but would
     * leave selectedDate and consumptionLogId at 0.
     */
    public static CalendarInjectionFragment newInstance(long date, int consumptionLogId) {
        CalendarInjectionFragment fragment = new CalendarInjectionFragment();
        Bundle args = new Bundle();
        args.putLong("TAG_SELECTED_INJECTION_DATE", date);
        args.putInt("MedicationConsumptionLogId", consumptionLogId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onLogSelected(long date, int consumptionLogId) {
        // Uses the date and id supplied by the callback rather than this fragment's own fields.
        showFragment2(
                EditInjectionFragment.newInstance(
                        date, consumptionLogId),
                true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_view_injection_log, container, false);
        // onCreate runs before onCreateView, so the presenter gets the argument values rather than
        // zeros; it also receives the binding it is attached to.
        binding.setCalendarPresenter(new CalendarInjectionLogPresenter(binding,
                this, selectedDate, consumptionLogId));
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        setToolbarTitleAndRefresh(getString(R.string.confirm_injection_title));
        setActionBarEnabled(true);
        setNavigationEnabled(true);
        setToolbarTitle(getResources().getString(R.string.details_title_extra));
        hideWaitingDialog();
        showLoadingOverlay();
        if (getActivity() != null) {
            // The listener goes on a view in the host activity, not in this fragment's layout, and
            // is set again on every resume; when detached it is skipped.
            getActivity().findViewById(R.id.log_container).setOnClickListener(v -> onLogClicked(v));
        }
    }

    @Override
    public boolean isEligibleForRebate() {
        // True only while attached and while the activity's menu_drawer view is GONE or INVISIBLE.
        return getActivity() != null && getActivity().findViewById(R.id.menu_drawer).getVisibility() != View.VISIBLE;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            selectedDate = getArguments().getLong("TAG_SELECTED_INJECTION_DATE");
            consumptionLogId = getArguments().getInt("MedicationConsumptionLogId");


            // The date is saved under a different key from the argument key, and only when
            // arguments exist.
            EncryptedPrefsManager.getInstance().putLong("TAG_SELECTED_CALENDAR_DATE", selectedDate);
        }
        // Tracked on every creation, including re-creation, whether or not arguments were present.
        new AnalyticsTracker().trackScreenState("view logged injection", "calendar", "");
    }
}
