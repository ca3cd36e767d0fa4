/*
 * Drives one card in a symptom-history list. It binds a stored assessment's date and summary into
 * the card holder, opens an inline three-tab editor when the card is tapped, and handles save,
 * cancel, clear and delete. The card's entry sits at index position - 3 of SymptomCardAdapter's
 * static assessments list. The form being edited is the SurveySession singleton's next section:
 * startSymptomForm sets it, and setupTabs and saveForm read it. Saving runs PelteBexSaver, whose
 * callbacks log, sync and rebuild the list, while cancelling runs SymptomHistoryLoader and
 * onResultsLoaded restores the stored copy. Static fields on SymptomCardAdapter are shared by
 * every card presenter.
 */
package com.dorviza.risa.presenter.activity;

import app.analytics.SkyriziAnalyticsKt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.activity.ActivityItem;
import app.activitylog.ActivityLogger;
import app.symptoms.CreateSymptomsLogService;
import app.symptoms.DeleteDormeToService;

import com.dorviza.patientapp.access.DormeToAccess;
import com.dorviza.patientapp.data.SurveySession;
import com.dorviza.patientapp.task.SymptomHistoryLoader;
import com.dorviza.patientapp.task.PelteBexSaver;
import com.dorviza.patientapp.ui.common.DatePickerDialogBuilder;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.NetworkUtils;
import com.dorviza.patientapp.utils.StringUtils;
import com.dorviza.patientapp.validator.ValidatedEditText;
import com.dorviza.risa.R;
import com.dorviza.risa.adapters.PatientDataPagerAdapter;
import com.dorviza.risa.adapters.SymptomCardAdapter;
import com.dorviza.risa.adapters.SymptomTabsPagerAdapter;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;
import com.dorviza.risa.ui.fragments.activity.EditAccommodationsFragment;
import com.dorviza.risa.ui.fragments.activity.NotesFragment;
import com.dorviza.risa.ui.fragments.activity.EditNotesFragment;
import com.dorviza.risa.ui.fragments.activity.SummaryFragment;
import com.dorviza.risa.ui.fragments.activity.SymptomSummaryFragment;
import com.dorviza.risa.ui.fragments.activity.SymptomTabOneFragment;
import com.dorviza.risa.ui.fragments.activity.SymptomUpdateFragment;
import com.dorviza.risa.ui.fragments.activity.EditSymptomsFragment;
import com.dorviza.risa.utils.RisaUtils;
import com.dorviza.risa.utils.ViewAnimationHelper;
import com.google.android.material.tabs.TabLayout;

import app.util3.Logger;

import report.model.AssessmentQuestion;
import report.model.Question;
import report.model.SymptomAssessment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Listens to three sources: save progress from PelteBexSaver, reload results from
 * SymptomHistoryLoader, and onCardsUpdated calls from the tab fragments, which decide whether the
 * save button is enabled.
 */
public class SymptomHistoryCardPresenter implements PelteBexSaver.PelteBexListener, SymptomHistoryLoader.ResultListener, SymptomCardAdapter.CardUpdateCallback {

    /**
     * Views of this one card; every text update, panel animation and click listener goes through
     * it.
     */
    private final SymptomCardAdapter.ActivityCardHolder holder;
    /**
     * Timestamp the assessment had when editing started. It is used to detect a change of day, to
     * delete the old record and to match reloaded data in onResultsLoaded.
     */
    private long originalDate;
    private final FragmentManager fragmentManager;
    /**
     * Adapter position of the card. The assessments index is position - 3, so position 3 maps to
     * index 0, and bindView expects a position of at least 3.
     */
    private final int position;
    private final RecyclerView recyclerView;
    private final BaseRisaFragment baseFragment;
    /**
     * Custom tab views inflated by setupTabs and replaced each time it runs.
     */
    View firstTab;
    View secondTab;
    View thirdTab;
    /**
     * Session section captured by setupTabs and read by onCardsUpdated, hasFormContent and
     * hasRequiredSymptoms. While it is null, onCardsUpdated does nothing.
     */
    private SymptomAssessment form;

    /**
     * Stores the collaborators and binds at once, so the holder shows data and has its listeners
     * as soon as the presenter exists.
     */
    public SymptomHistoryCardPresenter(Context context, SymptomCardAdapter.ActivityCardHolder holder, int currentPosition, FragmentManager fragmentManager, RecyclerView recyclerView, BaseRisaFragment baseFragment) {
        this.context = context;
        this.holder = holder;
        this.position = currentPosition;
        this.fragmentManager = fragmentManager;
        this.recyclerView = recyclerView;
        this.baseFragment = baseFragment;
        bindView();
    }


    /**
     * Opens the editor for this card. isRefreshing is set first so that later bindView calls skip
     * collapsing the shared expanded panels; onFinished and onResultsLoaded clear it again.
     */
    private void startSymptomForm(View view) {
        SymptomCardAdapter.isRefreshing = true;

        // Makes this card's assessment the session's next section, which setupTabs then reads as
        // form and saveForm reads as the edited copy.
        SurveySession.getInstanceOrCreate().setNextSection(SymptomCardAdapter.assessments.get(position - 3).getSymptomAssessment());
        // Marks this card as selected so that bindView reopens its tabs when the view is rebound.
        SymptomCardAdapter.selectedAssessment = SymptomCardAdapter.assessments.get(position - 3);
        // Snapshot of the date before any edit, compared with selectedDate on save and on finish.
        originalDate = SymptomCardAdapter.assessments.get(position -3).getSymptomAssessment().getTimestamp();
        // The spacer stays hidden while the editor is open; showContentLayout makes it visible
        // again.
        holder.spacerView.setVisibility(View.GONE);
        setupTabs(position);
        SkyriziAnalyticsKt.trackModifySymptomStep("track symptoms",
                "start",
                "form-initiation",
                "",
                "",
                "",
                "",
                "",
                "");
    }

    /**
     * No dialog is shown here. The method starts SymptomHistoryLoader with argument 1 and this
     * presenter as listener, and onResultsLoaded then replaces the card's assessment with the
     * loaded copy, which throws away unsaved edits.
     */
    private void showCancelDialog(View view) {
        SymptomHistoryLoader taskLoader = new SymptomHistoryLoader(context, 1);
        taskLoader.setListener(this);
        taskLoader.start();
        SkyriziAnalyticsKt.trackModifySymptomsLink("track symptoms","cancel");
    }

    /**
     * Swaps the summary panel for the edit panel; cancelDelete reverses the swap. It also
     * refreshes hint and footnote on name-list questions of form, which setupTabs has set.
     */
    private void onClearClick(View view) {
        // Animates the edit panel to its measured natural height rather than a fixed size.
        ViewAnimationHelper.animateHeight(holder.editPanel, SymptomCardAdapter.measureHeight(holder.editPanel));
        ViewAnimationHelper.collapseAndHide(holder.summaryPanel);
        SkyriziAnalyticsKt.trackModifySymptomsLink("track symptoms", "delete");
        for (AssessmentQuestion asq : form.getSymptoms()) {
            if(asq.getAnswerType().equalsIgnoreCase(context.getString(R.string.answer_text_symptom_name_list))) {
                asq.setHint(StringUtils.joinAnswers(asq.getTags()));
                asq.setFootnote(StringUtils.joinAnswers(asq.getSortedTags()));
            }
        }
    }

    /**
     * Hides the keyboard and redraws the card summary from the edited session section. It then
     * either stops on a date clash or persists the assessment through PelteBexSaver, and finally
     * sends a completion analytics event describing form.
     */
    private void saveForm(SymptomAssessment cardAssessment, View view) {
        hideKeyboard();

        List<SymptomAssessment> allSymptomAssessments = new ArrayList<SymptomAssessment>();
        SymptomAssessment symptomAssessment;
        TextView label = holder.labelText;
        TextView footer = holder.footerText;
        // The edited copy lives in the session, while cardAssessment is the object captured when
        // the card was bound; the code-48 summary reads cardAssessment.
        symptomAssessment = SurveySession.getInstanceOrCreate().getNextSection();
        // Same three-way order as bindView: selected options win, then selected symptoms, and
        // otherwise only the label is shown.
        if (SymptomCardAdapter.getSelectedOptionCount(symptomAssessment, context)> 0) {
            footer.setText(context.getString(R.string.label_form_not_sure_symptoms));
            label.setVisibility(View.VISIBLE);
            label.setText(SymptomCardAdapter.joinSelectedOptions(symptomAssessment, context));
            showContentLayout();
        } else if (SymptomCardAdapter.getSelectedSymptomCount(symptomAssessment, context) > 0) {
            // For code values other than 46 and 48, footer and label keep whatever they showed
            // before.
            if (cardAssessment.getCodeValueId() == 46) {
                footer.setText(context.getString(R.string.label_symptoms_in_track));
                label.setVisibility(View.GONE);
            } else if (cardAssessment.getCodeValueId() == 48) {
                footer.setText(context.getString(R.string.label_form_not_sure_symptoms));
                label.setVisibility(View.VISIBLE);
                label.setText(SymptomCardAdapter.getSymptomSummary(cardAssessment, context));
                label.setMaxLines(1);
                label.setEllipsize(TextUtils.TruncateAt.END);
            }
            showContentLayout();
        } else {
            footer.setText(context.getString(R.string.label_track_symptoms));
            label.setText(symptomAssessment.getLabel());
            label.setVisibility(View.VISIBLE);
            showContentLayout();
        }
        // A clash is reported only when the date moved to a different day that already holds an
        // assessment, so saving on the original day never trips it. The early return also skips
        // the analytics block below.
        if (!AppUtils.isSameDay(selectedDate,originalDate) && SymptomCardAdapter.hasAssessmentOn(selectedDate)) {
            RisaUtils.showHomeOkDialog(context, context.getString(R.string.dialog_symptom_already_exists_msg), context.getString(R.string.error_there_was_a_problem));
            return;
        } else {
            SkyriziAnalyticsKt.trackModifySymptomsLink("track symptoms", "update");
            // 0 means no date was ever chosen, so the current time is used.
            if (selectedDate == 0)
                selectedDate = Calendar.getInstance().getTimeInMillis();

            // The timestamp comes from dateSetListener, which sets it to midnight and clamps it to
            // the cutoff and to now.
            symptomAssessment.setTimestamp(this.selectedDate);
            String dateText = AppUtils.formatMonthDay(this.selectedDate);
            holder.titleText.setText(dateText);
            for (AssessmentQuestion asq : symptomAssessment.getSymptoms()) {
                if(asq.getAnswerType().equalsIgnoreCase(context.getString(R.string.answer_text_symptom_name_list))) {
                    asq.setHint(StringUtils.joinAnswers(asq.getTags()));
                    asq.setFootnote(StringUtils.joinAnswers(asq.getSortedTags()));
                }
            }
            // Attachments are rebuilt from the edited assessment and its code value before saving.
            symptomAssessment.setAttachments(SymptomCardAdapter.buildInjectionItems(symptomAssessment, symptomAssessment.getCodeValueId()));
            allSymptomAssessments.add(symptomAssessment);
            // Writes the edited section back into the shared list, so rebinding this position
            // shows the new data.
            if (SymptomCardAdapter.assessments.get(position - 3) != null) {
                SymptomCardAdapter.assessments.get(position - 3).setSymptomAssessment(symptomAssessment);
            }
            // Saves the single-item list. Passing originalDate together with selectedDate lets the
            // saver report a moved date through onDateUpdated; onIdsSaved and onFinished follow.
            new PelteBexSaver(this, true,originalDate, 1,selectedDate).execute(allSymptomAssessments);
        }

        // Builds a pipe-and-colon analytics string, such as "date|<month dd,
        // yyyy>:symptom|fatigue, rash:location|no:notes|yes", with the date lowercased.
        StringBuilder bld = new StringBuilder("date|" + AppUtils.formatDate(new Date(form.getTimestamp()), "MMMM dd, yyyy").toLowerCase() + ":symptom|");
        if (form != null && form.getSymptoms() != null) {
            for (AssessmentQuestion question : form.getSymptoms()) {
                if (question.getAnswerType().equalsIgnoreCase(context.getString(R.string.answer_text_symptom_name_list))) {
                    question.setHint(StringUtils.joinAnswers(question.getTags()));
                    question.setFootnote(StringUtils.joinAnswers(question.getSortedTags()));
                    if (!question.getTags().isEmpty()){
                        // A tag list [Fatigue, Rash] prints as "[Fatigue, Rash]"; the substring
                        // drops the brackets, which leaves "fatigue, rash" once lowercased.
                        String val = question.getTags().toString();
                        bld.append(val.substring(1,val.length() -1).toLowerCase());
                    }else {
                        bld.append("no");
                    }
                }
            }
            // The accommodation segment is added only when accommodations exist and are not empty;
            // answers come from the selections, and an empty selection appends "no".
            if(form.getAccommodations() != null && !form.getAccommodations().isEmpty()) {
                bld.append(":accommodation|");
                for (Question question : form.getAccommodations()) {
                    if (question.getAssessmentAnswerType().equalsIgnoreCase(context.getString(R.string.answer_text_symptom_name_list))) {
                        question.setNote(StringUtils.joinAnswers(question.getExtras()));
                        if (!question.getSelections().isEmpty()){
                            String val = question.getSelections().toString();
                            bld.append(val.substring(1,val.length() -1).toLowerCase());
                        }else {
                            bld.append("no");
                        }
                    }
                }
            }

            // One location segment is appended for each location-type question, so a form with two
            // such questions yields two segments.
            for (AssessmentQuestion question : form.getSymptoms()) {
                if (question.getAnswerType().equalsIgnoreCase(context.getString(R.string.answer_text_symptom_location))) {
                    if (question.getChoices() != null && !question.getChoices().isEmpty()) {
                        bld.append(":location|yes");
                    } else {
                        bld.append(":location|no");
                    }
                }
            }
            // The notes flag is "yes" only for a non-empty label.
            if (form.getLabel() != null && !form.getLabel().isEmpty()) {
                bld.append(":notes|yes");
            } else {
                bld.append(":notes|no");
            }
            SkyriziAnalyticsKt.trackModifySymptomStep("track symptoms", "complete", "form-submission", "", "", bld.toString(), "form", "symptom tracker", "primary");
        }
    }

    /**
     * Clears the selection, collapses the shared expanded panels, removes the list entry, deletes
     * stored rows for originalDate with type 1, then logs and syncs in the background and rebuilds
     * the list. Any exception is logged and the remaining steps are skipped.
     */
    private void deleteSymptomForm(View view) {
        SymptomCardAdapter.selectedAssessment = null;
        SkyriziAnalyticsKt.trackDeleteActivityConfirm("yes, delete");
        try {
            ViewAnimationHelper.collapse(SymptomCardAdapter.firstCardFooter);
            ViewAnimationHelper.collapseAndHide(SymptomCardAdapter.firstCardFooter);
            // The guard keeps the index position - 3 from going negative.
            if(position > 2) {
                SymptomCardAdapter.assessments.remove(position - 3);
            }
            DormeToAccess.deleteByDateAndDrugType(originalDate, 1);
            // scheduleUpdate runs off the main thread. shutdown still lets the queued task finish
            // and then releases the thread.
            ExecutorService deleteExecutor = Executors.newSingleThreadExecutor();
            deleteExecutor.execute(() -> scheduleUpdate(originalDate));
            deleteExecutor.shutdown();
            // A fresh adapter rebinds every card from the shared list now that the entry is gone.
            SymptomCardAdapter adapter = new SymptomCardAdapter(context, fragmentManager, recyclerView, baseFragment);
            recyclerView.setAdapter(adapter);
        } catch (Exception e) {
            Logger.logError(e.getMessage());
        }

    }

    /**
     * Restores the summary panel and hides the edit panel, undoing onClearClick.
     */
    private void cancelDelete(View view) {
        SkyriziAnalyticsKt.trackDeleteActivityConfirm("cancel");
        ViewAnimationHelper.expand(holder.summaryPanel);
        ViewAnimationHelper.collapseAndHide(holder.editPanel);
    }

    /**
     * Closes the dialog; the button index is ignored.
     */
    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private final Context context;
    /**
     * Kept so that showDatePicker can refuse to open a second picker while one is shown.
     */
    private DatePicker datePicker;
    private final DialogInterface.OnClickListener dismissListener = (dialog, which) -> dismissDialog(dialog, which);
    /**
     * Last builder shown; dateSetListener reads the chosen day from its picker.
     */
    private DatePickerDialogBuilder dateDialog;

    /**
     * Date field of the card, assigned in setupTabs; onPageSelected uses it to hide the keyboard.
     */
    private ValidatedEditText dateEditText;
    /**
     * Selected day in millis. 0 means unset, and saveForm replaces it with the current time.
     */
    private long selectedDate = 0L;
    /**
     * Logs a deletion for the given date with type 1, then pushes deletions for type 1 only when a
     * network is available. Called from the delete executor and from onDateUpdated.
     */
    private void scheduleUpdate(long symptomDate) {
        new ActivityLogger().logDeletion(symptomDate, 1);
        boolean isConnected = NetworkUtils.isNetworkAvailable(context);
        if (isConnected) {
            new DeleteDormeToService(context).syncDeletionsForDrug(1);
        }
    }
    /**
     * Sorts newest first by comparing entry dates as decimal strings. For millisecond timestamps
     * with the same digit count this matches numeric order.
     */
    private static int compareByDate(ActivityItem o1, ActivityItem o2) {
        return Long.toString(o2.getEntryDate()).compareTo(Long.toString(o1.getEntryDate()));
    }

    /**
     * Runs 500 ms after a save. It zeroes the shared footer height, sizes the shared host to its
     * measured height plus the extra height of its label text, scrolls to this card and re-syncs
     * the spacer.
     */
    private void adjustRecyclerHeight() {
        SymptomCardAdapter.firstCardFooter.getLayoutParams().height = 0;
        SymptomCardAdapter.firstCardFooter.requestLayout();

        SymptomCardAdapter.firstCardHost.getLayoutParams().height = SymptomCardAdapter.measureHeight(SymptomCardAdapter.firstCardHost) + measureTextHeight((TextView) SymptomCardAdapter.firstCardHost.findViewById(R.id.editTextLabel));

        SymptomCardAdapter.firstCardHost.requestLayout();
        recyclerView.scrollToPosition(position);
        showContentLayout();
    }

    /**
     * The resize is posted so that it runs after layout, when bottomPanel.getHeight() returns a
     * real size instead of 0.
     */
    private void showContentLayout() {
        holder.spacerView.setVisibility(View.VISIBLE);
        holder.spacerView.post(this::syncDividerHeight);
    }

    /**
     * Makes the spacer exactly as tall as the bottom panel.
     */
    private void syncDividerHeight() {
        holder.spacerView.getLayoutParams().height =
                holder.bottomPanel.getHeight();
        holder.spacerView.requestLayout();
    }

    /**
     * Applies spacing of 60 and 60 to the tabs; setupTabs posts it so that it runs after the tab
     * layout has been laid out.
     */
    private static void setTabIconSize(SymptomCardAdapter.ActivityCardHolder holder) {
        SymptomCardAdapter.setTabSpacing(holder.tabLayout, 60, 60);
    }

    /**
     * Opens the picker only on ACTION_UP, so each tap opens it once. Returning false lets the
     * field still handle the touch itself.
     */
    private boolean onDateTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            SkyriziAnalyticsKt.trackModifySymptomsLink("track symptoms","date");
            showDatePicker();
        }
        return false;
    }

    /**
     * Registers this presenter as save-state listener on the three tab fragments.
     */
    private void bindPageListeners(PatientDataPagerAdapter adapter, SymptomTabsPagerAdapter risaTrackPsaSymptomTabPageAdapter, ViewPager viewPagerTrackSymptoms) {
        // instantiateItem returns the fragments for pages 0 to 2, and each cast assumes that
        // adapter's page order. One of two adapter types is expected.
        if ( adapter  != null) {
            SymptomTabOneFragment tab1 = (SymptomTabOneFragment) adapter.instantiateItem(viewPagerTrackSymptoms,0);
            SummaryFragment tab2 = (SummaryFragment) adapter.instantiateItem(viewPagerTrackSymptoms, 1);
            EditNotesFragment tab3 = (EditNotesFragment) adapter.instantiateItem(viewPagerTrackSymptoms,2);
            tab1.setSaveButtonStateListener(this);
            tab2.setSaveButtonStateListener(this);
            tab3.setSaveButtonStateListener(this);
        } else if ( risaTrackPsaSymptomTabPageAdapter  != null) {
        SymptomSummaryFragment tab1 = (SymptomSummaryFragment) risaTrackPsaSymptomTabPageAdapter.instantiateItem(viewPagerTrackSymptoms,0);
        SymptomUpdateFragment tab2 = (SymptomUpdateFragment) risaTrackPsaSymptomTabPageAdapter.instantiateItem(viewPagerTrackSymptoms,1);
        NotesFragment tab3 = (NotesFragment) risaTrackPsaSymptomTabPageAdapter.instantiateItem(viewPagerTrackSymptoms,2);
        tab1.setSaveButtonStateListener(this);
        tab2.setSaveButtonStateListener(this);
        // The notes page of this adapter uses setSaveStateListener rather than
        // setSaveButtonStateListener.
        tab3.setSaveStateListener(this);
        }
    }

    /**
     * Registers this presenter as save-state listener on the symptom, accommodation and notes tabs.
     */
    private void bindThirdPageListeners(PatientDataPagerAdapter adapter, ViewPager viewPagerTrackSymptoms) {
        // Used for code values 49 and 50. It casts pages 0 to 2 to the symptoms, accommodations
        // and notes fragments and does nothing without an adapter.
        if ( adapter  != null) {
            EditSymptomsFragment tab1 = (EditSymptomsFragment) adapter.instantiateItem(viewPagerTrackSymptoms,0);
            EditAccommodationsFragment tab2 = (EditAccommodationsFragment) adapter.instantiateItem(viewPagerTrackSymptoms, 1);
            EditNotesFragment tab3 = (EditNotesFragment) adapter.instantiateItem(viewPagerTrackSymptoms,2);
            tab1.setSaveButtonStateListener(this);
            tab2.setSaveButtonStateListener(this);
            tab3.setSaveButtonStateListener(this);
        }
    }

    /**
     * Builds the inline editor in the holder found at position. If that holder is null nothing
     * happens. It creates three custom tabs, picks a pager adapter by code value and keeps tabs
     * and pager in sync. It also collapses the card that was expanded before, records this card's
     * panels as the shared expanded ones, fills the date field and disables save until
     * onCardsUpdated enables it.
     */
    @SuppressLint({"ClickableViewAccessibility", "InflateParams"})
    private void setupTabs(int position){
        // Get SymptomCardAdapter - holder instance
        SymptomCardAdapter.ActivityCardHolder symptomTracker = (SymptomCardAdapter.ActivityCardHolder) SymptomCardAdapter.getHolderAt(position);

        TextView firstTabLabel;
        TextView secondTabLabel;
        TextView thirdTabLabel;

        // Supplies smallestScreenWidthDp for the two-line layout choice; 400 dp or less counts as
        // narrow.
        Configuration configuration = context.getResources().getConfiguration();

        if (null != symptomTracker) {
            // Reads the section that startSymptomForm or a rebind placed in the session.
            form = SurveySession.getInstanceOrCreate().getNextSection();
            // Code 48 forms use two-line tab labels on narrow screens
            if (form.getCodeValueId() == 48 &&
                    configuration.smallestScreenWidthDp <=400) {
                // Inflate the tab views
                firstTab = LayoutInflater.from(context).inflate(R.layout.custom_tab_layout_two_line, null);
                secondTab = LayoutInflater.from(context).inflate(R.layout.custom_tab_layout_two_line, null);
                thirdTab = LayoutInflater.from(context).inflate(R.layout.custom_tab_layout_two_line, null);

            } else {
                // Inflate the tab views
                firstTab = LayoutInflater.from(context).inflate(R.layout.custom_tab_layout_one_line, null);
                secondTab = LayoutInflater.from(context).inflate(R.layout.custom_tab_layout_one_line, null);
                thirdTab = LayoutInflater.from(context).inflate(R.layout.custom_tab_layout_one_line, null);
            }

            // Without this, every rebind would append three more tabs to those already present.
            symptomTracker.tabLayout.removeAllTabs();

            // Set the tab text label
            firstTabLabel = firstTab.findViewById(R.id.tv_tab_text);
            SymptomCardAdapter.applyPrimaryFont(firstTabLabel, context);
            // Default labels; the code-value branches below may overwrite them, and other code
            // values keep these.
            firstTabLabel.setText(context.getString(R.string.label_date_and_symptoms));

            secondTabLabel = secondTab.findViewById(R.id.tv_tab_text);
            secondTabLabel.setText(context.getString(R.string.label_symptoms_in_track));

            if (form != null) {
                if (form.getCodeValueId() == 46) {
                    firstTabLabel.setText(context.getString(R.string.label_date_and_symptoms));
                    secondTabLabel.setText(context.getString(R.string.label_symptoms_in_track));
                } else if (form.getCodeValueId() == 48) {
                    firstTabLabel.setText(context.getString(R.string.label_date_and_symptoms_two_line));
                    secondTabLabel.setText(context.getString(R.string.label_abdominal_symptom));
                } else if (form.getCodeValueId() == 49 ||
                        form.getCodeValueId() == 50) {
                    firstTabLabel.setText(context.getString(R.string.label_date_and_symptoms));
                    secondTabLabel.setText(context.getString(R.string.label_injection_pain_and_accommodations));
                }
            }

            // Set the tab text label
            thirdTabLabel = (TextView) thirdTab.findViewById(R.id.tv_tab_text);
            thirdTabLabel.setText(context.getString(R.string.label_notes));

            // Add the tabs to the TabLayout
            symptomTracker.tabLayout.addTab(symptomTracker.tabLayout.newTab());
            symptomTracker.tabLayout.addTab(symptomTracker.tabLayout.newTab());
            symptomTracker.tabLayout.addTab(symptomTracker.tabLayout.newTab());

            // The three tabs were just added, so these lookups do not return null.
            TabLayout.Tab tab1 = Objects.requireNonNull(symptomTracker.tabLayout.getTabAt(0));
            tab1.setCustomView(firstTab);

            TabLayout.Tab tab2 = Objects.requireNonNull(symptomTracker.tabLayout.getTabAt(1));
            tab2.setCustomView(secondTab);

            TabLayout.Tab tab3 = Objects.requireNonNull(symptomTracker.tabLayout.getTabAt(2));
            tab3.setCustomView(thirdTab);

            symptomTracker.tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

            // set view pager page limit
            symptomTracker.viewPager.setOffscreenPageLimit(2);

            // Gives each card's pager a distinct view id derived from its position; position 3
            // gets id 1.
            symptomTracker.viewPager.setId(position-2);

            // Keeps the parent's saved-state pass from saving or restoring this pager's own state.
            symptomTracker.viewPager.setSaveFromParentEnabled(false);

            // Code 46 uses PatientDataPagerAdapter with bindPageListeners, 48 uses
            // SymptomTabsPagerAdapter, and 49 or 50 use PatientDataPagerAdapter with
            // bindThirdPageListeners. Any other value leaves the pager without a new adapter.
            if (form != null) {
                if (form.getCodeValueId() == 46) {
                    PatientDataPagerAdapter adapter = new PatientDataPagerAdapter(fragmentManager);
                    // Set the adapter on the ViewPager
                    symptomTracker.viewPager.setAdapter(adapter);
                    // viewpager section one listener
                    bindPageListeners(adapter,null, symptomTracker.viewPager);
                } else if (form.getCodeValueId() == 48) {
                    SymptomTabsPagerAdapter symptomAdapter = new SymptomTabsPagerAdapter(fragmentManager, false, true);
                    // Set the adapter on the ViewPager
                    symptomTracker.viewPager.setAdapter(symptomAdapter);
                    // viewpager listener
                    bindPageListeners(null,symptomAdapter, symptomTracker.viewPager);
                } else if (form.getCodeValueId() == 49 ||
                        form.getCodeValueId() == 50) {
                    PatientDataPagerAdapter adapter = new PatientDataPagerAdapter(fragmentManager);
                    // Set the adapter on the ViewPager
                    symptomTracker.viewPager.setAdapter(adapter);
                    // viewpager listener
                    bindThirdPageListeners(adapter, symptomTracker.viewPager);
                }
            }


            symptomTracker.tabLayout.post(
                    () -> setTabIconSize(symptomTracker)
            );
            // Tab clicks move the pager, and the next listener moves the tab indicator when the
            // pager is swiped.
            symptomTracker.tabLayout.addOnTabSelectedListener(
                    new TabLayout.ViewPagerOnTabSelectedListener(symptomTracker.viewPager));
            // Keep the TabLayout in sync with the ViewPager
            symptomTracker.viewPager.addOnPageChangeListener(
                    new TabLayout.TabLayoutOnPageChangeListener(symptomTracker.tabLayout));



            // On each page change the keyboard is hidden, all three labels are reset to the
            // secondary font, and only the selected page's label gets the primary font.
            symptomTracker.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    SymptomHistoryCardPresenter.this.dateEditText.hideKeyboard();
                    SymptomCardAdapter.applySecondaryFont(firstTabLabel, context);
                    SymptomCardAdapter.applySecondaryFont(secondTabLabel, context);
                    SymptomCardAdapter.applySecondaryFont(thirdTabLabel, context);

                    switch (position) {
                        case 0 :
                            SymptomCardAdapter.applyPrimaryFont(firstTabLabel, context);
                            break;
                        case 1 :
                            SymptomCardAdapter.applyPrimaryFont(secondTabLabel, context);
                            break;
                        case 2 :
                            SymptomCardAdapter.applyPrimaryFont(thirdTabLabel, context);
                            break;
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) { }
            });

            // When another card's editor is expanded, its shared host and footer are shrunk and
            // hidden; otherwise any pending state is reset.
            if (SymptomCardAdapter.firstCardNeedsReset) {
                if (SymptomCardAdapter.firstCardFooter != null && SymptomCardAdapter.firstCardHost != null) {
                    ViewAnimationHelper.animateHeight(SymptomCardAdapter.firstCardHost, SymptomCardAdapter.measureHeight(SymptomCardAdapter.firstCardHost));
                    ViewAnimationHelper.collapseAndHide(SymptomCardAdapter.firstCardFooter);
                }
            } else {
                SymptomCardAdapter.resetPendingState(context);
            }

            // Set before this card's panels replace the shared references, so the next setupTabs
            // call collapses them.
            SymptomCardAdapter.firstCardNeedsReset = true;
            ViewAnimationHelper.collapse(symptomTracker.topPanel);

            SymptomCardAdapter.firstCardFooter = symptomTracker.listPanel;
            SymptomCardAdapter.firstCardHost = symptomTracker.topPanel;
            ViewAnimationHelper.expand(SymptomCardAdapter.firstCardFooter);
            // The date field starts from the session section's timestamp, which also becomes the
            // value saveForm uses.
            selectedDate = SurveySession.getInstanceOrCreate().getNextSection().getTimestamp();
            symptomTracker.inputField.setText(AppUtils.formatMillis(selectedDate, "MMMM dd, yyyy"));
            dateEditText = symptomTracker.inputField;
            dateEditText.setOnTouchListener((v, event) -> onDateTouch(v, event));
            ViewAnimationHelper.expand(symptomTracker.summaryPanel);
            ViewAnimationHelper.collapseAndHide(symptomTracker.editPanel);
            // Save starts disabled; onCardsUpdated turns it on once the required questions exist
            // and have content.
            holder.primaryButton.setEnabled(false);

            // Weights add up to 1.0, and the middle tab, whose label tends to be longest, gets the
            // most width.
            AppUtils.setTabWeight(holder.tabLayout, 0, 0.32f);
            AppUtils.setTabWeight(holder.tabLayout, 1, 0.43f);
            AppUtils.setTabWeight(holder.tabLayout, 2, 0.25f);
        }

    }

    /**
     * Shows a picker dialog that starts on the current selection and allows days from the cutoff
     * up to now. A second call returns early while a picker is still on screen.
     */
    private void showDatePicker() {
        if (datePicker != null && datePicker.isShown())
            return;

        datePicker = new DatePicker(context);
        long l = System.currentTimeMillis();

        Calendar presentDate = Calendar.getInstance();
        Calendar selectedForDate = Calendar.getInstance();
        // -1 counts as no selection, and then the picker opens on today.
        if (-1 != this.selectedDate)
            selectedForDate.setTimeInMillis(this.selectedDate);
        else
            selectedForDate.setTimeInMillis(presentDate.getTimeInMillis());

        int year = selectedForDate.get(Calendar.YEAR);
        int month = selectedForDate.get(Calendar.MONTH);
        int day = selectedForDate.get(Calendar.DAY_OF_MONTH);
        datePicker.updateDate(year, month, day);

        // Keeps the range between the cutoff and now, so future days are never offered.
        datePicker.setMinDate(RisaUtils.getCutoffDateMillis());
        datePicker.setMaxDate(l);

        dateDialog = new DatePickerDialogBuilder(datePicker);

        if (context != null && context.getResources() != null) {
            dateDialog.setPositiveButton(context.getResources().getString(R.string.label_set), dateSetListener);
            dateDialog.setNegativeButton(context.getResources().getString(R.string.label_cancel), dismissListener);
            AlertDialog dialog = dateDialog.show(context);
            // Button colors are set after show() because AlertDialog creates its buttons only when
            // it is shown.
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(context, R.color.dark_sky_blue));
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(context, R.color.lipstick));
        }

    }

    /**
     * Turns the picked day into local midnight, then clamps it. A day before the cutoff becomes
     * the cutoff; otherwise the value is capped at now. Picking today gives today's midnight,
     * which is earlier than now and so is kept.
     */
    private final DialogInterface.OnClickListener dateSetListener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
            DatePickerDialogBuilder thisDateDialog = dateDialog;
            DatePicker dp = thisDateDialog.getDatePicker();
            Calendar newDate = Calendar.getInstance();
            newDate.set(Calendar.DAY_OF_MONTH, dp.getDayOfMonth());
            newDate.set(Calendar.MONTH, dp.getMonth());
            newDate.set(Calendar.YEAR, dp.getYear());
            newDate.set(Calendar.HOUR_OF_DAY, 0);
            newDate.set(Calendar.MINUTE, 0);
            newDate.set(Calendar.SECOND, 0);
            newDate.set(Calendar.MILLISECOND, 0);
            if (newDate.getTimeInMillis() < RisaUtils.getCutoffDateMillis()) {
                selectedDate = RisaUtils.getCutoffDateMillis();
            } else {
                selectedDate = Math.min(newDate.getTimeInMillis(), System.currentTimeMillis());
            }
            String dateText = (AppUtils.formatMillis(selectedDate, "MMMM dd, yyyy"));
            dateEditText.setText(dateText);
            // The date is part of the form, so save-button enabling is re-evaluated.
            onCardsUpdated();
            SkyriziAnalyticsKt.trackModifySymptomStep("track symptoms",
                    "interaction",
                    "form-interaction",
                    "date",
                    dateText.toLowerCase(Locale.getDefault()),
                    "",
                    "",
                    "",
                    "");
            dialog.dismiss();
        }
    };


    /**
     * Measures the text's extra height. The view is measured once with empty text to get a
     * baseline and once with its real text, and the baseline is subtracted from the view's height.
     * A null view gives 0.
     */
    private int measureTextHeight(TextView textView) {
        if (textView == null) {
            return 0;
        }
        String orig = textView.getText().toString();
        int width = textView.getWidth();
        int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // The original text is put back right away, so the view displays what it did before.
        textView.setText("");
        textView.measure(widthSpec, heightSpec);
        int emptyHeight = textView.getMeasuredHeight();
        textView.setText(orig);
        textView.measure(widthSpec, heightSpec);
        return textView.getHeight() - emptyHeight;
    }

    /**
     * Fills the card from the stored assessment: the date title, a "today" subtitle with divider,
     * and a summary chosen in the same order as saveForm. It reopens the editor if this card is
     * selected, wires every button, and collapses the shared panels unless an edit is in progress.
     */
    private void bindView() {
        SymptomAssessment symptomAssessment = SymptomCardAdapter.assessments.get(position - 3).getSymptomAssessment();
        showContentLayout();
        String dateText = AppUtils.formatMonthDay(symptomAssessment.getTimestamp());
        // The title is made focusable and a focus event is sent, so accessibility services move to
        // the date when the card binds.
        holder.titleText.setFocusable(true);
        holder.titleText.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        holder.titleText.setText(dateText);
        Calendar today = Calendar.getInstance();
        if (AppUtils.isSameDay(symptomAssessment.getTimestamp(), today.getTimeInMillis())) {
            holder.subtitleText.setText(context.getString(R.string.label_today));
            holder.dividerView.setVisibility(View.VISIBLE);
        } else {
            holder.subtitleText.setText("");
            holder.dividerView.setVisibility(View.GONE);
        }
        // The list panel starts hidden; only setupTabs expands it, as the shared footer.
        holder.listPanel.setVisibility(View.GONE);
        if (SymptomCardAdapter.getSelectedOptionCount(symptomAssessment, context)> 0) {
            holder.footerText.setText(context.getString(R.string.label_form_not_sure_symptoms));
            holder.labelText.setText(SymptomCardAdapter.joinSelectedOptions(symptomAssessment, context));
            holder.labelText.setVisibility(View.VISIBLE);
            showContentLayout();
        } else if (SymptomCardAdapter.getSelectedSymptomCount(symptomAssessment, context) > 0) {
            if (symptomAssessment.getCodeValueId() == 46) {
                holder.footerText.setText(context.getString(R.string.label_symptoms_in_track));
                holder.labelText.setVisibility(View.GONE);
            } else if (symptomAssessment.getCodeValueId() == 48) {
                holder.footerText.setText(context.getString(R.string.label_form_not_sure_symptoms));
                holder.labelText.setText(SymptomCardAdapter.getSymptomSummary(symptomAssessment, context));
                holder.labelText.setVisibility(View.VISIBLE);
                holder.labelText.setMaxLines(1);
                holder.labelText.setEllipsize(TextUtils.TruncateAt.END);
            }
            showContentLayout();
        } else {
            holder.footerText.setText(context.getString(R.string.label_track_symptoms));
            holder.labelText.setText(symptomAssessment.getLabel());
            holder.labelText.setVisibility(View.VISIBLE);
            holder.labelText.setSingleLine(true);
            holder.labelText.setEllipsize(TextUtils.TruncateAt.END);
            holder.labelText.setLines(1);
            showContentLayout();
        }

        // check edit form is selected
        if(SymptomCardAdapter.selectedAssessment != null && SymptomCardAdapter.assessments.get(position - 3).equals(SymptomCardAdapter.selectedAssessment)) {
            // A recycled view for the selected card gets its editor rebuilt, so scrolling away and
            // back keeps it open.
            setupTabs(this.position);
        }

        holder.topPanel.setOnClickListener(v -> startSymptomForm(v));

        holder.secondaryButton.setOnClickListener(v -> showCancelDialog(v));

        holder.tertiaryButton.setOnClickListener(v -> onClearClick(v));

        // The assessment captured at bind time is passed along, and saveForm reads code value and
        // summary from it.
        holder.primaryButton.setOnClickListener(v -> saveForm(symptomAssessment, v));

        holder.actionButton.setOnClickListener(v -> deleteSymptomForm(v));

        holder.secondActionButton.setOnClickListener(v -> cancelDelete(v));

        // Unless an edit is in progress, a rebind closes whichever card was expanded.
        if (!SymptomCardAdapter.isRefreshing) {
            ViewAnimationHelper.collapseAndHide(SymptomCardAdapter.firstCardFooter);
            ViewAnimationHelper.animateHeight(SymptomCardAdapter.firstCardHost, SymptomCardAdapter.measureHeight(SymptomCardAdapter.firstCardHost));
        }
    }

    /**
     * Tells whether the form holds any answer for its code value. For 46 that is tags, location
     * choices or a label; for 48 a skin or joint location or a label; for 49 and 50 tags,
     * accommodation extras or a label. Any other value gives false. For example, code 46 with no
     * tags and no choices but a label still counts as content.
     */
    private boolean hasFormContent(AssessmentQuestion locationSymptom, AssessmentQuestion locationSkinSymptom, AssessmentQuestion locationJointSymptom, AssessmentQuestion listSymptom,
                                   Question mAccommodation) {
        if (form.getCodeValueId() == 46) {
            return !(listSymptom.getSortedTags().isEmpty() && locationSymptom.getChoices().isEmpty() && (form.getLabel() == null || form.getLabel().isEmpty()));
        } else if (form.getCodeValueId() == 48) {
            return !(!hasSkinLocation(locationSkinSymptom) && !hasJointLocation(locationJointSymptom) && (form.getLabel() == null || form.getLabel().isEmpty()));
        } else if (form.getCodeValueId() == 49 ||
                form.getCodeValueId() == 50) {
            return !((listSymptom == null || listSymptom.getSortedTags().isEmpty()) && mAccommodation.getExtras().isEmpty() && (form.getLabel() == null || form.getLabel().isEmpty()));
        }
        return false;
    }

    /**
     * True only for a non-null question with at least one choice.
     */
    private boolean hasJointLocation(AssessmentQuestion locationJointSymptom) {
        return locationJointSymptom != null && !locationJointSymptom.getChoices().isEmpty();
    }

    private boolean hasSkinLocation(AssessmentQuestion locationSkinSymptom) {
        return locationSkinSymptom != null && !locationSkinSymptom.getChoices().isEmpty();
    }

    /**
     * Checks that the questions needed for the code value were found. Code 46 needs both the
     * location and the list question, 48 needs a skin or a joint question, and 49 or 50 need the
     * list question or non-empty extras on the first accommodation. Other values give false.
     */
    private boolean hasRequiredSymptoms(AssessmentQuestion locationSymptom, AssessmentQuestion locationSkinSymptom, AssessmentQuestion locationJointSymptom,
            AssessmentQuestion listSymptom) {
        if (form.getCodeValueId() == 46) {
            return !(locationSymptom == null || listSymptom == null);
        } else if (form.getCodeValueId() == 48) {
            return !(locationSkinSymptom == null && locationJointSymptom == null);
        } else if (form.getCodeValueId() == 49 ||
                form.getCodeValueId() == 50) {
            return !(listSymptom == null && (form.getAccommodations().get(0).getExtras() == null || form.getAccommodations().get(0).getExtras().isEmpty()));
        }
        return false;
    }

    /**
     * Logs the deleted symptom date and syncs deletions in the background.
     */
    @Override
    public void onDateUpdated(final long symptomDate) {
        // PelteBexSaver calls this on its worker, before onIdsSaved, so the old date is marked
        // deleted before the new date's upload reads the logs.
        scheduleUpdate(symptomDate);
    }

    /**
     * Runs once the save is done. It shows the new date, clears the shared flags, and when the day
     * changed updates the entry date at the same index in the session's primary options, sorts
     * them newest first and rebuilds the list.
     */
    @Override
    public void onFinished() {
        String dateText = AppUtils.formatMonthDay(this.selectedDate);
        holder.titleText.setText(dateText);
        SymptomCardAdapter.isRefreshing = false;
        SymptomCardAdapter.firstCardNeedsReset = false;
        if (!AppUtils.isSameDay(originalDate, this.selectedDate)) {
            SurveySession.getInstanceOrCreate();
            SurveySession.getPrimaryOptions().get(position - 3).setEntryDate(selectedDate);
            SurveySession.getInstanceOrCreate();
            Collections.sort(SurveySession.getPrimaryOptions(), SymptomHistoryCardPresenter::compareByDate);
            SymptomCardAdapter adapter = new SymptomCardAdapter(context, fragmentManager, recyclerView, baseFragment);
            recyclerView.setAdapter(adapter);
        }

        // Waits 500 ms so that the rebuilt list has laid out before the shared panels are resized.
        new Handler().postDelayed(() -> adjustRecyclerHeight(), 500);
    }

    /**
     * Logs the saved ids as additions with type 1 and pushes creations only when a network is
     * available.
     */
    @Override
    public void onIdsSaved(long[] symptomDate) {
        new ActivityLogger().logAdditions(symptomDate, 1);
        boolean isConnected = NetworkUtils.isNetworkAvailable(context);
        if (isConnected) {
            new CreateSymptomsLogService(context).syncForDrug(1);
        }
    }

    /**
     * Finds the questions that matter for form's code value by answer type; code 48 further tells
     * skin from joint by question ids 11 and 12. Save is then enabled only when
     * hasRequiredSymptoms and hasFormContent both pass, and a null form or symptom list leaves the
     * button unchanged.
     */
    @Override
    public void onCardsUpdated() {
        if (form != null && form.getSymptoms() != null) {
            AssessmentQuestion location;
            AssessmentQuestion locationSkin;
            AssessmentQuestion locationJoint;
            Question accommodationList = null;
            // All four question slots start null, so a question type missing from the form stays
            // null for the checks below.
            AssessmentQuestion symptomNameList = location = locationSkin = locationJoint = null;
            for (AssessmentQuestion question : form.getSymptoms()) {
                if (form.getCodeValueId() == 46) {
                    if (question.getAnswerType().equalsIgnoreCase(context.getString(R.string.answer_text_symptom_location))) {
                        location = question;
                    } else if (question.getAnswerType().equalsIgnoreCase(context.getString(R.string.answer_text_symptom_name_list))) {
                        symptomNameList = question;
                    }
                } else if (form.getCodeValueId() == 48) {
                    if (question.getAnswerType().equalsIgnoreCase(context.getString(R.string.answer_text_symptom_location)) &&
                            Integer.parseInt(question.getAssessmentQuestionId()) == 11) {
                        locationSkin = question;
                    } else if (question.getAnswerType().equalsIgnoreCase(context.getString(R.string.answer_text_symptom_location)) &&
                            Integer.parseInt(question.getAssessmentQuestionId()) == 12) {
                        locationJoint = question;
                    }
                } else if (form.getCodeValueId() == 49 ||
                        form.getCodeValueId() == 50) {
                    if (form.getAccommodations() != null) {
                        // Always the first accommodation; it is reassigned on every pass with the
                        // same value.
                        accommodationList = form.getAccommodations().get(0);
                    }
                    if (question.getAnswerType().equalsIgnoreCase(context.getString(R.string.answer_text_symptom_name_list))) {
                        symptomNameList = question;
                    }
                }
            }
            if (hasRequiredSymptoms(location, locationSkin, locationJoint, symptomNameList)) {
                holder.primaryButton.setEnabled(hasFormContent(location, locationSkin, locationJoint, symptomNameList, accommodationList));
            } else {
                holder.primaryButton.setEnabled(false);
            }
        }
    }

    /**
     * Uses the activity's focused view for the window token; with no activity or no focus nothing
     * happens.
     */
    public void hideKeyboard() {
        if(baseFragment != null && baseFragment.getActivity() != null && baseFragment.getActivity().getCurrentFocus() != null) {
            View view = baseFragment.getActivity().getCurrentFocus();
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

    }

    /**
     * Ends a cancel. It clears the selection, puts the loaded assessment whose day matches
     * originalDate back into this card's slot, rebuilds the list, clears the shared flags and
     * collapses the shared panels.
     */
    @Override
    public void onResultsLoaded(List<List<SymptomAssessment>> data) {
        SymptomCardAdapter.selectedAssessment = null;
        if(SymptomCardAdapter.assessments.get(position - 3) != null) {
            if (data != null && !data.isEmpty()) {
                // Every loaded list is scanned, so when several assessments fall on that day the
                // last one wins.
                for (List<SymptomAssessment> assessmentList : data)
                    for (SymptomAssessment assessment : assessmentList)
                        if (AppUtils.isSameDay(originalDate, assessment.getTimestamp())) {
                            SymptomCardAdapter.assessments.get(position - 3).setSymptomAssessment(assessment);
                        }
            }
        }

        // The new adapter rebinds each card from the restored data, and the editor closes because
        // selectedAssessment is now null.
        SymptomCardAdapter adapter = new SymptomCardAdapter(context, fragmentManager, recyclerView, baseFragment);
        recyclerView.setAdapter(adapter);
        SymptomCardAdapter.isRefreshing = false;
        SymptomCardAdapter.firstCardNeedsReset = false;
        ViewAnimationHelper.collapseAndHide(SymptomCardAdapter.firstCardFooter);
        ViewAnimationHelper.animateHeight(SymptomCardAdapter.firstCardHost, SymptomCardAdapter.measureHeight(SymptomCardAdapter.firstCardHost));
    }
}
