/*
 * Shows the missed-dose screen for one dose time, passed in the arguments as epoch milliseconds
 * under "missed_date". Pressing dismiss records the missed status text as a note for that time and
 * then pops the back stack. The note is written before the screen leaves.
 */
package com.dorviza.patientapp.ui.fragments.medicationtracking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.LoadingDoseAccess;
import com.dorviza.patientapp.access.GarnoVioDao;
import com.dorviza.patientapp.ui.fragments.basefragment.CountdownFragment;

public class GarnoVioFragment extends CountdownFragment {

    /**
     * Inflated once and reused, so the dismiss listener is attached to the same button from both
     * onCreateView and onResume. The second call simply replaces the first listener.
     */
    private View rootView;
    private long missedDate;

    //region FACTORY
    public static GarnoVioFragment newInstance(final long missedDate) {
        GarnoVioFragment fragment = new GarnoVioFragment();
        Bundle args = new Bundle();
        args.putLong("missed_date", missedDate);
        fragment.setArguments(args);
        return fragment;
    }
    //endregion

    //region LIFECYCLE
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_missed_dose, container, false);
        }

        if (getArguments() != null) {
            // Falls back to the current time when the key is absent. If there are no arguments at
            // all, missedDate keeps its default of 0.
            missedDate = getArguments().getLong("missed_date", System.currentTimeMillis());
        }
        setupDismissButton();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        setActionBarEnabled(false);
        setNavigationEnabled(false);
        showLoadingOverlay();

        setToolbarTitleAndRefresh(getString(R.string.injection_status_missed));
        hideWaitingDialog();
        setupDismissButton();
    }

    @Override
    public boolean isEligibleForRebate() {
        return true;
    }
    //endregion

    //region UTILITY
    private void setupDismissButton() {
        rootView.findViewById(R.id.btn_dismiss_missed_dose)
                .setOnClickListener(this::onDismissClicked);
    }

    private void onDismissClicked(View view) {
        updateMissedDateAccess();
        popBackStackSafely();
    }
    /**
     * The missed note goes to the loading-dose store when a loading dose exists at that time,
     * otherwise to GarnoVioDao. It is never written to both.
     */
    private void updateMissedDateAccess() {
        if (LoadingDoseAccess.hasDoseAt(missedDate)) {
            LoadingDoseAccess.setMissedNotes(missedDate, getString(R.string.injection_status_missed));
        } else {
            GarnoVioDao.setMissedNotesOn(missedDate, getString(R.string.injection_status_missed));
        }
    }
    //endregion
}
