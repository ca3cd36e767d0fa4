/*
 * Runs the symptom-logging form inside an expandable card row of a RecyclerView: it wires the row
 * holder's tabs, ViewPager, date field and buttons to the first section held by SurveySession.
 * Tapping the header either expands the form, with fresh pager adapters, today's date, analytics
 * and a one-time notice, or collapses it and later replaces the row adapter so the card is
 * rebound. Pager fragments report edits through onCardsUpdated, which enables Save only when the
 * questions the form's code value needs exist and at least one holds an answer or notes are
 * present. Save stamps the chosen date on the form and passes every session section to
 * PelteBexSaver; that saver's callbacks then reload questions, set adapter-wide flags and sync
 * when online. Open/closed state is shared with SymptomCardAdapter through its static fields, and
 * the chosen date is a static field shared by all presenters.
 */
package com.dorviza.risa.presenter.activity;

import app.analytics.SkyriziAnalyticsKt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.access.DormeToAccess;
import com.dorviza.patientapp.app.AppController;
import com.dorviza.patientapp.data.SurveySession;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.manager.MetricsManager;
import com.dorviza.patientapp.task.AssessmentDataLoader;
import com.dorviza.patientapp.task.PelteBexSaver;
import com.dorviza.patientapp.ui.common.DatePickerDialogBuilder;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.NetworkUtils;
import com.dorviza.patientapp.utils.StringUtils;
import com.dorviza.patientapp.validator.ValidatedEditText;
import com.dorviza.risa.R;
import com.dorviza.risa.adapters.HomeTabsPagerAdapter;
import com.dorviza.risa.adapters.SymptomCardAdapter;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;
import com.dorviza.risa.ui.fragments.activity.AccommodationsFragment;
import com.dorviza.risa.ui.fragments.activity.InjectionHistoryFragment;
import com.dorviza.risa.ui.fragments.activity.NotesFragment;
import com.dorviza.risa.ui.fragments.activity.SymptomCheckFragment;
import com.dorviza.risa.ui.fragments.activity.SymptomSummaryFragment;
import com.dorviza.risa.ui.fragments.activity.SymptomUpdateFragment;
import com.dorviza.risa.ui.fragments.activity.SymptomsFragment;
import com.dorviza.risa.utils.AnalyticsTracker;
import com.dorviza.risa.utils.PatientStatusUtils;
import com.dorviza.risa.utils.RisaUtils;
import com.dorviza.risa.utils.ViewAnimationHelper;
import com.google.android.material.tabs.TabLayout;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import app.activitylog.ActivityLogger;
import report.model.AssessmentQuestion;
import report.model.Question;
import report.model.SymptomAssessment;
import app.symptoms.CreateSymptomsLogService;

public class SymptomFormPresenter implements PelteBexSaver.PelteBexListener, AssessmentDataLoader.OnQuestionsReceivedListener, SymptomCardAdapter.CardUpdateCallback {

    private final SymptomCardAdapter.ActivityHeaderHolder holder;
    private final Context context;
    private final FragmentManager fragmentManager;
    private final RecyclerView recyclerView;
    /**
     * When true at construction, the header is clicked in code shortly after setup so the form
     * opens by itself; it is cleared once the form has expanded.
     */
    private boolean openSymptoms;

    private com.dorviza.risa.adapters.SymptomTabsPagerAdapter psaSymptomAdapter;
    private HomeTabsPagerAdapter symptomAdapter;
    private DatePickerDialogBuilder dateDialogBuilder;
    private DatePicker datePicker;
    /**
     * Static, so the chosen date survives across presenters for different rows; -1 means no date
     * chosen yet, and save also treats 0 as unset.
     */
    private static long selectedDateMillis = -1;
    /**
     * First section of the session, taken in initView; it stays null when the session is empty,
     * and every method that reads it then either checks for null or is never wired up.
     */
    private SymptomAssessment symptomForm;
    /**
     * Custom tab views inflated in initView; their layout depends on code value and screen width.
     */
    View firstTabView, secondTabView, thirdTabView;
    private ValidatedEditText dateField;
    private final BaseRisaFragment baseFragment;

    /**
     * initView runs at once, so the holder's views must already be bound when the presenter is
     * built.
     */
    public SymptomFormPresenter(boolean openSymptoms, Context mContext, SymptomCardAdapter.ActivityHeaderHolder holder, FragmentManager fragmentManager, RecyclerView mRecyclerView, BaseRisaFragment mBaseFragment){
        this.openSymptoms = openSymptoms;
        this.holder = holder;
        this.context = mContext;
        this.fragmentManager = fragmentManager;
        this.recyclerView = mRecyclerView;
        this.baseFragment = mBaseFragment;
        initView();
    }

    /**
     * Clearing the flag first makes performClick take the expand branch of onToggleClicked, even
     * if the adapter last left the header marked as open.
     */
    private void clickToggle(){
        SymptomCardAdapter.secondHeaderNeedsReset = false;
        holder.tabContainer.performClick();
    }
    /**
     * A new adapter on the same RecyclerView rebinds every row, so this row gets a new holder
     * state and a new presenter.
     */
    private void resetAdapter(){
        SymptomCardAdapter cardAdapter = new SymptomCardAdapter(this.context, this.fragmentManager, this.recyclerView, this.baseFragment);
        recyclerView.setAdapter(cardAdapter);
    }

    /**
     * SymptomCardAdapter.secondHeaderNeedsReset works as the open flag: true means the form is
     * expanded, so a click collapses it; false means the click expands it.
     */
    private void onToggleClicked(View v) {
        if (SymptomCardAdapter.secondHeaderNeedsReset) {
            ViewAnimationHelper.hideStaggered(SymptomCardAdapter.collectHeaderViews(holder));
            SymptomCardAdapter.setCardBackgroundAlt(holder.pagerContainer, context);
            SymptomCardAdapter.applyPrimaryFont(holder.titleText, context);
            ViewAnimationHelper.collapse(holder.expandPanel);
            AccessibilityHelper.setDescription(holder.tabContainer, holder.titleText.getText() + context.getString(R.string.tap_to_open));
            SymptomCardAdapter.secondHeaderNeedsReset = false;
            holder.expandArrow.setImageResource(R.drawable.icon_right_arrow_activity);
            // The 500 ms wait lets the collapse animation run before the row adapter is swapped
            // out.
            new Handler().postDelayed(() -> resetAdapter(), 500);
        } else {
            AccessibilityHelper.setDescription(holder.tabContainer, holder.titleText.getText() + context.getString(R.string.tap_to_close));
            // Location answers left from an earlier opening are dropped so the form starts without
            // them.
            clearLocationSymptoms();
            holder.summaryPanel.setVisibility(View.VISIBLE);
            holder.editPanel.setVisibility(View.GONE);
            // Each opening starts from the current moment, whatever date an earlier opening
            // picked.
            selectedDateMillis = Calendar.getInstance().getTimeInMillis();
            SymptomCardAdapter.resetPendingState(context);
            ViewAnimationHelper.showStaggered(SymptomCardAdapter.collectHeaderViews(holder));
            SymptomCardAdapter.setCardBackground(holder.pagerContainer, context);
            SymptomCardAdapter.applySecondaryFont(holder.titleText, context);
            ViewAnimationHelper.expand(holder.expandPanel);
            SymptomCardAdapter.secondHeaderNeedsReset = true;
            holder.expandArrow.setImageResource(R.drawable.icon_down_arrow_activity);

            dateField = holder.inputField;
            holder.inputField.setText(com.dorviza.patientapp.utils.AppUtils.formatMillis(selectedDateMillis, "MMMM dd, yyyy"));

            logSymptomEvent("Assessment", 1);
            // New pager adapters are built on every opening, which also turns Save off until a
            // fragment reports content.
            setupAdapters();

            AnalyticsTracker.trackPageInteraction("activity screen", "activity", "",
                    "", "track symptoms");

            SkyriziAnalyticsKt.trackSymptomStep("track symptoms", "start",
                    "form-initiation", "", "", "", "", "", "");

            // The flag lives in encrypted prefs and is set right after the dialog, so the notice
            // shows once; the text differs by treatment status.
            if (!EncryptedPrefsManager.getInstance().getBooleanObject("attention_risa", false)) {
                if(PatientStatusUtils.isOnTreatment())
                    RisaUtils.showRisaOkDialog(context, context.getString(R.string.risa_attention), context.getString(R.string.risa_attention_on_treatment));
                else
                    RisaUtils.showRisaOkDialog(context, context.getString(R.string.risa_attention), context.getString(R.string.risa_attention_not_on_treatment));
                EncryptedPrefsManager.getInstance().putBoolean("attention_risa", true);
            }
            openSymptoms = false;
        }
        // onFinished sets this flag after a save; it is consumed here so the summary panel shows
        // once.
        if (SymptomCardAdapter.showInjectionPrompt) {
            SymptomCardAdapter.showInjectionPrompt = false;
            holder.summaryPanel.setVisibility(View.VISIBLE);
            holder.editPanel.setVisibility(View.GONE);
        }
        holder.editPanel.setVisibility(View.GONE);
    }

    private void setTabPadding() {
        SymptomCardAdapter.setTabSpacing(holder.tabLayout, 60, 60);
    }

    /**
     * Only ACTION_UP opens the picker, so one tap gives one dialog; returning false leaves the
     * touch unconsumed for the field's own handling.
     */
    private boolean onDateTouched(View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            SkyriziAnalyticsKt.trackSymptomsLink("track symptoms", "date");
            showDatePicker();
        }
        return false;
    }

    private void onSaveClicked(View v) {
        SymptomCardAdapter.isRefreshing = false;
        SymptomCardAdapter.needsReload = true;

        // A date of 0 or -1 means nothing was chosen, so the current time is used.
        if (selectedDateMillis == 0 || selectedDateMillis == -1) {
            selectedDateMillis = Calendar.getInstance().getTimeInMillis();
        }
        symptomForm.setTimestamp(selectedDateMillis);

        // If an assessment already exists for this timestamp, only the dialog shows; nothing is
        // saved or tracked.
        if (SymptomCardAdapter.hasAssessmentOn(symptomForm.getTimestamp())) {
            RisaUtils.showHomeOkDialog(context, context.getString(R.string.symptoms_already_logged_title), context.getString(R.string.already_submitted_symptoms));
        } else {
            SkyriziAnalyticsKt.trackSymptomsLink("track symptoms", "save");

            // Multiple-answer questions get their joined tags as hint and joined sorted tags as
            // footnote before the save runs, so the saved sections carry these texts.
            for (AssessmentQuestion symptom : symptomForm.getSymptoms()) {
                if (symptom.getAnswerType().equalsIgnoreCase(context.getString(R.string.symptom_multiple_answer))) {
                    symptom.setHint(StringUtils.joinAnswers(symptom.getTags()));
                    symptom.setFootnote(StringUtils.joinAnswers(symptom.getSortedTags()));
                }
            }
            if (symptomForm != null) {
                symptomForm.setAttachments(SymptomCardAdapter.buildInjectionItems(symptomForm, symptomForm.getCodeValueId()));
            }

            // The save covers every section in the session, not only symptomForm. Results come
            // back through the PelteBexListener methods on this presenter.
            new PelteBexSaver(SymptomFormPresenter.this, false, 0, 1).execute(SurveySession.getInstanceOrCreate().getSections());

            // Builds the analytics summary in "key|value" segments joined by ':'; the form date is
            // formatted as in the field and lowercased.
            StringBuilder symptomBuilder = new StringBuilder("date|" +
                    (AppUtils.formatDate(new Date(symptomForm.getTimestamp()), "MMMM dd, yyyy").toLowerCase()) +
                    ":symptom|");
            // Tag text comes from List.toString with the brackets cut off, e.g. tags [Pain,
            // Fatigue] give "[Pain, Fatigue]" then "pain, fatigue"; with no tags "no" is appended.
            // Texts of several multiple-answer questions follow each other directly.
            for (AssessmentQuestion symptom : symptomForm.getSymptoms()) {
                if (symptom.getAnswerType().equalsIgnoreCase(context.getString(R.string.symptom_multiple_answer))) {
                    symptom.setHint(StringUtils.joinAnswers(symptom.getTags()));
                    symptom.setFootnote(StringUtils.joinAnswers(symptom.getSortedTags()));
                    if(!symptom.getTags().isEmpty())
                        symptomBuilder.append(symptom.getTags().toString().substring(1, symptom.getTags().toString().length() - 1).toLowerCase());
                    else
                        symptomBuilder.append("no");
                }
            }
            // The accommodation segment is added only when the list is non-empty; the note is set
            // from extras while the segment text comes from selections.
            if(symptomForm.getAccommodations()!=null && !symptomForm.getAccommodations().isEmpty()){
                symptomBuilder.append(":accommodation|");
                for (Question accommodation : symptomForm.getAccommodations()) {
                    if (accommodation.getAssessmentAnswerType().equalsIgnoreCase(context.getString(R.string.symptom_multiple_answer))) {
                        accommodation.setNote(StringUtils.joinAnswers(accommodation.getExtras()));
                        if(!accommodation.getSelections().isEmpty())
                            symptomBuilder.append(accommodation.getSelections().toString().substring(1,accommodation.getSelections().toString().length()-1).toLowerCase());
                        else
                            symptomBuilder.append("no");
                    }
                }
            }
            // One location segment per location question: "yes" when it has any choice, else "no".
            for (AssessmentQuestion symptom : symptomForm.getSymptoms()) {
                if (symptom.getAnswerType().equalsIgnoreCase(context.getString(R.string.symptom_location))) {
                    if (symptom.getChoices() != null && !symptom.getChoices().isEmpty())
                        symptomBuilder.append(":location|yes");
                    else
                        symptomBuilder.append(":location|no");
                }
            }
            // Notes count as given when the form's label is non-empty.
            if(symptomForm.getLabel()!=null && !symptomForm.getLabel().isEmpty())
                symptomBuilder.append(":notes|yes");
            else
                symptomBuilder.append(":notes|no");

            SkyriziAnalyticsKt.trackSymptomStep("track symptoms", "complete",
                    "form-submission", "", "", symptomBuilder.toString(), "form",
                    "symptom tracker", "primary");
        }
    }

    /**
     * Rebuilds the row adapter after the cancel path has started reloading questions, so the card
     * is bound again from scratch.
     */
    private void reloadAdapter() {
        SymptomCardAdapter cardAdapter = new SymptomCardAdapter(this.context, this.fragmentManager, this.recyclerView, this.baseFragment);
        recyclerView.setAdapter(cardAdapter);
    }

    /**
     * Cancel closes the header state, drops all session sections and starts a question load for
     * the third symptom type id (the -1 entry is passed as given).
     */
    private void onCancelClicked(View v) {
        SymptomCardAdapter.resetSecondHeader(context);
        SurveySession.getInstanceOrCreate().getSections().clear();
        int[] types = {DormeToAccess.getThirdSymptomTypeId(), -1};
        AssessmentDataLoader loader = new AssessmentDataLoader(this, types, context, 1);
        loader.load();
        // onQuestionsReceived is empty here, so the delayed adapter rebuild is what redraws the
        // card after cancel.
        new Handler().postDelayed(() -> reloadAdapter(), 400);
        SkyriziAnalyticsKt.trackSymptomsLink("track symptoms", "cancel");
    }

    /**
     * Reopens the form from the confirmation state with the same steps as the expand branch of
     * onToggleClicked, but without clearing location answers or the one-time notice.
     */
    private void onAnotherSymptomClicked(View v) {
        SymptomCardAdapter.showInjectionPrompt = false;
        holder.summaryPanel.setVisibility(View.VISIBLE);
        holder.editPanel.setVisibility(View.GONE);
        ViewAnimationHelper.showStaggered(SymptomCardAdapter.collectHeaderViews(holder));
        SymptomCardAdapter.setCardBackground(holder.pagerContainer, context);
        SymptomCardAdapter.applySecondaryFont(holder.titleText, context);
        ViewAnimationHelper.expand(holder.expandPanel);
        SymptomCardAdapter.secondHeaderNeedsReset = true;
        holder.expandArrow.setImageResource(R.drawable.icon_down_arrow_activity);
        dateField = holder.inputField;
        selectedDateMillis = Calendar.getInstance().getTimeInMillis();
        holder.inputField.setText(com.dorviza.patientapp.utils.AppUtils.formatMillis(selectedDateMillis, "MMMM dd, yyyy"));
        setupAdapters();

        logSymptomEvent("Assessment", 1);
        AnalyticsTracker.trackPageInteraction("confirmation", "activity", "track symptoms"
                , "", "track another symptom");

        SkyriziAnalyticsKt.trackSymptomStep("track symptoms", "start",
                "form-initiation", "", "", "", "", "", "");
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Used for the picker's negative button; it only closes the dialog.
     */
    private final DialogInterface.OnClickListener dismissListener = SymptomFormPresenter::dismissDialog;

    /**
     * Applies the picker's day to the form date: it builds local midnight of the chosen day, then
     * clamps it between the cutoff and now.
     */
    private final DialogInterface.OnClickListener dateSetListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Reads the picker held by the builder that showDatePicker created, so this listener
            // runs only after that method has set dateDialogBuilder.
            DatePicker picker = dateDialogBuilder.getDatePicker();
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.DAY_OF_MONTH, picker.getDayOfMonth());
            calendar.set(Calendar.MONTH, picker.getMonth());
            calendar.set(Calendar.YEAR, picker.getYear());
            // Zeroing the time fields makes the stored timestamp local midnight, so same-day
            // checks on save compare whole days.
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            // A day before the cutoff becomes the cutoff itself; otherwise Math.min keeps midnight
            // of today, which is earlier than now, and only stops a later time.
            if(calendar.getTimeInMillis()<RisaUtils.getCutoffDateMillis())
                selectedDateMillis = RisaUtils.getCutoffDateMillis();
            else
                selectedDateMillis = Math.min(calendar.getTimeInMillis(), System.currentTimeMillis());
            // dateField is set only when the form opened through the header or the another-symptom
            // button, so the holder's field is the fallback.
            if(dateField==null && holder!=null) dateField = holder.inputField;
            if(dateField!=null) dateField.setText(com.dorviza.patientapp.utils.AppUtils.formatMillis(selectedDateMillis, "MMMM dd, yyyy"));
            SkyriziAnalyticsKt.trackSymptomStep("track symptoms", "interaction",
                    "form-interaction", "date", com.dorviza.patientapp.utils.AppUtils.formatMillis(selectedDateMillis, "MMMM dd, yyyy").toLowerCase(Locale.getDefault()),
                    "", "", "", "");
            dialog.dismiss();
        }
    };

    /**
     * Registers this presenter as save-state listener on the three pager fragments, so each
     * fragment edit ends in onCardsUpdated. The casts fix the fragment order each adapter must
     * hold, and a different type in a slot throws ClassCastException.
     */
    private void attachTabListeners(HomeTabsPagerAdapter symptomAdapter, com.dorviza.risa.adapters.SymptomTabsPagerAdapter psaSymptomAdapter) {
        if (symptomAdapter != null) {
            // The branch reads the first session section, which must exist; codes 49 and 50 get
            // symptoms/accommodations fragments, while any other code, 46 included, gets the
            // check/injection-history pair.
            if (SurveySession.getInstanceOrCreate().getSections().get(0).getCodeValueId() == 49 || SurveySession.getInstanceOrCreate().getSections().get(0).getCodeValueId() == 50) {
                SymptomsFragment symptomFragment = (SymptomsFragment) symptomAdapter.instantiateItem(holder.viewPager, 0);
                AccommodationsFragment mAccommodationsFragment = (AccommodationsFragment) symptomAdapter.instantiateItem(holder.viewPager, 1);
                NotesFragment mNotesFragment = (NotesFragment) symptomAdapter.instantiateItem(holder.viewPager, 2);
                symptomFragment.setSaveButtonStateListener(this);
                mAccommodationsFragment.setSaveButtonStateListener(this);
                mNotesFragment.setSaveStateListener(this);
            } else {
                SymptomCheckFragment symptomFragment = (SymptomCheckFragment) symptomAdapter.instantiateItem(holder.viewPager, 0);
                InjectionHistoryFragment injectionFragment = (InjectionHistoryFragment) symptomAdapter.instantiateItem(holder.viewPager, 1);
                NotesFragment mNotesFragment = (NotesFragment) symptomAdapter.instantiateItem(holder.viewPager, 2);
                symptomFragment.setSaveButtonStateListener(this);
                injectionFragment.setSaveButtonStateListener(this);
                mNotesFragment.setSaveStateListener(this);
            }
        }
        // The second adapter holds summary, update and notes fragments in pages 0 to 2.
        if (psaSymptomAdapter != null) {
            SymptomSummaryFragment symptomFragment = (SymptomSummaryFragment) psaSymptomAdapter.instantiateItem(holder.viewPager, 0);
            SymptomUpdateFragment symptomUpdateFragment = (SymptomUpdateFragment) psaSymptomAdapter.instantiateItem(holder.viewPager, 1);
            NotesFragment mNotesFragment = (NotesFragment) psaSymptomAdapter.instantiateItem(holder.viewPager, 2);
            symptomFragment.setSaveButtonStateListener(this);
            symptomUpdateFragment.setSaveButtonStateListener(this);
            mNotesFragment.setSaveStateListener(this);
        }
    }

    /**
     * Returns early while a picker is already showing, so repeated taps don't stack dialogs.
     */
    private void showDatePicker() {
        if (datePicker != null && datePicker.isShown()) return;

        datePicker = new DatePicker(context);
        long highestDate = System.currentTimeMillis();
        Calendar cal = Calendar.getInstance();
        Calendar selectedCal = Calendar.getInstance();

        // An unset date (-1) opens the picker on today; otherwise on the chosen date.
        if (-1 != selectedDateMillis) {
            selectedCal.setTimeInMillis(selectedDateMillis);
        } else {
            selectedCal.setTimeInMillis(cal.getTimeInMillis());
        }
        int year = selectedCal.get(Calendar.YEAR);
        int month = selectedCal.get(Calendar.MONTH);
        int day = selectedCal.get(Calendar.DAY_OF_MONTH);

        datePicker.updateDate(year, month, day);
        // The bounds match the clamping in dateSetListener: nothing before the cutoff, nothing
        // after now.
        datePicker.setMinDate(RisaUtils.getCutoffDateMillis());
        datePicker.setMaxDate(highestDate);

        dateDialogBuilder = new DatePickerDialogBuilder(datePicker);

        // Buttons are set and the dialog shown only when resources are available; otherwise no
        // dialog appears.
        if (context != null && context.getResources() != null) {
            dateDialogBuilder.setPositiveButton(context.getResources().getString(R.string.dialog_ok), dateSetListener);
            dateDialogBuilder.setNegativeButton(context.getResources().getString(R.string.dialog_cancel), dismissListener);
            AlertDialog alertDialog = dateDialogBuilder.show(context);
            // Button colours are applied after show, since AlertDialog creates its buttons only
            // when shown.
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                    .setTextColor(ContextCompat.getColor(context, R.color.dialog_dismiss_text_black));
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                    .setTextColor(ContextCompat.getColor(context, R.color.digital_ink_12));
        }
    }

    /**
     * Empties the choice list of every location question in the form; it expects getChoices to
     * return a list for those questions.
     */
    private void clearLocationSymptoms() {
        if (symptomForm != null && symptomForm.getSymptoms() != null) {
            for (AssessmentQuestion symptom : symptomForm.getSymptoms()) {
                if (symptom.getAnswerType().equalsIgnoreCase(context.getString(R.string.symptom_location))) {
                    symptom.getChoices().clear();
                }
            }
        }
    }

    /**
     * Records a metric in the "Symptom Journal" category with the given diagnosis label and
     * status.
     */
    private void logSymptomEvent(String diagnosis, int status) {
        MetricsManager metricsManager = new MetricsManager(AppController.getInstance());
        metricsManager.recordDiagnosisMetric("Symptom Journal", diagnosis, status, R.string.assessment_event);
    }

    @SuppressLint({"ClickableViewAccessibility", "InflateParams"})
    private void initView() {
        Configuration config = context.getResources().getConfiguration();
        if (SurveySession.getInstanceOrCreate().getSections() == null || SurveySession.getInstanceOrCreate().getSections().isEmpty())
            return;

        symptomForm = SurveySession.getInstanceOrCreate().getSections().get(0);

        // The 200 ms delay lets the row finish binding before the header is clicked in code.
        if (openSymptoms) new Handler().postDelayed(() -> clickToggle(), 200);

        holder.tabContainer.setOnClickListener(v -> onToggleClicked(v));
        holder.tabLayout.removeAllTabs();

        holder.summaryPanel.setVisibility(View.VISIBLE);
        holder.editPanel.setVisibility(View.GONE);

        // Tab layouts, labels and pager adapters depend on the form's code value
        if (symptomForm.getCodeValueId() == 48 && config.smallestScreenWidthDp <= 400) {
            // With code 48 on screens whose smallest width is 400 dp or less, the three-line tab
            // layout is used for all three tabs.
            firstTabView = LayoutInflater.from(context).inflate(R.layout.item_tab_three, null);
            secondTabView = LayoutInflater.from(context).inflate(R.layout.item_tab_three, null);
            thirdTabView = LayoutInflater.from(context).inflate(R.layout.item_tab_three, null);
        } else {
            firstTabView = LayoutInflater.from(context).inflate(R.layout.item_tab_title, null);
            secondTabView = LayoutInflater.from(context).inflate(R.layout.item_tab_title, null);
            thirdTabView = LayoutInflater.from(context).inflate(R.layout.item_tab_title, null);
        }

        // The first label starts in the primary font because page 0 is shown first.
        final TextView firstLabel = firstTabView.findViewById(R.id.title_tab);
        SymptomCardAdapter.applyPrimaryFont(firstLabel, context);
        final TextView secondLabel = secondTabView.findViewById(R.id.title_tab);

        // Labels for the first two tabs come from the code value; any other code keeps the
        // layout's default text.
        if (symptomForm.getCodeValueId() == 46) {
            firstLabel.setText(context.getString(R.string.psa_symptom_tab_first));
            secondLabel.setText(context.getString(R.string.psa_symptom_tab_second));
        } else if (symptomForm.getCodeValueId() == 48) {
            firstLabel.setText(context.getString(R.string.pso_symptom_tab_first));
            secondLabel.setText(context.getString(R.string.pso_symptom_tab_second));
        } else if (symptomForm.getCodeValueId() == 49 || symptomForm.getCodeValueId() == 50) {
            firstLabel.setText(context.getString(R.string.psa_symptom_tab_first));
            secondLabel.setText(context.getString(R.string.enthesitis_symptom_tab_second));
        }

        TextView thirdLabel = thirdTabView.findViewById(R.id.title_tab);
        thirdLabel.setText(context.getString(R.string.notes_title));

        // Exactly three tabs are always added, and custom views are attached by index, so getTabAt
        // cannot return null here.
        holder.tabLayout.addTab(holder.tabLayout.newTab());
        holder.tabLayout.addTab(holder.tabLayout.newTab());
        holder.tabLayout.addTab(holder.tabLayout.newTab());

        Objects.requireNonNull(holder.tabLayout.getTabAt(0)).setCustomView(firstTabView);
        Objects.requireNonNull(holder.tabLayout.getTabAt(1)).setCustomView(secondTabView);
        Objects.requireNonNull(holder.tabLayout.getTabAt(2)).setCustomView(thirdTabView);

        holder.tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // A limit of 2 with three pages keeps every page alive while switching tabs.
        holder.viewPager.setOffscreenPageLimit(2);
        holder.viewPager.setSaveFromParentEnabled(false);

        // Codes 46 and 48 set an adapter only when none exists, codes 49 and 50 always set one;
        // fragment listeners are attached only later by setupAdapters.
        if (symptomForm.getCodeValueId() == 46) {
            if (symptomAdapter == null) {
                symptomAdapter = new HomeTabsPagerAdapter(fragmentManager, false);
                holder.viewPager.setAdapter(symptomAdapter);
            }
        } else if (symptomForm.getCodeValueId() == 48) {
            if (psaSymptomAdapter == null) {
                psaSymptomAdapter = new com.dorviza.risa.adapters.SymptomTabsPagerAdapter(fragmentManager, false, false);
                holder.viewPager.setAdapter(psaSymptomAdapter);
            }
        } else if (symptomForm.getCodeValueId() == 49 || symptomForm.getCodeValueId() == 50) {
            if (symptomAdapter == null) symptomAdapter = new HomeTabsPagerAdapter(fragmentManager, false);
            holder.viewPager.setAdapter(symptomAdapter);
        }

        holder.tabLayout.post(() -> setTabPadding());
        // On each page change the date keyboard is hidden, all labels switch to the secondary font
        // and the selected one returns to the primary font.
        holder.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
            @Override
            public void onPageScrollStateChanged(int state) {}
            @Override
            public void onPageSelected(int position) {
                if (dateField != null) dateField.hideKeyboard();
                SymptomCardAdapter.applySecondaryFont(firstLabel, context);
                SymptomCardAdapter.applySecondaryFont(secondLabel, context);
                SymptomCardAdapter.applySecondaryFont(thirdLabel,context);
                switch (position) {
                    case 0:
                        SymptomCardAdapter.applyPrimaryFont(firstLabel, context);
                        break;
                    case 1:
                        SymptomCardAdapter.applyPrimaryFont(secondLabel, context);
                        break;
                    case 2:
                        SymptomCardAdapter.applyPrimaryFont(thirdLabel,context);
                        break;
                }
            }
        });

        // These two listeners keep tab selection and pager position in step in both directions.
        holder.tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(holder.viewPager));
        holder.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(holder.tabLayout));
        // The weights add up to 1.0 (0.32 + 0.43 + 0.25), splitting the tab row across the three
        // tabs.
        AppUtils.setTabWeight(holder.tabLayout, 0, 0.32f);
        AppUtils.setTabWeight(holder.tabLayout, 1, 0.43f);
        AppUtils.setTabWeight(holder.tabLayout, 2, 0.25f);

        // A negative date means unset; a date chosen in another presenter is kept.
        if (selectedDateMillis < 0) selectedDateMillis = Calendar.getInstance().getTimeInMillis();
        holder.inputField.setText(com.dorviza.patientapp.utils.AppUtils.formatMillis(selectedDateMillis, "MMMM dd, yyyy"));
        holder.inputField.setOnTouchListener((v, event) -> onDateTouched(v, event));
        // Save stays off until onCardsUpdated, called at the end, finds the form submittable.
        holder.primaryButton.setEnabled(false);
        holder.primaryButton.setOnClickListener(v -> onSaveClicked(v));
        holder.secondaryButton.setOnClickListener(v -> onCancelClicked(v));
        holder.actionButton.setOnClickListener(v -> onAnotherSymptomClicked(v));

        onCardsUpdated();
    }

    /**
     * Builds a fresh pager adapter for the form's code value and hooks this presenter into its
     * fragments; an unknown code leaves the pager unchanged and Save disabled.
     */
    private void setupAdapters(){
        holder.primaryButton.setEnabled(false);

        if (symptomForm.getCodeValueId() == 46) {
            symptomAdapter = new HomeTabsPagerAdapter(fragmentManager, false);
            holder.viewPager.setAdapter(symptomAdapter);
            attachTabListeners(symptomAdapter, null);

        } else if (symptomForm.getCodeValueId() == 48) {
            psaSymptomAdapter = new com.dorviza.risa.adapters.SymptomTabsPagerAdapter(fragmentManager, false, false);
            holder.viewPager.setAdapter(psaSymptomAdapter);
            attachTabListeners(null, psaSymptomAdapter);

        } else if (symptomForm.getCodeValueId() == 49 || symptomForm.getCodeValueId() == 50) {
            symptomAdapter = new HomeTabsPagerAdapter(fragmentManager, false);
            holder.viewPager.setAdapter(symptomAdapter);
            attachTabListeners(symptomAdapter, null);
        }
    }

    /**
     * Requires at least one answer or notes. Code 46 needs multiple-answer tags or location
     * choices; code 48 needs skin or joint choices; codes 49 and 50 need tags or
     * first-accommodation extras; other codes never pass. For example, code 48 with two skin
     * choices and no notes gives true.
     */
    private boolean isSubmittable(AssessmentQuestion symptom, AssessmentQuestion skinSymptom, AssessmentQuestion jointSymptom, AssessmentQuestion accSymptom, Question mAccommodation){
        boolean submittable = true;
        if (symptomForm.getCodeValueId() == 46) {
            // Code 46 reads accSymptom and symptom without null checks, which relies on
            // hasRequiredSymptoms having passed first.
            if (accSymptom.getSortedTags().isEmpty() && symptom.getChoices().isEmpty() && (symptomForm.getLabel() == null || symptomForm.getLabel().isEmpty())) {
                submittable = false;
            }
        } else if (symptomForm.getCodeValueId() == 48) {
            if (!hasSkinSymptom(skinSymptom) && !hasJointSymptom(jointSymptom) && (symptomForm.getLabel() == null || symptomForm.getLabel().isEmpty())) {
                submittable = false;
            }
        } else if (symptomForm.getCodeValueId() == 49 || symptomForm.getCodeValueId() == 50) {
            if ((accSymptom == null || accSymptom.getSortedTags().isEmpty()) && (mAccommodation == null || mAccommodation.getExtras().isEmpty()) && (symptomForm.getLabel() == null || symptomForm.getLabel().isEmpty())) {
                submittable = false;
            }
        } else {
            submittable = false;
        }
        return submittable;
    }

    private boolean hasJointSymptom(AssessmentQuestion jointSymptom) {
        return jointSymptom != null && !jointSymptom.getChoices().isEmpty();
    }

    private boolean hasSkinSymptom(AssessmentQuestion skinSymptom) {
        return skinSymptom != null && !skinSymptom.getChoices().isEmpty();
    }

    /**
     * Checks that the questions needed by the code value's rules exist. Codes 49 and 50 also read
     * the first accommodation, when the accommodations list has one.
     */
    private boolean hasRequiredSymptoms(AssessmentQuestion symptom, AssessmentQuestion skinSymptom, AssessmentQuestion jointSymptom, AssessmentQuestion accSymptom){
        boolean isValid = true;
        // For code 46 both the location and the multiple-answer question must exist; code 48 needs
        // only one of skin or joint.
        if (symptomForm.getCodeValueId() == 46) {
            if (symptom == null || accSymptom == null) isValid = false;
        } else if (symptomForm.getCodeValueId() == 48) {
            if (skinSymptom == null && jointSymptom == null) isValid = false;
        } else if (symptomForm.getCodeValueId() == 49 || symptomForm.getCodeValueId() == 50) {
            if (accSymptom == null && (symptomForm.getAccommodations() == null || symptomForm.getAccommodations().isEmpty() ||
                    symptomForm.getAccommodations().get(0).getExtras() == null ||
                    symptomForm.getAccommodations().get(0).getExtras().isEmpty())) {
                isValid = false;
            }
        } else {
            isValid = false;
        }
        return isValid;
    }

    // Implemented methods

    @Override
    public void onQuestionsReceived(List<SymptomAssessment> sections) {}

    /**
     * No-op; the form date comes only from the picker.
     */
    @Override
    public void onDateUpdated(long timestamp) {}

    /**
     * Runs after a save: the session is cleared and questions are reloaded, the saved day goes to
     * the adapter as month-day text, and the injection prompt flag is set for the next header
     * click.
     */
    @Override
    public void onFinished() {
        SurveySession.getInstanceOrCreate().getSections().clear();
        int[] types = {DormeToAccess.getThirdSymptomTypeId(), -1};
        AssessmentDataLoader loader = new AssessmentDataLoader(this, types, context, 1);
        loader.load();
        SymptomCardAdapter.activityText = com.dorviza.patientapp.utils.AppUtils.formatMonthDay(selectedDateMillis);
        SymptomCardAdapter.showInjectionPrompt = true;
        SurveySession datamgr = SurveySession.getInstanceOrCreate();
        // The count is read from the session's primary options at this moment, right after the
        // reload was started.
        SymptomCardAdapter.assessmentCount = datamgr.getPrimaryOptions().size();
        new SymptomCardPresenter(true, context);
    }

    @Override
    public void onIdsSaved(long[] ids) {
        new ActivityLogger().logAdditions(ids, 1);
        if (NetworkUtils.isConnected(context)) {
            new CreateSymptomsLogService(context).syncForDrug(1);
        }
    }

    @Override
    public void onCardsUpdated() {
        if (symptomForm != null && symptomForm.getSymptoms() != null) {
            AssessmentQuestion symptom = null;
            AssessmentQuestion skinSymptom = null;
            AssessmentQuestion jointSymptom = null;
            AssessmentQuestion accSymptom = null;
            Question mAccommodation = null;
            for (AssessmentQuestion s : symptomForm.getSymptoms()) {
                if (symptomForm.getCodeValueId() == 46) {
                    if (s.getAnswerType().equalsIgnoreCase(context.getString(R.string.symptom_location))) symptom = s;
                    else if (s.getAnswerType().equalsIgnoreCase(context.getString(R.string.symptom_multiple_answer))) accSymptom = s;
                } else if (symptomForm.getCodeValueId() == 48) {
                    // For code 48 the question id is parsed as an integer, with id 11 taken as the
                    // skin question and 12 as the joint question; a non-numeric id throws
                    // NumberFormatException.
                    if (s.getAnswerType().equalsIgnoreCase(context.getString(R.string.symptom_location)) && Integer.parseInt(s.getAssessmentQuestionId()) == 11) skinSymptom = s;
                    else if (s.getAnswerType().equalsIgnoreCase(context.getString(R.string.symptom_location)) && Integer.parseInt(s.getAssessmentQuestionId()) == 12) jointSymptom = s;
                } else if (symptomForm.getCodeValueId() == 49 || symptomForm.getCodeValueId() == 50) {
                    // Codes 49 and 50 use only the first accommodation.
                    if (symptomForm.getAccommodations() != null && !symptomForm.getAccommodations().isEmpty()) mAccommodation = symptomForm.getAccommodations().get(0);
                    if (s.getAnswerType().equalsIgnoreCase(context.getString(R.string.symptom_multiple_answer))) accSymptom = s;
                }
            }
            // hasRequiredSymptoms must pass before isSubmittable runs, since the latter reads some
            // questions without null checks.
            if (hasRequiredSymptoms(symptom, skinSymptom, jointSymptom, accSymptom)) {
                holder.primaryButton.setEnabled(isSubmittable(symptom, skinSymptom, jointSymptom, accSymptom, mAccommodation));
            } else {
                holder.primaryButton.setEnabled(false);
            }
        }
    }
}
