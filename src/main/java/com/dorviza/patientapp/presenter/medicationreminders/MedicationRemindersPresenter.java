/*
 * Builds the medication-reminders list. On construction it reads every subscription row through
 * the DAO and hands the rows to a ReminderAdapter, with this presenter as the selection callback.
 * It then configures the RecyclerView. Toggling an item is forwarded unchanged to the fragment
 * through SubscriptionListener. refreshReminders redraws the adapter's current list without
 * reading the database again.
 */
package com.dorviza.patientapp.presenter.medicationreminders;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.access.PatientSubscriptionDao;
import com.dorviza.patientapp.adapters.ReminderAdapter;
import com.dorviza.patientapp.customview.DividerDecoration;
import com.dorviza.patientapp.data.ContentData;
import com.dorviza.patientapp.databinding.MedicationRemindersBinding;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.presenter.PatientFormPresenter;
import com.dorviza.patientapp.ui.fragments.resourceandsaving.MedicationRemindersFragment;

import app.callbacks2.ItemSelectionListener;

import java.util.ArrayList;

public class MedicationRemindersPresenter extends PatientFormPresenter implements ItemSelectionListener {

    private final MedicationRemindersBinding binding;
    private ReminderAdapter adapter;
    /**
     * Holds the fragment passed to the constructor, so that fragment must implement
     * SubscriptionListener for the assignment to compile.
     */
    private final SubscriptionListener listener;

    public interface SubscriptionListener {
        void onSubscriptionChanged(int position, boolean isChecked);
    }

    public MedicationRemindersPresenter(MedicationRemindersBinding b, MedicationRemindersFragment l) {
        super(b.getRoot().getContext());
        binding = b;
        listener = l;
        // Runs inside the constructor, so the adapter field is set before refreshReminders can be
        // called on a constructed presenter.
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        PatientSubscriptionDao dao = new PatientSubscriptionDao(DatabaseManager.getInstance().acquire());
        // The raw cast requires the DAO's result to be an ArrayList at runtime; any other List
        // type makes this line throw ClassCastException.
        ArrayList<ContentData> cards = (ArrayList) dao.selectAll("");
        adapter = new ReminderAdapter(getContext(), cards, this);
        binding.rvMedicationReminders.setLayoutManager(new LinearLayoutManager(getContext()));
        // Stops the RecyclerView from taking part in nested scrolling with its parent.
        binding.rvMedicationReminders.setNestedScrollingEnabled(false);
        binding.rvMedicationReminders.addItemDecoration(new DividerDecoration(getContext()));
        binding.rvMedicationReminders.setAdapter(adapter);

        AccessibilityHelper.markAsHeading(binding.tvMedicationReminder);
    }

    @Override
    public void onItemSelected(int position, boolean isChecked) {
        listener.onSubscriptionChanged(position, isChecked);
    }

    public void refreshReminders() {
        // Only re-binds rows from the list the adapter already holds; rows changed in the database
        // since setup are not reloaded here.
        adapter.notifyDataSetChanged();
    }
}
