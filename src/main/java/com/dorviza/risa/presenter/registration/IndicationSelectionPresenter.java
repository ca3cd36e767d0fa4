/*
 * Lets the user pick a diagnosis from a list and gates the next step on it. The constructor starts
 * loading the list from ConfigRepository on a background thread under a loader, then posts back to
 * the view to fill the RecyclerView and dismiss the loader. The adapter's callback records the
 * tapped item. On Next, a session patient whose quantity dispensed is -1 shows an error and calls
 * onBack; anything else calls onNext and openFragment with the selected item.
 */
package com.dorviza.risa.presenter.registration;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import report.model.CodeValue;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.DividerDecoration;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.RisaDiagnosisBinding;
import com.dorviza.patientapp.presenter.PatientFormPresenter;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.utils.ConfigRepository;
import com.dorviza.risa.adapters.DiagnosisListAdapter;

import java.util.List;

public class IndicationSelectionPresenter extends PatientFormPresenter {

    private final RisaDiagnosisBinding binding;
    private final IndicationSelectionListener listener;
    /**
     * Written on the background thread and read on the UI thread only after the post.
     */
    private List<CodeValue> indications;
    /**
     * Null until an item is tapped; it is passed to openFragment as is, even when null.
     */
    private CodeValue selectedIndication;

    public IndicationSelectionPresenter(RisaDiagnosisBinding binding, IndicationSelectionListener listener) {
        super(binding.getRoot().getContext());
        this.binding = binding;
        this.listener = listener;
        initialize();
    }


    private void populateIndications() {
        if (indications != null && !indications.isEmpty()) {
            DiagnosisListAdapter diagnosisListAdapter = new DiagnosisListAdapter(this.indications, binding, this::onIndicationSelected);
            binding.primaryRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            binding.primaryRecyclerView.setNestedScrollingEnabled(false);
            binding.primaryRecyclerView.addItemDecoration(new DividerDecoration(getContext()));
            binding.primaryRecyclerView.setAdapter(diagnosisListAdapter);
        }
    }

    private void initialize() {
        fetchIndications();
    }

    /**
     * Fails only when a session patient exists with quantity dispensed -1. A null session counts
     * as valid, and the line view is shown in every case.
     */
    private boolean isIndicationValid() {
        PrescriptionDetails appSession = ViewState.getInstance().getAppSession();
        boolean isValid = true;
        if (appSession != null) {
            if (appSession.getQuantityDispensed() == -1) {
                binding.diagnosisSelectionErrorText.setVisibility(View.VISIBLE);
                isValid = false;
            } else {
                hideErrorMessage();
            }
        }
        binding.lineView.setVisibility(View.VISIBLE);
        return isValid;
    }

    private void onIndicationSelected(CodeValue data) {
            selectedIndication = data;
    }

    private void updateIndicationList() {
        if (indications != null && !indications.isEmpty()) {
            populateIndications();
        }
        // The dismiss is posted so it runs after the list is set, even when the list is empty.
        binding.getRoot().post(LoadingDialogHelper::dismiss);
    }

    private void loadIndicationsFromDb() {
        indications = ConfigRepository.getRisaDiagnosisList();
        // Posts back because the RecyclerView must be touched on the UI thread.
        binding.getRoot().post(this::updateIndicationList);
    }

    private void hideErrorMessage() {
        binding.diagnosisSelectionErrorText.setVisibility(View.GONE);
    }

    private void fetchIndications() {
        LoadingDialogHelper.show(getContext(), "");
        // A plain Thread, not tied to the fragment's lifecycle.
        new Thread(this::loadIndicationsFromDb).start();
    }

    public void onNextClicked(final View view) {
        if (isIndicationValid()) {
            listener.onNext();
            listener.openFragment(null,selectedIndication);
        } else {
            // Sets the error text plus the treatment info text as the content description, then
            // moves focus there so accessibility services read it.
            AccessibilityHelper.setDescription(binding.indicationLayout, getContext().getString(R.string.erroneous_selection_disclaimer) + binding.treatInfoText.getText());
            binding.indicationLayout.requestFocus();
            listener.onBack();
        }
    }

    public interface IndicationSelectionListener {
        void onNext();

        void onBack();

        void openFragment(Fragment fragment, CodeValue data);
    }
}
