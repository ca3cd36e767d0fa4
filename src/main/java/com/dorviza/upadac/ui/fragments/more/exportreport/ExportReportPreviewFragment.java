/*
 * Builds a preview of an exported report from the status held by the session's app store, then
 * lets the user confirm sharing it. onCreateView caches the inflated root, and only on first
 * inflation does bindViews look up the section containers and populateReport fill them. The
 * sections are a date range line, symptom sections whose layout depends on the first symptom
 * assessment, a sorted list of labelled notes, individual injection rows and one combined
 * injection summary. Child views receive this fragment so they can record an expanded child
 * through setExpandedView, which collapseExpandedView and scrollToExpandedView then act on. Each
 * onResume reapplies the header setup and wires the activity's share button to a confirmation
 * dialog whose positive choice hands symptom data to SoltaRoBuilder.
 */
package com.dorviza.upadac.ui.fragments.more.exportreport;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import app.activity.ReportData;

import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.data.ReminderSchedule;
import com.dorviza.patientapp.ui.common.MessageDialogBuilder;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.ConfigRepository;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.risa.customview.InjectionReportView;
import com.dorviza.risa.customview.NotesItemView;
import com.dorviza.risa.customview.ReportAssessmentView;
import com.dorviza.risa.customview.ReportSummaryView;
import com.dorviza.risa.customview.SymptomChartItemView;
import com.dorviza.risa.customview.SoltaRoItemView;
import com.dorviza.risa.utils.SoltaRoBuilder;
import com.dorviza.upadac.ui.fragments.base.BaseUpadacFragment;
import com.dorviza.upadac.utils.AnalyticsTracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import report.model.AssessmentQuestion;
import report.model.AssessmentResponse;
import report.model.Question;
import report.model.RankedItem;
import report.model.SymptomAssessment;

/**
 * Implements View.OnClickListener so a single back control id can route to the activity's back
 * handling.
 */
public class ExportReportPreviewFragment extends BaseUpadacFragment implements View.OnClickListener {
    /**
     * Combined injection summary. It is created in populateReport only when injections are
     * included and the list is non-empty, and it is attached only when addInjectionReportIfPresent
     * finds a qualifying schedule.
     */
    ReportSummaryView injectionReportView;
    /**
     * Set in onAttach only when the host context is an Activity. onResume, handleBackPress and
     * onClick reach activity-level views or back handling through it.
     */
    private Activity activity;
    private AppTextView dateRangeText;
    /**
     * The child last recorded by setExpandedView. scrollToExpandedView needs this to be set before
     * it is called.
     */
    private View expandedView;
    private LinearLayout injectionContainer;
    private View injectionItemsDivider;
    private LinearLayout injectionReportContainer;
    private View injectionReportDivider;
    /**
     * Snapshot of the store status taken in onCreateView. populateReport reads only this, while
     * onShareConfirmed reads the store again at confirm time.
     */
    private ReportData reportData;
    private View reportContentView;
    private LinearLayout summaryContainer;
    private LinearLayout summaryListContainer;
    private View summaryRowsDivider;
    private LinearLayout symptomType11Container;
    private LinearLayout symptomType12Container;
    /**
     * Kept across onCreateView calls so the report is inflated and populated once per fragment
     * instance, not each time the view is requested again.
     */
    private View rootView = null;
    /**
     * Held so showShareDialog can refuse to open a second dialog while this one is showing.
     */
    private AlertDialog confirmDialog = null;
    /**
     * Built by buildSummaryItems and consumed by addSummaryItems. It stays null when no symptom
     * section is rendered.
     */
    private List<RankedItem> summaryItems = null;
    /**
     * First entry of the store's symptom assessments. Its code value id chooses which symptom
     * layout populateReport builds, and it keeps any earlier value when the list is empty.
     */
    SymptomAssessment firstSymptomAssessment = null;

    /**
     * Takes no arguments because the fragment reads all its data from the session in onCreateView.
     */
    public static ExportReportPreviewFragment newInstance() {
        return new ExportReportPreviewFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Captured once because it gates both the inflation and the binding below. Later calls
        // reuse the old root without rebinding.
        boolean isNewView = this.rootView == null;
        if (isNewView) {
            this.rootView = inflater.inflate(2131558614, container, false);
        }
        // reportData is refreshed on every call, but only a first call reaches bindViews, so a
        // newer status does not redraw views already built.
        if (SessionAccess.hasAppStore()) {
            this.reportData = SessionAccess.getAppStore().getStatus();
            if (SessionAccess.getAppStore().getStatus() != null && !SessionAccess.getAppStore().getStatus().getSymptomAssessments().isEmpty()) {
                this.firstSymptomAssessment = SessionAccess.getAppStore().getStatus().getSymptomAssessments().get(0);
            }
        }
        // Runs after reportData is assigned, because bindViews populates the report only when
        // reportData is non-null.
        if (isNewView) {
            bindViews();
        }
        return this.rootView;
    }

    /**
     * Returns the recorded child to its collapsed look according to its type. Option, chart and
     * notes views show their empty state and injection rows their unchecked state. Any other view
     * type, or no recorded view, is left as it is.
     */
    public void collapseExpandedView() {
        View view = this.expandedView;
        if (view != null) {
            if (view instanceof SoltaRoItemView) {
                ((SoltaRoItemView) view).showEmptyState();
            } else if (view instanceof SymptomChartItemView) {
                ((SymptomChartItemView) view).showEmptyState();
            } else if (view instanceof NotesItemView) {
                ((NotesItemView) view).showEmptyState();
            } else if (view instanceof InjectionReportView) {
                ((InjectionReportView) view).showUncheckedState();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume so that navigation, header, footer and titles are reapplied after
        // returning from another screen.
        setupContent();
        Activity activity = this.activity;
        if (activity != null) {
            // The share control belongs to the activity's layout, so its listener is set again on
            // each resume to point at this fragment. It only opens the confirmation dialog.
            activity.findViewById(2131364482).setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    ExportReportPreviewFragment.this.onShareClicked(view);
                }
            });
        }
    }

    @Override
    public boolean handleBackPress() {
        Activity activity = this.activity;
        // True only when an activity is attached and the view it looks up is not visible, with
        // INVISIBLE and GONE both counting. With no activity it is false.
        return activity != null && activity.findViewById(2131363124).getVisibility() != 0;
    }

    public void scrollToExpandedView() {
        // Reports the child as focused to its parent, and ViewGroup passes that request up so an
        // enclosing scroll container can bring the child into view.
        this.expandedView.getParent().requestChildFocus(this.expandedView, this.expandedView);
    }

    public void setExpandedView(View lastExpandedView) {
        this.expandedView = lastExpandedView;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // Only the one back control id is handled, and every other click is ignored. This relies
        // on onAttach having stored an activity.
        if (v.getId() == 2131362958) {
            this.activity.onBackPressed();
        }
    }

    @SuppressLint({"SetTextI18n"})
    private void bindViews() {
        // Every container is looked up before populateReport adds children to them. Without report
        // data they stay empty.
        this.dateRangeText = (AppTextView) this.rootView.findViewById(2131364035);
        this.summaryContainer = (LinearLayout) this.rootView.findViewById(2131362979);
        this.injectionContainer = (LinearLayout) this.rootView.findViewById(2131363020);
        this.injectionReportContainer = (LinearLayout) this.rootView.findViewById(2131363019);
        this.injectionReportDivider = this.rootView.findViewById(2131362396);
        this.summaryListContainer = (LinearLayout) this.rootView.findViewById(2131363046);
        this.summaryRowsDivider = this.rootView.findViewById(2131362398);
        this.reportContentView = this.rootView.findViewById(2131362400);
        this.injectionItemsDivider = this.rootView.findViewById(2131362397);
        this.symptomType11Container = (LinearLayout) this.rootView.findViewById(2131363087);
        this.symptomType12Container = (LinearLayout) this.rootView.findViewById(2131363022);
        if (this.reportData != null) {
            populateReport();
        }
    }

    private void setupContent() {
        // Enables navigation and header and clears footer and progress each time the screen is
        // shown, before the titles are set from string resources.
        setNavigationEnabled(true);
        setHeaderEnabled(true);
        hideFooter();
        clearProgress();
        setHeaderTitle(getString(2131953909));
        setActionBarTitle(getString(2131954069));
    }

    @SuppressLint({"SetTextI18n"})
    private void populateReport() {
        // Both ends use the same month-day-year pattern and are joined by a spaced dash, so two
        // millisecond values become one line of the form start - end.
        this.dateRangeText.setText(AppUtils.formatMillis(this.reportData.getStartDate(), "MMMM dd, yyyy") + " - " + AppUtils.formatMillis(this.reportData.getEndDate(), "MMMM dd, yyyy"));
        // Non-emptiness is checked on the current user's assessments, while the sections below
        // render the list held in reportData.
        if (this.reportData.includesSymptoms() && SessionAccess.hasCurrentUser()) {
            SessionAccess.getCurrentUser().getSymptomAssessments();
            if (!SessionAccess.getCurrentUser().getSymptomAssessments().isEmpty()) {
                addSymptomHeader(this.reportData.getSymptomAssessments());
                SymptomAssessment symptomAssessment = this.firstSymptomAssessment;
                if (symptomAssessment != null) {
                    // Code value 48 selects the split layout: two SoltaRoItemView variants plus
                    // charts for questions 11 and 12. Any other value gets the summary view, one
                    // chart per option and the assessment view instead.
                    if (symptomAssessment.getCodeValueId() == 48) {
                        addSymptomTypeTwo();
                        addSymptomTypeThree();
                        addSymptomTypeCards(this.reportData.getSymptomAssessments());
                    } else {
                        addSymptomSummaryView();
                        addSymptomOptions(this.reportData.getSymptomAssessments());
                        addRinvoqSummaryView();
                    }
                }
                // Must run before addSummaryItems, which renders the list built here.
                buildSummaryItems();
                addSummaryItems();
            }
        }
        // Rows for ordinary injections come first. addInjectionReportIfPresent then deals with the
        // schedules these rows filter out.
        if (this.reportData.includesInjections() && !this.reportData.getInjectionReports().isEmpty() && !this.reportData.getInjectionReports().isEmpty()) {
            addInjectionItems(this.reportData.getInjectionReports());
        }
        if (this.reportData.includesInjections() && !this.reportData.getInjectionReports().isEmpty()) {
            // Created fresh here so addInjectionReport has a view to bind, even though it is only
            // attached when a qualifying schedule exists.
            this.injectionReportView = new ReportSummaryView(getContext());
            addInjectionReportIfPresent(this.reportData.getInjectionReports());
        }
    }

    private void addInjectionItems(List<ReminderSchedule> injectionReportDataList) {
        // One header is inflated up front but attached only before the first qualifying row, so no
        // header appears when every schedule is filtered out.
        View injectionHeader = LayoutInflater.from(getContext()).inflate(2131558754, (ViewGroup) null, false);
        AppTextView headerLabel = (AppTextView) injectionHeader.findViewById(2131364157);
        boolean isFirstAdded = false;
        for (ReminderSchedule injectionItem : injectionReportDataList) {
            // A schedule becomes a row only if its first reminder entry maps to a site code other
            // than 10720 and has a day number that is neither 121 nor 122.
            // addInjectionReportIfPresent accepts exactly the opposite, and only the first entry
            // of each schedule is examined.
            if (injectionItem != null && injectionItem.getReminderEntries() != null && ConfigRepository.getSiteCodeForId(injectionItem.getReminderEntries().get(0).getDayNumber()) != 10720 && injectionItem.getReminderEntries().get(0).getDayNumber() != 121 && injectionItem.getReminderEntries().get(0).getDayNumber() != 122) {
                if (!isFirstAdded) {
                    headerLabel.setText(getString(2131952918));
                    this.injectionContainer.addView(injectionHeader);
                    isFirstAdded = true;
                }
                addInjectionReportItem(injectionItem);
            }
        }
    }

    private void buildSummaryItems() {
        // Timestamps already used, stored as strings, so that each timestamp yields at most one
        // item.
        List<String> ids = new ArrayList<>();
        this.summaryItems = new ArrayList();
        for (SymptomAssessment item : this.reportData.getSymptomAssessments()) {
            // Keeps the first labelled assessment for each timestamp. For example, entries
            // (100,"a"), (100,"b") and (200,"") give one item ranked 100 labelled "a": the second
            // repeats 100 and the third has an empty label.
            if (item != null && item.getLabel() != null && !item.getLabel().isEmpty() && !ids.contains(String.valueOf(item.getTimestamp()))) {
                RankedItem ri = new RankedItem();
                ri.setRank(item.getTimestamp());
                ri.setLabel(item.getLabel());
                this.summaryItems.add(ri);
                ids.add(String.valueOf(item.getTimestamp()));
            }
        }
    }

    private void addSymptomHeader(List<SymptomAssessment> symptoms) {
        // A header is added only if the first assessment has a value. Its title comes from the
        // first question of that assessment, and it stays blank when there are no questions.
        if (symptoms != null && !symptoms.isEmpty() && symptoms.get(0).getValue() != null) {
            View summaryHeader = LayoutInflater.from(getContext()).inflate(2131558754, (ViewGroup) null, false);
            AppTextView headerLabel = (AppTextView) summaryHeader.findViewById(2131364157);
            List<AssessmentQuestion> symptomAssessments = symptoms.get(0).getSymptoms();
            if (symptomAssessments != null) {
                headerLabel.setText(symptomAssessments.get(0).getReportTitle());
            }
            // The header's divider is shown only when the container already holds something, so
            // the first section has no divider above it.
            if (this.summaryContainer.getChildCount() != 0) {
                summaryHeader.findViewById(2131362402).setVisibility(0);
            }
            this.summaryContainer.addView(summaryHeader);
        }
    }

    private void addSymptomSummaryView() {
        // Returns early when the first assessment has therapy entries. addRinvoqSummaryView
        // applies the same test with the opposite outcome, so the two methods split this case
        // between them.
        if (!this.reportData.getSymptomAssessments().isEmpty() && this.reportData.getSymptomAssessments().get(0) != null && hasTherapyEntries()) {
            return;
        }
        // An empty assessment list also reaches this point, because the first test of the guard
        // fails.
        SoltaRoItemView symptomItemView = new SoltaRoItemView(getContext());
        symptomItemView.setViewUpadacSoltaRoFragment(this);
        symptomItemView.setFromUpadac(true);
        this.summaryContainer.addView(symptomItemView);
        this.reportContentView.setVisibility(0);
    }

    private void addRinvoqSummaryView() {
        // Added only when the first assessment lists therapy entries, and the view receives the
        // whole assessment list.
        if (!this.reportData.getSymptomAssessments().isEmpty() && this.reportData.getSymptomAssessments().get(0) != null && hasTherapyEntries()) {
            ReportAssessmentView symptomItemView = new ReportAssessmentView(getContext());
            symptomItemView.populateAssessments(this.reportData.getSymptomAssessments());
            symptomItemView.setUpadacViewRisaReportFragment(this);
            symptomItemView.setFromRinvoq(true);
            this.summaryContainer.addView(symptomItemView);
            this.reportContentView.setVisibility(0);
        }
    }

    private boolean hasTherapyEntries() {
        // Reads only the first assessment. Both callers confirm the list is non-empty before this
        // is evaluated.
        List<Question> therapyEntries = this.reportData.getSymptomAssessments().get(0).getAccommodations();
        return (therapyEntries == null || therapyEntries.isEmpty()) ? false : true;
    }

    private void addSymptomTypeTwo() {
        // Variant 2 goes into the question-11 container. It is added before addSymptomTypeCards
        // puts its charts into the same container, so it appears above them.
        SoltaRoItemView symptomItemView = new SoltaRoItemView(getContext(), 2);
        symptomItemView.setViewUpadacSoltaRoFragment(this);
        symptomItemView.setFromUpadac(true);
        this.symptomType11Container.addView(symptomItemView);
        this.reportContentView.setVisibility(0);
    }

    private void addSymptomTypeThree() {
        // Variant 3 goes into the question-12 container ahead of that container's charts.
        SoltaRoItemView symptomItemView = new SoltaRoItemView(getContext(), 3);
        symptomItemView.setViewUpadacSoltaRoFragment(this);
        symptomItemView.setFromUpadac(true);
        this.symptomType12Container.addView(symptomItemView);
        this.reportContentView.setVisibility(0);
    }

    private void addSymptomOptions(List<SymptomAssessment> symptomAssessments) {
        if (symptomAssessments != null) {
            List<AssessmentQuestion> symptoms = symptomAssessments.get(0).getSymptoms();
            if (symptoms != null) {
                for (AssessmentQuestion symtpom : symptoms) {
                    // Only questions whose answer type matches the resource string, ignoring case,
                    // contribute. Each option of such a question gets its own chart.
                    if (symtpom.getAnswerType() != null && symtpom.getAnswerType().equalsIgnoreCase(getString(2131952878))) {
                        if (symtpom.getOptions() != null) {
                            for (AssessmentResponse option : symtpom.getOptions()) {
                                addSymptomOptionView(symptomAssessments, option);
                            }
                        }
                    }
                }
            }
        }
    }

    private void addSymptomTypeCards(List<SymptomAssessment> symptomAssessments) {
        if (symptomAssessments != null) {
            List<AssessmentQuestion> symptoms = symptomAssessments.get(0).getSymptoms();
            if (symptoms != null) {
                for (AssessmentQuestion symptom : symptoms) {
                    // Question ids are numeric strings. Each question with id 11 or 12 adds one
                    // chart bound to the full list, so two questions with id 11 give two charts.
                    if (symptom.getAssessmentQuestionId() != null && Integer.parseInt(symptom.getAssessmentQuestionId()) == 11) {
                        addSymptomTypeEleven(symptomAssessments, 11);
                    } else if (symptom.getAssessmentQuestionId() != null && Integer.parseInt(symptom.getAssessmentQuestionId()) == 12) {
                        addSymptomTypeTwelve(symptomAssessments, 12);
                    }
                }
            }
        }
    }

    private void addSymptomTypeTwelve(List<SymptomAssessment> symptomAssessments, int type) {
        SymptomChartItemView symptomItemView = new SymptomChartItemView(getContext());
        // Same binding as addSymptomTypeEleven, but the chart is placed in the question-12
        // container.
        symptomItemView.bindAssessments(symptomAssessments, type);
        symptomItemView.setViewRisaSoltaRoFragment(this);
        symptomItemView.setFromUpadac(true);
        this.symptomType12Container.addView(symptomItemView);
    }

    private void addSymptomTypeEleven(List<SymptomAssessment> symptomAssessments, int type) {
        SymptomChartItemView symptomItemView = new SymptomChartItemView(getContext());
        symptomItemView.bindAssessments(symptomAssessments, type);
        symptomItemView.setViewRisaSoltaRoFragment(this);
        symptomItemView.setFromUpadac(true);
        this.symptomType11Container.addView(symptomItemView);
    }

    private void addSymptomOptionView(List<SymptomAssessment> symptomAssessments, AssessmentResponse options) {
        SymptomChartItemView symptomItemView = new SymptomChartItemView(getContext());
        // Receives the full assessment list together with one option, and the same option also
        // sets the chart's name.
        symptomItemView.bindAssessmentsWithOptions(symptomAssessments, options);
        symptomItemView.setOptionName(options);
        symptomItemView.setViewRisaSoltaRoFragment(this);
        symptomItemView.setFromUpadac(true);
        this.summaryContainer.addView(symptomItemView);
        this.reportContentView.setVisibility(0);
    }

    private void addInjectionReportIfPresent(List<ReminderSchedule> injectionReportData) {
        for (ReminderSchedule injectionReport : injectionReportData) {
            // Stops at the first schedule whose first entry maps to site code 10720 or has day
            // number 121 or 122, and binds the whole list, not just that schedule. With schedules
            // [A ordinary, B day 121], A becomes a row earlier and B triggers binding of [A, B]
            // here.
            if (injectionReport != null && injectionReport.getReminderEntries() != null && (ConfigRepository.getSiteCodeForId(injectionReport.getReminderEntries().get(0).getDayNumber()) == 10720 || injectionReport.getReminderEntries().get(0).getDayNumber() == 121 || injectionReport.getReminderEntries().get(0).getDayNumber() == 122)) {
                addInjectionReport(injectionReportData);
                return;
            }
        }
    }

    private void addInjectionReport(List<ReminderSchedule> injectionReportData) {
        // Reached at most once per populate, because the caller returns after its first match.
        this.injectionReportView.bindInjectionReports(injectionReportData);
        this.injectionReportView.setUpadacViewRisaReportFragment(this);
        this.injectionReportContainer.addView(this.injectionReportView);
        this.injectionReportDivider.setVisibility(0);
    }

    private void addInjectionReportItem(ReminderSchedule injectionReportData) {
        InjectionReportView injectionReportItemView = new InjectionReportView(getContext());
        injectionReportItemView.bindInjectionReport(injectionReportData);
        injectionReportItemView.setViewRisaSoltaRoFragment(this);
        injectionReportItemView.setFromUpadac(true);
        this.injectionContainer.addView(injectionReportItemView);
        // The divider is revealed with the first row, and later rows simply set it again.
        this.injectionItemsDivider.setVisibility(0);
    }

    private void addSummaryItems() {
        List<RankedItem> list = this.summaryItems;
        if (list != null && !list.isEmpty()) {
            // The order comes from RankedItem's own comparison, whose rank holds the assessment
            // timestamp.
            Collections.sort(this.summaryItems);
            View summaryHeader = LayoutInflater.from(getContext()).inflate(2131558754, (ViewGroup) null, false);
            AppTextView headerLabel = (AppTextView) summaryHeader.findViewById(2131364157);
            headerLabel.setText(getString(2131952920));
            this.summaryListContainer.addView(summaryHeader);
            for (RankedItem summaryItem : this.summaryItems) {
                NotesItemView notesItemView = new NotesItemView(getContext());
                notesItemView.bindNotes(summaryItem);
                notesItemView.setViewRisaSoltaRoFragment(this);
                notesItemView.setFromUpadac(true);
                this.summaryListContainer.addView(notesItemView);
                // Revealed with the first note, and repeated for each note after it.
                this.summaryRowsDivider.setVisibility(0);
            }
        }
    }

    private void showShareDialog() {
        Dialog dialog = this.confirmDialog;
        // Prevents a second dialog from stacking when the share button is tapped again while one
        // is open.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        MessageDialogBuilder builder = new MessageDialogBuilder();
        builder.setTitle(getResources().getString(2131953719));
        builder.setMessage(getResources().getString(2131953718));
        builder.setPositiveButton(getResources().getString(2131954031), new DialogInterface.OnClickListener() {
            @Override // android.content.DialogInterface.OnClickListener
            public final void onClick(DialogInterface dialogInterface, int which) {
                ExportReportPreviewFragment.this.onShareConfirmed(dialogInterface, which);
            }
        });
        builder.setNegativeButton(getResources().getString(2131954027), new DialogInterface.OnClickListener() {
            @Override // android.content.DialogInterface.OnClickListener
            public final void onClick(DialogInterface dialogInterface, int which) {
                ExportReportPreviewFragment.onShareDeclined(dialogInterface, which);
            }
        });
        // show returns the dialog, so its positive button (DialogInterface.BUTTON_POSITIVE, -1)
        // can be recolored once it exists.
        this.confirmDialog = builder.show(getContext());
        this.confirmDialog.getButton(-1).setTextColor(ContextCompat.getColor(requireContext(), 2131100626));
    }

    private void onShareClicked(View v) {
        // The clicked view is ignored; the only effect is opening the confirmation dialog.
        showShareDialog();
    }

    private void onShareConfirmed(DialogInterface dialog, int which) {
        // Logs the confirmation before the dialog closes and generation starts.
        AnalyticsTracker.trackLink("export", "account", "skyrizi injection and symptom data", "", "share - yes");
        dialog.dismiss();
        SoltaRoBuilder generator = new SoltaRoBuilder();
        // The store's current symptom list becomes the single element. With no store or no status
        // the outer list stays empty, and generate is still called.
        List<List<SymptomAssessment>> list = new ArrayList<>();
        if (SessionAccess.hasAppStore() && SessionAccess.getAppStore().getStatus() != null) {
            list.add(SessionAccess.getAppStore().getStatus().getSymptomAssessments());
        }
        generator.generate(list, getContext());
    }

    /**
     * Static because it uses no fragment state. It only logs the refusal and closes the dialog.
     */
    private static void onShareDeclined(DialogInterface dialog, int which) {
        AnalyticsTracker.trackLink("export", "account", "skyrizi injection and symptom data", "", "share - no");
        dialog.dismiss();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A non-activity context leaves activity null, so onResume skips the share wiring and
        // handleBackPress returns false.
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logged once per fragment creation rather than per resume, so coming back to the screen
        // is not counted again.
        AnalyticsTracker.trackScreen("preview report", "account", "skyrizi injection and symptom data", "");
    }
}
