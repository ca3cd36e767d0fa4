/*
 * Shows an export options screen whose data-bound layout gets a SoltaRoPresenter holding this
 * fragment as its listener. As SoltaRoListener, the fragment receives onExport, which pushes
 * ExportReportFragment, and onReportReady with the assembled symptom lists, which opens a yes/no
 * share dialog. Yes passes the lists and the activity to ReportGenerator, and no only dismisses
 * the dialog. The binding lives in a field, so later views reuse the same root and presenter,
 * while analytics fire in onCreate and header setup in onResume.
 */
package com.dorviza.upadac.ui.fragments.more.exportreport;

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
import com.dorviza.patientapp.databinding.ExportOptionsBinding;
import com.dorviza.patientapp.ui.common.MessageDialogBuilder;
import com.dorviza.patientapp.utils.ReportGenerator;
import com.dorviza.upadac.presenter.more.SoltaRoPresenter;
import com.dorviza.upadac.ui.fragments.base.BaseUpadacFragment;
import com.dorviza.upadac.utils.AnalyticsTracker;

import java.util.List;

import report.model.SymptomAssessment;

public class HumiraExportFragment extends BaseUpadacFragment implements SoltaRoPresenter.SoltaRoListener{

    /**
     * Holds the last share dialog so a repeated onReportReady does not stack a second dialog over
     * a visible one.
     */
    private AlertDialog exportDialog;
    private ExportOptionsBinding binding;

    private void initView() {

        setNavigationEnabled(true);
        setHeaderEnabled(false);
        hideFooter();
        setHeaderTitle(getString(R.string.share_action_label));
        showBottomBar();
    }

    /**
     * The list arrives as a raw List from the dialog lambda, unchanged. The dialog is dismissed
     * before report generation starts.
     */
    private void onShareYes(final List exportList, final DialogInterface dialogInterface, final int i) {
        AnalyticsTracker.trackLink("export", "account", "humira injection and symptom data", "", "share - yes");
        dialogInterface.dismiss();
        new ReportGenerator().generate(exportList, getActivity());
    }

    private static void onShareNo(final DialogInterface dialogInterface, final int i) {
        AnalyticsTracker.trackLink("export", "account", "humira injection and symptom data", "", "share - no");
        dialogInterface.dismiss();
    }

    private void showShareDialog(final List<List<SymptomAssessment>> exportList) {
        // A share dialog that is still showing makes later ready reports return without effect.
        if ((exportDialog != null) && exportDialog.isShowing()) {
            return;
        }

        final MessageDialogBuilder builder = new MessageDialogBuilder();
        builder.setTitle(getResources().getString(R.string.lbl_load_record));
        builder.setMessage(getResources().getString(R.string.lbl_share_report));
        builder.setPositiveButton(getResources().getString(R.string.sms_yes_btn), (dialogInterface, i) -> onShareYes(exportList, dialogInterface, i));
        builder.setNegativeButton(getResources().getString(R.string.established_alert_no_btn), (dialogInterface, i) -> onShareNo(dialogInterface, i));
        exportDialog = builder.show(getActivity());
        // Button colors are set only after show(), because an AlertDialog creates its buttons when
        // it is shown.
        exportDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(requireContext(), R.color.blue));
        exportDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(requireContext(), R.color.blue));

    }

    @Override
    public void onReportReady(final List<List<SymptomAssessment>> exportList) {
        showShareDialog(exportList);
    }

    @Override
    @Nullable
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {

        // Do one time creation of the binding and its associated presenter
        if (binding == null) {
            // Because the binding survives in the field, each later onCreateView returns this same
            // root, still tied to the inflater and presenter created here.
            binding = DataBindingUtil.inflate(inflater, R.layout.upadac_fragment_generate_humira_report, container, false);
            final SoltaRoPresenter presenter = new SoltaRoPresenter(binding, this);
            binding.setPresenter(presenter);
        }
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        initView();
    }

    @Override
    public boolean handleBackPress() {

        // Returns true when no activity is attached or its web_view is VISIBLE, and false
        // otherwise.
        return !(getActivity() != null && getActivity().findViewById(R.id.web_view).getVisibility() != View.VISIBLE);
    }

    @Override
    public void onExport() {
        // Called through the listener interface and pushes the report export screen onto the back
        // stack.
        showFragment2(ExportReportFragment.newInstance(), true);
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logged once per creation, so returning to this screen does not log another view.
        AnalyticsTracker.trackScreen("humira injection and symptom data", "account", "", "");
    }
}
