/*
 * Static helpers that inspect symptom assessments and their questions, resolve code ids and names
 * against lists from ConfigRepository and the SurveySession singleton, and render an HTML summary.
 * Predicates such as hasSymptomDetails, hasAnswerText and hasNoneSymptom decide what counts as
 * answered. buildSummaryHtml relies on them while appendSymptoms, appendActivities and
 * appendAccommodation write into one shared StringBuilder, passing a capitalization flag from each
 * to the next. Most lookups run a stream filter on API 24 and later, fall back to a plain loop,
 * and return an empty string, 0 or -1 when nothing matches. The month list is built once and
 * cached in a static field.
 */
package com.dorviza.patientapp.utils;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.app.AppController;
import com.dorviza.patientapp.data.SurveySession;
import com.dorviza.patientapp.data.SymptomAnswer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.Set;

import report.model.CodeValue;
import report.model.AssessmentQuestion;
import report.model.AssessmentResponse;
import report.model.Question;
import report.model.QuestionItem;
import report.model.SymptomAssessment;
import report.model.SymptomQuestionJsonResponse;

public class AssessmentUtils {

    /**
     * Cached month labels; null until the first getMonthOptions call fills it. After that the same
     * list object is returned to every caller, so a caller that modifies it changes it for all.
     */
    private static List<String> monthOptions;

    /**
     * True when at least one activity has a display index above zero; a null list, or one whose
     * indexes are all zero or negative, gives false. The loop keeps scanning after a hit, which
     * does not change the result.
     */
    public static boolean hasActivities(List<QuestionItem> activities) {
        boolean result = false;
        if (activities != null) {
            for (QuestionItem activity : activities) {
                if (activity.getDisplayIndex() > 0) {
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * Checks four kinds of content in order and stops at the first one present: free-text
     * symptoms, symptom choices, activities with a positive display index, then accommodations
     * with selections. getSymptoms must not return null, because hasSymptomText and
     * hasSymptomChoices iterate it without a null check, while null activity and accommodation
     * lists are treated as empty.
     */
    public static boolean hasSymptomDetails(SymptomAssessment symptomAssessment) {
        boolean result = false;
        if (hasSymptomText(symptomAssessment.getSymptoms())) {
            result = true;
        } else if (hasSymptomChoices(symptomAssessment.getSymptoms())) {
            result = true;
        } else if (hasActivities(symptomAssessment.getActivities())) {
            result = true;
        } else if (hasAccommodations(symptomAssessment.getAccommodations())) {
            result = true;
        }
        return result;
    }

    /**
     * Only a non-empty selections list counts; an accommodation whose selections are null or empty
     * is ignored.
     */
    private static boolean hasAccommodations(List<Question> accommodations) {
        boolean result = false;
        if (accommodations != null) {
            for (Question accommodation : accommodations) {
                if (accommodation.getSelections() != null && !accommodation.getSelections().isEmpty()) {
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * A question counts as answered text when its hint is non-empty or its display index is
     * positive; either alone is enough.
     */
    public static boolean hasSymptomText(List<AssessmentQuestion> symptomData) {
        boolean hasText = false;
        for (AssessmentQuestion assessmentQuestion : symptomData) {
            if ((assessmentQuestion.getHint() != null && !assessmentQuestion.getHint().isEmpty()) || assessmentQuestion.getDisplayIndex() > 0) {
                hasText = true;
            }
        }
        return hasText;
    }

    /**
     * Case-insensitive substring match that returns the first session section whose value appears
     * inside the diagnosis, e.g. diagnosis "Lower Back Pain" matches a section valued "back pain".
     * Returns null when the session has no sections or none match, and diagnosis must be non-null.
     * A short section value can match before a longer one, so section order decides ties.
     */
    public static SymptomAssessment findAssessmentByDiagnosis(final String diagnosis) {
        if (SurveySession.getInstanceOrCreate().getSections() == null || SurveySession.getInstanceOrCreate().getSections().isEmpty()) {
            return null;
        }
        for (SymptomAssessment section : SurveySession.getInstanceOrCreate().getSections()) {
            if (diagnosis.toLowerCase().contains(section.getValue().toLowerCase())) {
                return section;
            }
        }
        return null;
    }

    /**
     * Tests the section's display value against localized resource strings in a fixed order, and
     * the first hit wins. Pain gives 4 when the question text mentions "joint" and 3 otherwise;
     * stiffness gives 2 when it mentions "stiff" and 1 otherwise; digestion gives 7 and sleep
     * gives 8. If the display value is null or matches none of these, a question mentioning
     * "stiff" gives 6 and anything else keeps the default 5. Example: a section whose display
     * value contains the pain string, with the question "Which joints hurt", yields 4.
     */
    public static int getSymptomCategory(final SymptomAssessment symptomAssessment, final AssessmentQuestion symptomQuestion) {
        int category = 5;
        if (symptomAssessment.getDisplayValue() != null &&
                symptomAssessment.getDisplayValue().toLowerCase(Locale.getDefault()).contains(
                        AppController.getInstance().getString(R.string.symptom_pain).toLowerCase())) {
            if (symptomQuestion.getQuestionText() != null && symptomQuestion.getQuestionText().toLowerCase(Locale.getDefault()).contains("joint")) {
                category = 4;
            } else {
                category = 3;
            }
        } else if (symptomAssessment.getDisplayValue() != null && symptomAssessment.getDisplayValue().toLowerCase().contains(
                AppController.getInstance().getString(R.string.symptom_stiffness).toLowerCase())) {
            if (symptomQuestion.getQuestionText() != null && symptomQuestion.getQuestionText().toLowerCase().contains("stiff")) {
                category = 2;
            } else {
                category = 1;
            }
        } else if (symptomAssessment.getDisplayValue() != null && symptomAssessment.getDisplayValue().toLowerCase().contains(
                AppController.getInstance().getString(R.string.symptom_digestion).toLowerCase())) {
            category = 7;
        } else if (symptomAssessment.getDisplayValue() != null && symptomAssessment.getDisplayValue().toLowerCase().contains(
                AppController.getInstance().getString(R.string.symptom_sleep).toLowerCase())) {
            category = 8;
        } else if (symptomQuestion.getQuestionText() != null && symptomQuestion.getQuestionText().toLowerCase().contains("stiff")) {
            category = 6;
        }
        return category;
    }

    /**
     * True when any question carries a non-empty choices list; unlike hasSymptomText, the hint is
     * ignored. The list itself must be non-null.
     */
    public static boolean hasSymptomChoices(final List<AssessmentQuestion> symptomQuestions) {
        boolean hasChoices = false;
        for (AssessmentQuestion assessmentQuestion : symptomQuestions) {
            if (assessmentQuestion.getChoices() != null && !assessmentQuestion.getChoices().isEmpty()) {
                hasChoices = true;
            }
        }
        return hasChoices;
    }

    /**
     * Single-question form of the test that hasSymptomChoices applies to a whole list.
     */
    public static boolean hasChoices(final AssessmentQuestion assessmentQuestion) {
        return assessmentQuestion.getChoices() != null && !assessmentQuestion.getChoices().isEmpty();
    }

    /**
     * Reads the complete flag of the session obtained through getInstanceOrCreate.
     */
    public static boolean isOnboardingComplete() {
        final SurveySession surveyData = SurveySession.getInstanceOrCreate();
        return surveyData.getComplete();
    }

    /**
     * Treats two nulls as equal and a null against a non-null as unequal in either order;
     * otherwise it defers to String.equals, so the comparison is case-sensitive. Example: (null,
     * null) gives true, while ("a", null) and (null, "a") give false.
     */
    public static boolean equalsNullSafe(String x, String y) {
        if (((x == null) && (y != null)) || ((x != null) && (!x.equals(y)))) {
            return false;
        }
        return true;
    }

    /**
     * Only the first answer is inspected. The list counts as a none response when that answer's
     * text equals the localized none option, ignoring case, whatever later answers hold. A null or
     * empty list gives false.
     */
    public static boolean isNoneResponse(ArrayList<SymptomAnswer> responseDataList) {
        boolean result = false;
        String noneResponse = AppController.getInstance().getString(R.string.symptom_option_none);
        if (responseDataList != null && !responseDataList.isEmpty()) {
            if (responseDataList.get(0).getAnswerText().equalsIgnoreCase(noneResponse)) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Looks for the localized none option inside each non-empty hint. The test is a case-sensitive
     * substring check, so a hint holding the none text followed by more words still counts.
     * Questions built by newSymptomQuestion satisfy it because their hint is exactly that text.
     */
    public static boolean hasNoneSymptom(List<AssessmentQuestion> symptomData) {
        boolean hasText = false;
        for (AssessmentQuestion assessmentQuestion : symptomData) {
            if (assessmentQuestion.getHint() != null && !assessmentQuestion.getHint().isEmpty()) {
                if (assessmentQuestion.getHint().contains(AppController.getInstance().getString(R.string.symptom_option_none))) {
                    hasText = true;
                }
            }
        }
        return hasText;
    }

    /**
     * True only when the multiselection field equals "1" ignoring case; a null field gives false.
     * hasAnswerContent and hasAnswerText use this to decide that the answer lives in the tags
     * rather than the hint.
     */
    public static boolean isAnswerYes(final AssessmentQuestion questionData) {
        return questionData.isMultiselection() != null && questionData.isMultiselection().equalsIgnoreCase("1");
    }

    /**
     * A question with non-empty choices always has content. Otherwise a multiselection question
     * needs non-empty tags and any other question needs a non-empty hint. Example: no choices,
     * multiselection "1" and empty tags give false even if the hint is filled.
     */
    public static boolean hasAnswerContent(AssessmentQuestion questionData) {
        boolean result = true;
        if (questionData.getChoices() == null || questionData.getChoices().isEmpty()) {
            if (isAnswerYes(questionData)) {
                if (questionData.getTags() == null || questionData.getTags().isEmpty()) {
                    result = false;
                }
            } else {
                if (questionData.getHint() == null || questionData.getHint().isEmpty()) {
                    result = false;
                }
            }
        }
        return result;
    }

    /**
     * Same test as hasAnswerContent without the choices shortcut, so a question with choices but
     * no tags or hint gives false here. appendSymptoms skips a question only when both this test
     * and hasChoices are false.
     */
    public static boolean hasAnswerText(AssessmentQuestion questionData) {
        boolean result = false;
        if (isAnswerYes(questionData)) {
            if (questionData.getTags() != null && !questionData.getTags().isEmpty()) {
                result = true;
            }
        } else {
            if (questionData.getHint() != null && !questionData.getHint().isEmpty()) {
                result = true;
            }
        }
        return result;
    }

    // Returns the configured assessments whose ids are in the given array
    @NonNull
    public static List<SymptomAssessment> getAssessmentsByIds(int[] assessments) {
        SymptomQuestionJsonResponse response = ConfigRepository.loadDefaultResponse();
        List<SymptomAssessment> allAssessmentSet = ConfigRepository.getSymptomAssessments();
        List<SymptomAssessment> assessment = new ArrayList<>();
        // Results follow the order of the ids array, and every configured assessment with a
        // matching code value id is added, so a repeated id adds its assessments twice. The
        // default response only gates the whole lookup: when its symptom assessment list is null
        // or empty, nothing is added and the result is empty.
        for (int assessmentId : assessments) {
            if (response.getSymptomAssessment() != null && !response.getSymptomAssessment().isEmpty()) {
                for (SymptomAssessment symptomAssessment : allAssessmentSet) {
                    if (symptomAssessment.getCodeValueId() == assessmentId) {
                        assessment.add(symptomAssessment);
                    }
                }
            }
        }
        return assessment;
    }

    /**
     * Adds assessmentRepeats entries from copy() for each configured assessment whose code value
     * id equals assessmentType, e.g. type 4 with 3 repeats and one match gives three copies. Zero
     * or negative repeats, no match, or an empty default response give an empty list.
     */
    @NonNull
    public static List<SymptomAssessment> repeatAssessmentEntries(int assessmentType, int assessmentRepeats) {
        SymptomQuestionJsonResponse response = ConfigRepository.loadDefaultResponse();
        List<SymptomAssessment> allAssessmentSet = ConfigRepository.getSymptomAssessments();
        List<SymptomAssessment> assessment = new ArrayList<>();
        if (response.getSymptomAssessment() != null && !response.getSymptomAssessment().isEmpty()) {
            for (SymptomAssessment symptomAssessment : allAssessmentSet) {
                if (symptomAssessment.getCodeValueId() == assessmentType) {
                    for (int i = 0; i < assessmentRepeats; i++) {
                        assessment.add(symptomAssessment.copy());
                    }
                }
            }
        }
        return assessment;
    }

    /**
     * Builds a placeholder question whose text, answer type and hint all hold the localized none
     * option, with the category as its sort key; hasNoneSymptom recognises it through that hint.
     */
    @NonNull
    public static AssessmentQuestion newSymptomQuestion(final int symptomCategory) {
        final Context context = AppController.getInstance().getBaseContext();
        String symptomNoneText = context.getString(R.string.symptom_option_none);
        AssessmentQuestion question = new AssessmentQuestion();
        question.setQuestionText(symptomNoneText);
        question.setAnswerType(symptomNoneText);
        question.setHint(symptomNoneText);
        question.setSortKey(symptomCategory);
        return question;
    }

    /**
     * Resolves the id to a key through getCodeValueKey, then returns the code value id of the
     * configured assessment whose display value equals that key, ignoring case. Returns -1 when
     * none matches, unlike getAssessmentIdByName, which returns 0. On API 24 and later the stream
     * is tried first, and when it finds nothing the loop repeats the same test.
     */
    public static int getAssessmentIdByCode(final int codeValueId) {
        List<SymptomAssessment> assessmentSet = ConfigRepository.getSymptomAssessments();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Optional<SymptomAssessment> assessment = assessmentSet.stream().filter(it -> matchesAssessmentCode(codeValueId, it)).findAny();
            if (assessment.isPresent()) {
                return assessment.get().getCodeValueId();
            }
        }
        for (final SymptomAssessment assessment : assessmentSet) {
            if (assessment.getDisplayValue().equalsIgnoreCase(getCodeValueKey(codeValueId))) {
                return assessment.getCodeValueId();
            }
        }
        return -1;
    }

    /**
     * The first configured assessment whose value appears inside the diagnosis text, ignoring
     * case, supplies the id; 0 means no match. This is the same substring rule as
     * findAssessmentByDiagnosis, applied to the configured list instead of the session sections.
     */
    public static int getAssessmentIdByName(final String diagnosis) {
        List<SymptomAssessment> assessmentSet = ConfigRepository.getSymptomAssessments();
        for (final SymptomAssessment assessment : assessmentSet) {
            if (diagnosis.toLowerCase().contains(assessment.getValue().toLowerCase())) {
                return assessment.getCodeValueId();
            }
        }
        return 0;
    }

    /**
     * Returns the remark of a session section that is flagged with body weight and has a non-empty
     * remark, or an empty string when there is none. On API 24 and later findAny picks a matching
     * section, while the older loop returns the first in order. The sections list must be
     * non-null.
     */
    public static String getPrimaryNote() {
        String note = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Optional<SymptomAssessment> symptomAssessment = SurveySession.getInstanceOrCreate().getSections().stream().filter(it -> isPrimaryAssessment(it)).findAny();
            if (symptomAssessment.isPresent()) {
                note = symptomAssessment.get().getRemark();
            }
        } else {
            for (SymptomAssessment symptomAssessment : SurveySession.getInstanceOrCreate().getSections()) {
                if (symptomAssessment.getBodyWeight()) {
                    if (symptomAssessment.getRemark() != null && !symptomAssessment.getRemark().isEmpty()) {
                        note = symptomAssessment.getRemark();
                        return note;
                    }
                }
            }
        }
        return note;
    }

    /**
     * Builds "Not recorded" followed by 61 labels in the pattern "MMMM yyyy", from the current
     * month through 60 months ahead, so the list has 62 entries. Calendar.add rolls the year:
     * starting in November, the third label falls in January of the next year. The list is
     * computed on first use and then reused, so it stays anchored to the month of that first call
     * for the life of the process.
     */
    public static List<String> getMonthOptions() {
        if (monthOptions == null) {
            monthOptions = new ArrayList<>();
            monthOptions.add("Not recorded");
            final Calendar calendar = Calendar.getInstance();
            for (int i = 0; i <= 60; i++) {
                monthOptions.add(AppUtils.formatMillis(calendar.getTimeInMillis(), "MMMM yyyy"));
                calendar.add(Calendar.MONTH, 1);
            }
        }
        return monthOptions;
    }

    /**
     * Turns a stored answer into display text by matching its response id against the given
     * responses, preferring a non-empty description over the response text.
     */
    public static String getResponseText(SymptomAnswer responseData, List<AssessmentResponse> assessmentResponses) {
        Set<String> answerSet = new LinkedHashSet<>();
        String responseText = responseData.getAnswerText();
        int i = 0;
        String[] answers;
        // Answer text containing the __,__ marker means the response id holds several ids;
        // StringUtils.splitAnswers splits them out and each is parsed with Integer.parseInt and
        // matched. The LinkedHashSet keeps first-seen order and drops duplicate labels, so ids "3"
        // and "7" whose responses share one description yield it once. When nothing matches, the
        // original answer text is returned. A non-numeric id makes parseInt throw
        // NumberFormatException to the caller.
        if (responseData.getAnswerText() != null && responseData.getAnswerText().contains("__,__")) {
            String respInfo = responseData.getResponseId();
            answers = StringUtils.splitAnswers(respInfo).toArray(new String[0]);
            while (i < answers.length) {
                for (AssessmentResponse assessmentResponse : assessmentResponses) {
                    if (responseData.getResponseId() != null && !responseData.getResponseId().isEmpty()) {
                        if (assessmentResponse.getAssessmentResponseId() == Integer.parseInt(answers[i])) {
                            if (assessmentResponse.getResponseDescription() != null && !assessmentResponse.getResponseDescription().isEmpty()) {
                                answerSet.add(assessmentResponse.getResponseDescription());
                            } else {
                                answerSet.add(assessmentResponse.getResponseText());
                            }
                        }
                    }
                }
                i++;
            }
            if (!answerSet.isEmpty()) {
                responseText = StringUtils.joinAnswers(answerSet);
            }
        } else {
            // Single-id path. It returns on the first response whose id equals the parsed response
            // id, so later responses with the same id are ignored. A null or empty response id, or
            // no match, leaves the answer text as the result.
            for (AssessmentResponse assessmentResponse : assessmentResponses) {
                if (responseData.getResponseId() != null && !responseData.getResponseId().isEmpty()) {
                    if (assessmentResponse.getAssessmentResponseId() == Integer.parseInt(responseData.getResponseId())) {
                        if (assessmentResponse.getResponseDescription() != null && !assessmentResponse.getResponseDescription().isEmpty()) {
                            return assessmentResponse.getResponseDescription();
                        }
                        return assessmentResponse.getResponseText();
                    }
                }
            }
        }
        return responseText;
    }

    /**
     * Returns the rebate name of the entry with this id in ConfigRepository.getUpaDiagnosisList(),
     * or an empty string when there is no match. The loop repeats the search when the stream finds
     * nothing or the device is below API 24.
     */
    public static String getCodeEntryText(final int codeValueId) {
        final List<com.dorviza.upadac.data.CodeValue> diagnosisList = ConfigRepository.getUpaDiagnosisList();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            final Optional<com.dorviza.upadac.data.CodeValue> diagnosis = diagnosisList.stream().filter(it -> matchesCodeEntry(codeValueId, it)).findAny();
            if (diagnosis.isPresent()) {
                return diagnosis.get().getRebateName();
            }
        }
        for (final com.dorviza.upadac.data.CodeValue diagnosis : diagnosisList) {
            if (codeValueId == diagnosis.getCodeValueId()) {
                return diagnosis.getRebateName();
            }
        }
        return "";
    }

    /**
     * Same lookup as getCodeEntryText but against getRisaDiagnosisList, and it returns the entry's
     * value rather than a rebate name.
     */
    public static String getLookupText(final int codeValueId) {
        final List<CodeValue> diagnosisList = ConfigRepository.getRisaDiagnosisList();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            final Optional<CodeValue> diagnosis = diagnosisList.stream().filter(it -> matchesLookupEntry(codeValueId, it)).findAny();
            if (diagnosis.isPresent()) {
                return diagnosis.get().getValue();
            }
        }
        for (final CodeValue diagnosis : diagnosisList) {
            if (codeValueId == diagnosis.getCodeValueId()) {
                return diagnosis.getValue();
            }
        }
        return "";
    }

    /**
     * The configured assessment wins when its value appears inside symptomName, ignoring case. The
     * assessment's own value, not the symptom name, is returned, and an empty string means no
     * match.
     */
    public static String getAssessmentNameFor(final String symptomName) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            final Optional<SymptomAssessment> assessment = ConfigRepository.getSymptomAssessments().stream().filter(it -> nameContains(symptomName, it)).findAny();
            if (assessment.isPresent()) {
                return assessment.get().getValue();
            }
        }
        for (final SymptomAssessment assessment : ConfigRepository.getSymptomAssessments()) {
            if (symptomName.toLowerCase().contains(assessment.getValue().toLowerCase())) {
                return assessment.getValue();
            }
        }
        return "";
    }

    /**
     * Returns the rebate name from getDiagnosisList. getCodeValueKey searches the same list but
     * returns the value, which is what getAssessmentIdByCode compares against display values.
     */
    public static String getCodeValueLabel(final int codeValueId) {
        final List<CodeValue> diagnosisList = ConfigRepository.getDiagnosisList();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            final Optional<CodeValue> diagnosis = diagnosisList.stream().filter(it -> matchesCodeValue(codeValueId, it)).findAny();
            if (diagnosis.isPresent()) {
                return diagnosis.get().getRebateName();
            }
        }
        for (final CodeValue diagnosis : diagnosisList) {
            if (codeValueId == diagnosis.getCodeValueId()) {
                return diagnosis.getRebateName();
            }
        }
        return "";
    }

    /**
     * Looks only at the first accommodation. When it has selections, appends a comma and the
     * localized accommodation text, capitalized when first is false. Nothing is returned, so the
     * caller's flag is not updated.
     */
    private static void appendAccommodation(Context context, StringBuilder stringBuilderHistory, boolean first, SymptomAssessment symptomAssessment) {
        if (symptomAssessment.getAccommodations() != null && !symptomAssessment.getAccommodations().isEmpty()) {
            final Question accommodation = symptomAssessment.getAccommodations().get(0);
            if (accommodation.getSelections() != null && !accommodation.getSelections().isEmpty()) {
                stringBuilderHistory.append(", ");
                stringBuilderHistory.append(!first ? StringUtils.capitalizeFirst(context.getString(R.string.accommodation_text)) : context.getString(R.string.accommodation_text));
            }
        }
    }

    /**
     * Appends each activity with a positive display index as ", " plus its short form, or its
     * question text when the short form is null, lowercased. The first one written while first is
     * false is capitalized. first is then set true so later ones stay lowercase, and the updated
     * flag is returned for appendAccommodation.
     */
    private static boolean appendActivities(StringBuilder stringBuilderHistory, boolean first, SymptomAssessment symptomAssessment) {
        if (symptomAssessment.getActivities() != null) {
            for (QuestionItem activity : symptomAssessment.getActivities()) {
                if (activity.getDisplayIndex() > 0) {
                    stringBuilderHistory.append(", ");
                    if (activity.getQuestionShortForm() != null) {
                        stringBuilderHistory.append(!first ? StringUtils.capitalizeFirst(activity.getQuestionShortForm().toLowerCase()) : activity.getQuestionShortForm().toLowerCase());
                    } else {
                        stringBuilderHistory.append(!first ? StringUtils.capitalizeFirst(activity.getQuestionText().toLowerCase()) : activity.getQuestionText().toLowerCase());
                    }
                    first = true;
                }
            }
        }
        return first;
    }

    /**
     * Writes the answered symptoms of one assessment and returns whether something was written.
     * When some hint holds the none text and no question has choices, only the localized none
     * option is written and true is returned. Otherwise, questions with neither answer text nor
     * choices are skipped. The first entry of the section is written without a leading comma, and
     * later ones follow ", ".
     */
    static boolean appendSymptoms(Context context, StringBuilder stringBuilderHistory, boolean first, SymptomAssessment symptomAssessment) {
        List<AssessmentQuestion> symptomQuestion = symptomAssessment.getSymptoms();
        boolean hasNoneSymptoms = AssessmentUtils.hasNoneSymptom(symptomQuestion);
        boolean result = true;
        boolean firstSubEntry = true;
        if (hasNoneSymptoms && !AssessmentUtils.hasSymptomChoices(symptomQuestion)) {
            stringBuilderHistory.append(context.getString(R.string.symptom_option_none));
        } else {
            for (AssessmentQuestion assessmentQuestion : symptomAssessment.getSymptoms()) {
                if (!hasAnswerText(assessmentQuestion) && !AssessmentUtils.hasChoices(assessmentQuestion)) {
                    continue;
                }
                String answerType = assessmentQuestion.isMultiselection();
                // A multiselection question with tags writes each tag instead of its short form.
                // The first entry of the section is capitalized when first is false, and later
                // tags are prefixed with ", " and lowercased.
                if ("1".equals(answerType) && assessmentQuestion.getTags() != null && !assessmentQuestion.getTags().isEmpty()) {
                    for (String tag : assessmentQuestion.getTags()) {
                        if (firstSubEntry) {
                            stringBuilderHistory.append(!first ? StringUtils.capitalizeFirst(tag) : tag);
                            first = true;
                        } else {
                            stringBuilderHistory.append(", ");
                            stringBuilderHistory.append(tag.toLowerCase());
                        }
                        firstSubEntry = false;
                    }
                    continue;
                }
                // A first entry taken from the question text is lowercased when first is already
                // true, while a short form is written as is.
                if (firstSubEntry) {
                    if (assessmentQuestion.getQuestionShortForm() != null) {
                        stringBuilderHistory.append(!first ? StringUtils.capitalizeFirst(assessmentQuestion.getQuestionShortForm()) : assessmentQuestion.getQuestionShortForm());
                    } else {
                        stringBuilderHistory.append(!first ? StringUtils.capitalizeFirst(assessmentQuestion.getQuestionText()) : assessmentQuestion.getQuestionText().toLowerCase());
                    }
                    first = true;
                } else {
                    stringBuilderHistory.append(", ");
                    if (assessmentQuestion.getQuestionShortForm() != null) {
                        stringBuilderHistory.append(assessmentQuestion.getQuestionShortForm().toLowerCase());
                    } else {
                        stringBuilderHistory.append(assessmentQuestion.getQuestionText().toLowerCase());
                    }
                }
                firstSubEntry = false;
            }
            // When no question qualified, the incoming flag is returned unchanged, so
            // buildSummaryHtml then capitalizes the first activity.
            result = first;
        }
        return result;
    }

    /**
     * Renders each assessment as a bold value heading followed by its symptoms, activities and
     * accommodation, with a double line break between headings. The heading is written only when
     * hasSymptomDetails is true, but the three append helpers run for every assessment. The first
     * non-empty remark of any assessment becomes a body weight line, and only the last
     * assessment's label becomes notes; both come after the last assessment. An empty list gives
     * an empty string.
     */
    public static String buildSummaryHtml(Context context, List<SymptomAssessment> assessments) {
        final StringBuilder stringBuilder = new StringBuilder();
        boolean first = true;
        boolean isPreviousFilled = false;
        String bodyWeightNote = "";
        int index = 0;
        for (final SymptomAssessment symptomAssessment : assessments) {
            if (hasSymptomDetails(symptomAssessment)) {
                if (first) {
                    isPreviousFilled = true;
                    first = false;
                } else {
                    stringBuilder.append("<br/><br/>");
                }
                stringBuilder.append("<b>");
                stringBuilder.append(symptomAssessment.getValue());
                stringBuilder.append(":</b> ");
            }
            // The flag starts false, so the first entry of each assessment is capitalized, and it
            // is passed from symptoms to activities to accommodation. Example: a short form
            // "Stiffness" and an activity "Walking" produce "<b>Back:</b> Stiffness, walking" for
            // a section valued Back.
            boolean isCapitalized = appendSymptoms(context, stringBuilder, false, symptomAssessment);
            isCapitalized = appendActivities(stringBuilder, isCapitalized, symptomAssessment);
            appendAccommodation(context, stringBuilder, isCapitalized, symptomAssessment);
            // Keeps the first non-empty remark seen, so a later remark never replaces it.
            if (bodyWeightNote == null || bodyWeightNote.isEmpty()) {
                bodyWeightNote = symptomAssessment.getRemark();
            }
            // Written only on the last pass, and preceded by a break only if some heading was
            // written earlier.
            if (index == assessments.size() - 1 && (bodyWeightNote != null && !bodyWeightNote.isEmpty())) {
                if (isPreviousFilled) {
                    stringBuilder.append("<br/><br/>");
                }
                stringBuilder.append("<b>");
                stringBuilder.append("Body weight (lbs): ");
                stringBuilder.append("</b> ");
                stringBuilder.append(bodyWeightNote);
            }
            if (symptomAssessment.getLabel() != null && !symptomAssessment.getLabel().isEmpty()) {
                // Notes come from the last assessment alone. Labels over 100 characters are cut to
                // 97 characters plus "...", so a 150-character label becomes 100 characters; a
                // label of exactly 100 is kept whole.
                if (index == assessments.size() - 1) {
                    if (isPreviousFilled || (bodyWeightNote != null && !bodyWeightNote.isEmpty())) {
                        stringBuilder.append("<br/><br/>");
                    }
                    stringBuilder.append("<b>");
                    stringBuilder.append("Notes: ");
                    stringBuilder.append("</b> ");
                    if (symptomAssessment.getLabel().length() > 100) {
                        stringBuilder.append(symptomAssessment.getLabel().substring(0, 97));
                        stringBuilder.append("...");
                    } else {
                        stringBuilder.append(symptomAssessment.getLabel());
                    }
                }
            }
            index++;
        }
        // Removes the comma left when an assessment's first entry comes from activities or
        // accommodation, e.g. "<b>Back:</b> , Walking" becomes "<b>Back:</b>  Walking". Any other
        // " ," in the text is replaced the same way.
        return stringBuilder.toString().replace(" ,", " ");
    }

    /**
     * Stream predicate for getPrimaryNote, applying the same body-weight and non-empty-remark test
     * as its loop.
     */
    private static boolean isPrimaryAssessment(SymptomAssessment it) {
        return it.getBodyWeight() && it.getRemark() != null && !it.getRemark().isEmpty();
    }

    /**
     * Stream predicate for getAssessmentNameFor; symptomName must be non-null.
     */
    private static boolean nameContains(String symptomName, SymptomAssessment it) {
        return symptomName.toLowerCase().contains(it.getValue().toLowerCase());
    }

    private static boolean matchesCodeValue(int codeValueId, CodeValue it) {
        return it.getCodeValueId() == codeValueId;
    }

    private static boolean matchesCodeEntry(int codeValueId, com.dorviza.upadac.data.CodeValue it) {
        return it.getCodeValueId() == codeValueId;
    }

    private static boolean matchesLookupEntry(int codeValueId, CodeValue it) {
        return it.getCodeValueId() == codeValueId;
    }

    /**
     * Resolves the key through getCodeValueKey for each assessment it tests.
     */
    private static boolean matchesAssessmentCode(int codeValueId, SymptomAssessment it) {
        return it.getDisplayValue().equalsIgnoreCase(getCodeValueKey(codeValueId));
    }

    /**
     * Returns the value of the diagnosis with this id from getDiagnosisList, or an empty string
     * when it is absent. getAssessmentIdByCode compares this value to assessment display values,
     * ignoring case.
     */
    public static String getCodeValueKey(final int codeValueId) {
        List<CodeValue> diagnosisList = ConfigRepository.getDiagnosisList();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Optional<CodeValue> diagnosis = diagnosisList.stream().filter(it -> matchesCodeValueByKey(codeValueId, it)).findAny();
            if (diagnosis.isPresent()) {
                return diagnosis.get().getValue();
            }
        }
        for (final CodeValue diagnosis : diagnosisList) {
            if (codeValueId == diagnosis.getCodeValueId()) {
                return diagnosis.getValue();
            }
        }
        return "";
    }

    private static boolean matchesCodeValueByKey(int codeValueId, CodeValue it) {
        return it.getCodeValueId() == codeValueId;
    }

    private static boolean matchesCodeEntryById(int codeValueId, com.dorviza.upadac.data.CodeValue it) {
        return it.getCodeValueId() == codeValueId;
    }

    /**
     * Returns the value, not the rebate name, of the matching entry from getUpaDiagnosisList. The
     * local value is the empty fallback when no id matches.
     */
    public static String getCodeDescription(final int symptomId) {
        List<com.dorviza.upadac.data.CodeValue> list = ConfigRepository.getUpaDiagnosisList();
        String value = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Optional<com.dorviza.upadac.data.CodeValue> codeValue = list.stream().filter(it -> matchesCodeEntryById(symptomId, it)).findAny();
            if (codeValue.isPresent()) {
                return codeValue.get().getValue();
            }
        }
        for (final com.dorviza.upadac.data.CodeValue diagnosis : list) {
            if (symptomId == diagnosis.getCodeValueId()) {
                return diagnosis.getValue();
            }
        }
        return value;
    }

}
