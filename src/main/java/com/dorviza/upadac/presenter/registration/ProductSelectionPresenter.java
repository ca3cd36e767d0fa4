/*
 * Runs the diagnosis-selection step of registration. Building the presenter shows a loading dialog
 * and starts a background thread. That thread picks the pediatric or adult diagnosis list, then
 * hands back to the UI thread to attach the list and dismiss the dialog. The list adapter reports
 * each pick through setSelectedItem. onContinueClick then either passes the stored pick to the
 * SelectionListener or shows the selection error and announces it for accessibility. Two checks
 * read a linked session flag from different sources: label setup reads SessionAccess settings, and
 * list loading reads the ViewState app session.
 */
package com.dorviza.upadac.presenter.registration;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.customview.DividerDecoration;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.DiagnosisTreatmentBinding;
import com.dorviza.patientapp.presenter.PatientFormPresenter;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.utils.ConfigRepository;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.patientapp.utils.UiThreadHelper;
import com.dorviza.upadac.adapters.DiagnosticValuesAdapter;
import com.dorviza.upadac.data.CodeValue;

import java.util.List;

public class ProductSelectionPresenter extends PatientFormPresenter {
    private final DiagnosisTreatmentBinding binding;
    /**
     * Stays null until the adapter callback fires, and onContinueClick forwards it as-is, so the
     * listener can receive null.
     */
    private CodeValue selectedItem;
    private final SelectionListener listener;
    /**
     * Assigned on the loader thread in loadItems and read later on the UI thread in showItems.
     */
    private List<CodeValue> items;
    /**
     * Stays null when the loaded list is null or empty, so every use must check for null first.
     */
    private DiagnosticValuesAdapter adapter;

    public ProductSelectionPresenter(DiagnosisTreatmentBinding binding, SelectionListener listener) {
        super(binding.getRoot().getContext());
        this.binding = binding;
        this.listener = listener;
        // Starts loading at once, so constructing the presenter already shows a dialog and spawns
        // a thread.
        setUpView();
    }

    /**
     * Sets up the list of available treatment items.
     */
    private void setUpRecyclerView() {
        // With no items, no adapter is created and the list view is left without one.
        if (items == null || items.isEmpty())
            return;
        // The method reference lets the adapter push each chosen item back into selectedItem.
        adapter = new DiagnosticValuesAdapter(this.items, binding, this::setSelectedItem);
        binding.primaryList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.primaryList.setNestedScrollingEnabled(false);
        binding.primaryList.addItemDecoration(new DividerDecoration(getContext()));
        binding.primaryList.setAdapter(adapter);
    }

    /**
     * Prepares the view for first use, including loading items and updating labels based on the patient's account type.
     */
    private void setUpView() {
        showLoading();
        // hasSessionSettings is checked first so isLinked is never called without settings; on the
        // linked path two labels switch to other string resources and the two extra texts appear,
        // otherwise those two texts are hidden and the disclaimer texts keep their layout
        // visibility.
        if (SessionAccess.hasSessionSettings() && SessionAccess.getSessionSettings().isLinked()) {
            binding.treatInfoText.setText(binding.treatInfoText.getContext().getString(2131954324));
            binding.headerText.setText(binding.headerText.getContext().getString(2131953960));
            binding.tnfBlockerDisclaimer.setVisibility(GONE);
            binding.nrAxSpaText.setVisibility(GONE);
            binding.jpsaText.setVisibility(VISIBLE);
            binding.pjiaText.setVisibility(VISIBLE);
        } else {
            binding.jpsaText.setVisibility(GONE);
            binding.pjiaText.setVisibility(GONE);
        }
    }

    /**
     * Displays a warning if no item has been selected when trying to continue.
     */
    private boolean isProfileReady() {
        // A null profile leaves isValid true and the warning untouched, so the step counts as
        // ready.
        PrescriptionDetails profile = SessionAccess.getSessionSettings();
        boolean isValid = true;
        if (profile != null) {
            // A last status code of -1 is read as nothing chosen: the error is shown and false is
            // returned, while any other code (for example 0) hides it.
            if (profile.getLastStatusCode() == -1) {
                isValid = false;
                binding.diagnosisSelectionError.setVisibility(VISIBLE);
            } else {
                hideWarning();
            }
        }
        // The divider line is shown whatever the outcome.
        binding.lineView.setVisibility(VISIBLE);
        return isValid;
    }

    /**
     * Stores the item chosen in the list.
     */
    private void setSelectedItem(CodeValue selectedItem) {
        this.selectedItem = selectedItem;
    }

    /**
     * Shows the list of items and hides the loading dialog.
     */
    private void showItems() {
        if (items != null && !items.isEmpty())
            setUpRecyclerView();
        // Posting queues the dismiss after the current UI work, so the dialog closes after the
        // adapter is attached, and it closes even when the list is empty.
        binding.getRoot().post(LoadingDialogHelper::dismiss);
    }

    /**
     * Loads the correct diagnosis list based on the account type.
     */
    private void loadItems() {
        // The app session null check must come first; if the session is linked the pediatric list
        // loads, otherwise (including no session) the adult list loads.
        if (ViewState.getInstance().getAppSession() != null && ViewState.getInstance().getAppSession().isLinked())
            items = ConfigRepository.getUpaDiagnosisListForType("PEDIATRIC");
        else
            items = ConfigRepository.getUpaDiagnosisListForType("ADULT");
        // Views may only be touched on the UI thread, so this method hands off to showItems
        // instead of building the list here.
        UiThreadHelper.runOnUiThread(this::showItems);
    }

    /**
     * Hides any visible warning about diagnosis selection.
     */
    private void hideWarning() {
        binding.diagnosisSelectionError.setVisibility(GONE);
    }

    /**
     * Shows a loading dialog and prepares the list of items in the background.
     */
    private void showLoading() {
        LoadingDialogHelper.show(getContext(), "");
        // Each call starts a new thread, so the configuration lookup in loadItems stays off the
        // main thread.
        new Thread(this::loadItems).start();
    }

    /**
     * Handles the continue button click and moves to the next step if a selection was made.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void onContinueClick(View v) {
        // On success onProceed fires before onItemSelected, and the fragment argument is always
        // null here.
        if (isProfileReady()) {
            listener.onProceed();
            listener.onItemSelected(null, selectedItem);
        } else {
            listener.onCancel3();
            // The description joins two string resources, and the focus event makes a screen
            // reader announce it.
            AccessibilityHelper.setDescription(binding.treatInfoLayout, getContext().getString(2131954323) + getContext().getString(2131954254));
            binding.treatInfoLayout.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            // Error rows in the adapter are shown only for linked sessions and only once an
            // adapter exists.
            if (adapter != null && SessionAccess.hasSessionSettings() && SessionAccess.getSessionSettings().isLinked()) {
                adapter.setErrorViewShown(true);
                adapter.notifyDataSetChanged();
            }
        }
    }

    public interface SelectionListener {

        void onProceed();

        void onCancel3();

        void onItemSelected(Fragment fragment, CodeValue item);
    }
}
