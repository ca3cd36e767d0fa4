/*
 * Shows the symptom export options screen, whose actions are driven by a SymptomDatesPresenter
 * bound to the layout, and reacts to that presenter's callbacks. An export result arrives in
 * onDataChanged and opens a confirmation dialog, and confirming hands the assessment lists to a
 * ReportGenerator. onCancel2 opens the report viewing screen instead.
 */
package com.dorviza.risa.ui.fragments.more.exportreport;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.databinding.ExportOptionsBinding3;
import com.dorviza.patientapp.ui.common.MessageDialogBuilder;
import com.dorviza.patientapp.utils.ReportGenerator;
import com.dorviza.risa.presenter.more.SymptomDatesPresenter;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;
import com.dorviza.risa.utils.AnalyticsTracker;

import java.util.List;

import report.model.SymptomAssessment;

public class SymptomExportFragment extends BaseRisaFragment implements SymptomDatesPresenter.SymptomDatesListener{

    private ExportOptionsBinding3 binding;
    private AlertDialog dialog;
    public SymptomExportFragment(){
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsTracker.trackRisaPage("symptom data", "account","","");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        if (binding == null) {
            // Inflated only once per fragment instance. Later onCreateView calls return the same
            // root and presenter instead of building new ones.
            binding = DataBindingUtil.inflate(inflater, R.layout.risa_fragment_generate_humira_report, container, false);
            // The presenter receives the binding and this fragment as its SymptomDatesListener,
            // which is how onDataChanged and onCancel2 get called.
            SymptomDatesPresenter presenter = new SymptomDatesPresenter(binding, this);
            binding.setPresenter(presenter);
        }
        return binding.getRoot();
    }

    @Override
    public boolean onBackPressed() {
        return getActivity() != null && (getActivity().findViewById(R.id.not_visible)).
                getVisibility() != View.VISIBLE;
    }

    @Override
    public void onResume() {
        super.onResume();
        setupView();
    }

    /**
     * Method which setups the export view.
     */
    private void setupView(){
        // Runs on every resume. The progress bar is hidden and then shown again, so it ends up
        // visible.
        setNavigationEnabled(true);
        setToolbarEnabled(false);

        /* Hides the progress bar. */
        hideProgressBar();
        setTitleAndShowBanner(getString(R.string.title_symptoms));

        /* This method is used to initialize the progress bar. */
        showProgressBar();
    }

    @Override
    public void onDataChanged(List<List<SymptomAssessment>> data) {
        AnalyticsTracker.trackPageInteraction("symptom data", "account","","","export");
        // The data from the presenter is captured by the dialog's export button and passed on
        // unchanged.
        showExportDialog(data);
    }

    @Override
    public void onCancel2() {
        AnalyticsTracker.trackPageInteraction("symptom data", "account","","","view");
        showFragment2(HumiraReportFragment.newInstance(), true);
    }

    /**
     * Shows a dialog to confirm exporting the report.
     */
    private void showExportDialog(final List<List<SymptomAssessment>> data) {
        // Returns while an earlier confirmation is still showing, so repeated export taps open
        // only one dialog.
        if (dialog != null && dialog.isShowing())
            return;

        MessageDialogBuilder messageDialogBuilder = new MessageDialogBuilder();
        messageDialogBuilder.setTitle(getResources()
                        .getString(R.string.export_report));
        messageDialogBuilder.setMessage(getResources().getString(R.string.export_report_message));
        messageDialogBuilder.setPositiveButton(getResources().getString(R.string.export_text), (dialog, which) -> onExportConfirmed(data, dialog, which));
        messageDialogBuilder.setNegativeButton(getResources().getString(R.string.dialog_not_now_text), (dialog, which) -> dismissDialog6(dialog, which));
        // Only the positive button gets a custom color here; the negative button keeps the
        // dialog's default.
        dialog = messageDialogBuilder.show(getActivity());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(
                requireContext(), R.color.alert_dialog_positive_button_color));
    }

    private static void dismissDialog6(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Dismisses the dialog first, then generates the report from the captured lists against the
     * hosting activity.
     */
    private void onExportConfirmed(List data, DialogInterface dialog, int which) {
        dialog.dismiss();
        ReportGenerator soltaRoGenerator = new ReportGenerator();
        soltaRoGenerator.generate(data, getActivity());
    }
}
