/*
 * Base presenter that holds a context and gives form screens shared helpers: date formatting
 * through two data-access classes, reads of the current survey session, gender, email and consent
 * checks, a date picker factory, analytics forwarding and keyboard display. Each session helper
 * calls SurveySession.getInstanceOrCreate() on every use, so results reflect the sections present
 * at that moment rather than a cached copy. Apart from the context, the presenter keeps no state
 * of its own, and its static helpers need no instance at all.
 */
package com.dorviza.patientapp.presenter;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;

import androidx.databinding.BaseObservable;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.LoadingDoseAccess;
import com.dorviza.patientapp.access.GarnoVioDao;
import com.dorviza.patientapp.app.AppController;
import com.dorviza.patientapp.data.MedicationReminderData;
import com.dorviza.patientapp.data.SurveySession;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.utils.AnalyticsTracker;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.validator.ValidatedEditText;
import com.dorviza.upadac.customview.UpadacAnimatedEditText;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import report.model.Question;
import report.model.QuestionItem;
import report.model.AssessmentQuestion;
import report.model.SymptomAssessment;

/**
 * Base presenter with shared form helpers
 */

public class PatientFormPresenter extends BaseObservable {

    /**
     * Supplies getContext, which the date picker, string and array resources, and the input method
     * service lookup all depend on.
     */
    private final Context context;

    /**
     * injects parent context
     * @param context of injecting parent
     */
    public PatientFormPresenter(Context context) {
        this.context = context;
    }

    /**
     * format next dose date
     *
     * @param nextDoseDate
     *            - next dose date ( epoch time )
     */
    public static String formatDoseDate(long nextDoseDate) {
        // Formatting is delegated to GarnoVioDao.getMissedNotesOn.
        return GarnoVioDao.getMissedNotesOn(nextDoseDate);
    }

    /**
     * format next (next) injection
     *
     * @param nextDoseDate next injection to format
     * @return the formatted next injection string
     */
    public static String formatInjectionDate(long nextDoseDate) {
        // Mirrors formatDoseDate but asks LoadingDoseAccess; the matching has-check below treats a
        // null or empty result as no date.
        return LoadingDoseAccess.getMissedNotesOn(nextDoseDate);
    }


    /**
     * True only when the formatter returns a non-empty string, so a formatter returning "" for a
     * given epoch value makes this false.
     */
    public static boolean hasNextDoseDate(long nextInjectionDate) {
        String nextDate = formatDoseDate(nextInjectionDate);
        return (nextDate != null) && (!nextDate.isEmpty());
    }

    /**
     * Same rule as hasNextDoseDate, applied to the LoadingDoseAccess formatter.
     */
    public static boolean hasNextInjectionDate(long nextDate) {
        String nextInj = formatInjectionDate(nextDate);
        return nextInj != null && (!nextInj.isEmpty());
    }

    /**
     * Looks up the code for the male preference string through AppUtils and reports true whenever
     * the tracker's injection method code differs from it.
     */
    public static boolean hasGenderChanged() {

        MedicationReminderData tracker = ViewState.getInstance().getTracker();
        String profileGender = AppController.getInstance().getString(R.string.spf_value_male);
        int male = AppUtils.getCodeIdFromList(profileGender);

        return tracker.getInjectionMethod() != male;
    }

    /**
     * Walks the sections in order and returns the first accommodations list that is non-null and
     * non-empty; with sections [A: empty, B: two questions] it returns B's list, and null when
     * sections are null or none qualify.
     */
    protected List<Question> getFirstChoices() {

        List<SymptomAssessment> assessmentData = SurveySession.getInstanceOrCreate().getSections();

        if (assessmentData != null) {
            for (SymptomAssessment type : assessmentData) {
                if (type.getAccommodations() != null && !type.getAccommodations().isEmpty()) {
                    return type.getAccommodations();
                }
            }
        }

        return null;
    }

    /**
     * Same scan as getFirstChoices but over each section's activities, returning null when nothing
     * qualifies.
     */
    protected List<QuestionItem> getFirstResponses() {

        List<SymptomAssessment> assessmentData = SurveySession.getInstanceOrCreate().getSections() ;
        if (assessmentData != null && !assessmentData.isEmpty()) {
            for (SymptomAssessment type : assessmentData) {
                if (type.getActivities() != null && !type.getActivities().isEmpty()) {
                    return type.getActivities();
                }
            }
        }
        return null;
    }


    protected Context getContext(){
        return this.context;
    }

    /**
     * Blocking descendant focus stops the picker's inner fields from taking focus, so the date is
     * chosen by the spinner or calendar rather than typed.
     */
    protected DatePicker createDatePicker() {
        DatePicker tempDatePicker =  new DatePicker(getContext());
        tempDatePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);

        return tempDatePicker;
    }

    /**
     * Case-insensitive match against the resource gender options; returns the matching position,
     * or -1 for a null input or no match.
     */
    protected int findGenderIndex(String patientGender) {
        if (patientGender != null) {
            for (int i = 0; i < getGenderOptions().size(); i++) {
                if (patientGender.equalsIgnoreCase(getGenderOptions().get(i))) {
                    return i;
                }
            }
        }

        return -1;
    }

    /**
     * Every element of options must be non-null because equalsIgnoreCase is called on it; a null
     * value matches nothing and yields -1.
     */
    protected int indexOfIgnoreCase(String[] options, String value) {
        for (int i = 0; i < options.length; i++) {
            String option = options[i];
            if (option.equalsIgnoreCase(value)) return i;
        }

        return -1;
    }

    protected void clearValidatedField(ValidatedEditText field) {
        field.clearError();
    }

    protected void clearAnimatedField(UpadacAnimatedEditText field) {
        field.resetError();
    }

    /**
     * Returns true as soon as any accommodation question in any section has a non-empty selections
     * list.
     */
    protected boolean hasAnyAnswerText() {
        List<SymptomAssessment> assessmentData = SurveySession.getInstanceOrCreate().getSections() ;
        if (assessmentData != null && !assessmentData.isEmpty()) {
            for (SymptomAssessment type : assessmentData) {
                if (type.getAccommodations() != null) {
                    for (Question question : type.getAccommodations()) {
                        if ((question.getSelections() != null) &&
                                (!question.getSelections().isEmpty()))
                            return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * A response counts as positive when its display index is above zero, so an index of 0 or less
     * is ignored.
     */
    protected boolean hasAnyPositiveResponse() {
        List<SymptomAssessment> assessmentData = SurveySession.getInstanceOrCreate().getSections() ;
        if (assessmentData != null && !assessmentData.isEmpty()) {
            for (SymptomAssessment type : assessmentData) {
                if (type.getActivities() != null) {
                    for (QuestionItem question : type.getActivities()) {
                        if (question.getDisplayIndex() > 0) return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Both branches give the same answer, true when any section's getBodyWeight is true; the
     * stream form is used only from API level 24 upward.
     */
    protected boolean hasAnyCompletedAssessment() {
        List<SymptomAssessment> assessmentData = SurveySession.getInstanceOrCreate().getSections();
        if (assessmentData != null && !assessmentData.isEmpty()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Optional<SymptomAssessment> bodyWeightAssessment =
                        assessmentData.stream().filter(SymptomAssessment::getBodyWeight).findAny();

                return bodyWeightAssessment.isPresent();

            } else {
                for (SymptomAssessment symptom : assessmentData) {
                    if (symptom.getBodyWeight()) return true;
                }
            }
        }
        return false;
    }

    /**
     * Consent is judged solely by whether the app session has a fill date set.
     */
    protected boolean hasPatientConsent() {
        return ViewState.getInstance().getAppSession().getFillDate() != null;
    }

    protected boolean emailsMatch(String email, String reEmail) {
        if (email.isEmpty() && reEmail.isEmpty()) return false;
        return email.equalsIgnoreCase(reEmail);
    }

    /**
     * Checks each symptom hint, lowercased, for the lowercased "other" string resource, returning
     * true on the first hit.
     */
    protected boolean containsMatchingItem(SymptomAssessment assessment) {
        for (AssessmentQuestion question : assessment.getSymptoms()) {
            if (question.getHint().toLowerCase().contains(getContext().getString(R.string.content_identity_question_other).toLowerCase())) {
                return true;
            }
        }
        return false;
    }


    /**
     * Arrays.asList gives a fixed-size list backed by the resource array, so callers cannot add or
     * remove entries.
     */
    protected List<String> getGenderOptions() {
        String[] genderOptions = getContext().getResources().getStringArray(R.array.spf_gender_options);
        return Arrays.asList(genderOptions);
    }


    /**
     * Each tracking helper builds a fresh AnalyticsTracker per call and forwards its arguments
     * unchanged.
     */
    protected void trackActionEvent(final String actionValue, final String stage, final String section, final String subSection) {
        final AnalyticsTracker analyticsTracker = new AnalyticsTracker();
        analyticsTracker.trackActionEvent(actionValue, stage, section, subSection);
    }

    protected void trackScreenAction(final String actionValue, final String screenName, final String section, final String subSection) {
        final AnalyticsTracker analyticsTracker = new AnalyticsTracker();
        analyticsTracker.trackRegistrationAction(actionValue, screenName, section, subSection);
    }

    protected void trackStageAction(final String stage, final String action, final String actionValue) {
        final AnalyticsTracker analyticsTracker = new AnalyticsTracker();
        analyticsTracker.trackProfileAction(stage, action, actionValue);
    }

    protected void trackScreenView(final String screenName, final String section, final String subSection) {
        final AnalyticsTracker analyticsTracker = new AnalyticsTracker();
        analyticsTracker.trackScreenState(screenName, section, subSection);
    }


    /**
     * The soft keyboard is requested only if the view accepts focus, and the call returns quietly
     * when no input method manager is available.
     */
    public void showKeyboard(final View target) {
        if (target.requestFocus()) {
            final InputMethodManager mgr = (InputMethodManager) this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (null == mgr) return;

            mgr.showSoftInput(target, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
