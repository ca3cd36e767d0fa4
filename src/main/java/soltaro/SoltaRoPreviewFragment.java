/*
 * Shows the export options screen and hands its logic to SoltaRoPresenter, built with the binding
 * and this fragment as its ReportListener. The presenter reports back through two callbacks.
 * onSymptomGroupsSelected logs an export event and opens a share confirmation that generates the
 * report from the chosen groupings. onDone logs a view event and shows a new SoltaRoFragment.
 */
package soltaro;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.databinding.ExportOptionsBinding2;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.presenter.soltaro.SoltaRoPresenter;
import com.dorviza.patientapp.presenter.soltaro.SoltaRoPresenter.ReportListener;
import com.dorviza.patientapp.ui.common.MessageDialogBuilder;
import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;
import com.dorviza.patientapp.utils.AnalyticsTracker;
import com.dorviza.patientapp.utils.NetworkUtils;
import com.dorviza.patientapp.utils.ReportGenerator;

import java.util.List;

import report.model.SymptomAssessment;
import app.dialogs.AlertDialogBuilder;

/**
 * Provides ability to create a report of symptoms
 */
public class SoltaRoPreviewFragment extends BaseFragment implements ReportListener {
    private ExportOptionsBinding2 binding;
    /**
     * Held so that showExportDialog returns early while a previous confirm dialog is showing.
     */
    private androidx.appcompat.app.AlertDialog exportDialog;

    /**
     * Show custom action bar
     */
    private void setupActionBar() {
        setActionBarEnabled(true);
        // Navigation is turned off on this screen.
        setNavigationEnabled(false);
        showLoadingOverlay();
        hideWaitingDialog();
        setToolbarTitleAndRefresh(getString(R.string.preview_report_title));
    }

    /**
     * Closes the dialog, then sends the current time as the share date when connected, or stores
     * it under "ShareReportDate" when not. It then generates the report from the groupings
     * captured when the dialog was built.
     */
    private void exportReport(List<List<SymptomAssessment>> userSymptoms, DialogInterface dialog, int which) {
        dialog.dismiss();

        if (NetworkUtils.isConnected(requireContext())) {
            new AlertDialogBuilder(getContext(), true).sendShareReportDate(System.currentTimeMillis());
        } else {
            EncryptedPrefsManager.getInstance().putLong("ShareReportDate", System.currentTimeMillis());
        }
        new ReportGenerator().generate(userSymptoms, getActivity());
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * The groupings are captured by the positive-button lambda, so the export uses exactly what
     * the presenter passed in.
     */
    private void showExportDialog(final List<List<SymptomAssessment>> userSymptoms) {
        if (exportDialog != null && exportDialog.isShowing()) {
            return;
        }
        MessageDialogBuilder dialogBuilder = new MessageDialogBuilder();
        dialogBuilder.setTitle(getResources().getString(R.string.export_report_message_title));
        dialogBuilder.setMessage(getResources().getString(R.string.export_report_message));
        dialogBuilder.setPositiveButton(getResources().getString(R.string.share), (dialog, which) -> exportReport(userSymptoms, dialog, which));
        dialogBuilder.setNegativeButton(getResources().getString(R.string.cancel), (dialog, which) -> dismissDialog(dialog, which));
        exportDialog = dialogBuilder.show(getActivity());
    }

    @Override
    public void onSymptomGroupsSelected(List<List<SymptomAssessment>> userSymptoms) {
        AnalyticsTracker.trackCalendarReport("export", "calendar", "preview report");
        showExportDialog(userSymptoms);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding and presenter are created only on the first call. Later calls return the
        // same root view, so one presenter serves the fragment instance for its whole life.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_generate_symptom_report, container, false);
            SoltaRoPresenter presenter = new SoltaRoPresenter(binding, this);
            binding.setSoltaRoPresenter(presenter);
            AccessibilityHelper.markAsHeading(binding.titleText);
        }
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        setupActionBar();
    }

    @Override
    public boolean isEligibleForRebate() {
        // True only when an activity is attached and its navigation view is invisible or gone.
        return getActivity() != null && getActivity().findViewById(R.id.navigation).getVisibility() != View.VISIBLE;
    }

    @Override
    public void onDone() {
        AnalyticsTracker.trackCalendarReport("view", "calendar", "preview report");
        showFragment2(SoltaRoFragment.newInstance(), true);
    }
}
