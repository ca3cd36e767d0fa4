/*
 * Loads symptom history off the main thread and hands it to a listener, grouped by day.
 * loadHistoryAsync shows a loading dialog and runs queryHistory on a single-thread executor.
 * queryHistory lists the distinct symptom dates for the drug type, newest first, optionally
 * narrowed by a stored indication preference, and calls assembleAssessments once per date.
 * assembleAssessments parses each stored row's JSON and binds the answers onto assessment models
 * through the private bind helpers. The list of per-day lists is posted back to the main looper,
 * where notifyHistoryLoaded dismisses the dialog and calls the listener, so setListener must be
 * called before loading.
 */
package com.dorviza.upadac.task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dorviza.patientapp.access.DormeToAccess;
import com.dorviza.patientapp.access.UserPreferenceDao;
import com.dorviza.patientapp.app.AppController;
import com.dorviza.patientapp.data.PainEntry;
import com.dorviza.patientapp.data.SymptomAnswer;
import com.dorviza.patientapp.data.TransferStats;
import com.dorviza.patientapp.manager.AssessmentJson;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.utils.AssessmentUtils;
import com.dorviza.patientapp.utils.StringUtils;
import com.dorviza.upadac.R;
import com.google.common.primitives.Ints;

import app.util3.Logger;
import report.model.AssessmentQuestion;
import report.model.Question;
import report.model.QuestionItem;
import report.model.SymptomAssessment;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SymptomHistoryLoader {

    private final Context context;

    /**
     * Drug type that filters both the distinct-date query in queryHistory and the per-date row
     * query in assembleAssessments.
     */
    private final int drugType;

    /**
     * Called by notifyHistoryLoaded without a null check, so it has to be set before the posted
     * results arrive.
     */
    private HistoryListener listener;


    public SymptomHistoryLoader(final Context context, final int drugType) {
        this.context = context;
        this.drugType = drugType;
    }


    /**
     * Callback for the finished history: one inner list per date, in the newest-first order of
     * queryHistory's date query.
     */
    public interface HistoryListener {

        void onResultsLoaded(List<List<SymptomAssessment>> results);
    }


    /**
     * Builds the assessments for one date from the DormeTo rows with that date and drug type,
     * binds each row's stored answers to them, appends the list to symptomResponses and returns
     * it. With no rows, the symptomList passed in is appended unchanged.
     */
    public static List<SymptomAssessment> assembleAssessments(List<List<SymptomAssessment>> symptomResponses, DormeToAccess ssgAccess, List<SymptomAssessment> symptomList, long date, int drugType) {

        int selectedId;
        String notes;
        String bodyWeight;

        // The raw long that queryHistory read from the SymptomDate column and the drug type are
        // concatenated straight into the where clause.
        String query = "SymptomDate = " + date + " AND DrugType = " + drugType;

        // Each returned row is one completed assessment on this date. Its retry count is used as
        // the assessment id and its name holds the JSON that the parsers below read.
        ArrayList<TransferStats> results = (ArrayList<TransferStats>) ssgAccess.selectWhere(query, "");

        /* If we have responses for this date, map them to the assessment questions */
        if (results != null && !results.isEmpty()) {

            /* Get an array of the ids for the assessments completed on this day */
            int[] assessmentIds = extractLogIds(results);

            /* Query for the assessments that match each of the responses */

            symptomList = com.dorviza.upadac.utils.AssessmentUtils.getAssessmentsByIds(assessmentIds);

            // Every row is checked against every fetched assessment, but a row binds only to the
            // assessment whose code value id equals its retry count. Two rows with the same id are
            // therefore applied to the same assessment, one after the other in row order.
            for (TransferStats sessionLog : results) {

                // All four values come from the same JSON string: the answer items, the avatar
                // entries, the free-text notes and the body weight.
                ArrayList<SymptomAnswer> responseDataList = AssessmentJson.parseResponseItems(sessionLog.getName());
                ArrayList<PainEntry> avatarResponseDataList = AssessmentJson.parseTrackSymptoms(sessionLog.getName());
                notes = AssessmentJson.getAdditionalNotes(sessionLog.getName());
                bodyWeight = AssessmentJson.getWeight(sessionLog.getName());

                for (SymptomAssessment assessment : symptomList) {

                    selectedId = sessionLog.getRetryCount();

                    /* If this assessment was selected */
                    if (selectedId == assessment.getCodeValueId()) {

                        // The notes go into the label, and the row's last-modified time becomes
                        // the assessment's timestamp.
                        assessment.setLabel(notes);
                        assessment.setTimestamp(sessionLog.getLastModifiedMillis());

                        // For a none response, an extra symptom question for this assessment is
                        // added first, so the loop below binds answers to it as well.
                        if (AssessmentUtils.isNoneResponse(responseDataList)) {
                            AssessmentQuestion symptomQuestion = AssessmentUtils.newSymptomQuestion(assessment.getCodeValueId());
                            if (assessment.getSymptoms() != null) {
                                assessment.getSymptoms().add(symptomQuestion);
                            }
                        }

                        if (assessment.getSymptoms() != null) {

                            for (AssessmentQuestion symptomQuestion : assessment.getSymptoms()) {
                                // Text answers are applied to every symptom question. Questions
                                // whose answer type contains the avatar choice string also get
                                // their matching avatar entries.
                                applyResponseToSymptom(responseDataList, symptomQuestion);

                                /* If this is an avatar question, bind its response data to it. */
                                if (symptomQuestion.getAnswerType() != null && symptomQuestion.getAnswerType().contains(AppController.getInstance().getString(R.string.CHOICE_AVATAR))) {
                                    attachAvatarData(avatarResponseDataList, assessment, symptomQuestion);
                                }

                            }
                        }

                        // Activity questions get their label text and display index. Accommodation
                        // questions get their selection set.
                        bindResponseDetails(responseDataList, assessment);

                        bindResponseData(responseDataList, assessment);
                    }

                    /* Bind the body weight response data to it. */
                    if (assessment.getBodyWeight() && !bodyWeight.isEmpty()) {
                        // This check sits outside the id match, so the weight goes onto every
                        // assessment flagged for body weight. With several rows, the last row that
                        // has a non-empty weight is applied last.
                        assessment.setRemark(bodyWeight);
                    }
                }
            }
        }

        // The list is appended even when no rows exist, so each call, and so each date from
        // queryHistory, adds exactly one entry.
        symptomResponses.add(symptomList);

        return symptomList;
    }


    /**
     * Collects each row's retry count as an assessment id, keeping row order and duplicates.
     * Ints.toArray unboxes the list into a primitive array; for rows with ids 4, 4 and 7 the
     * result is {4, 4, 7}.
     */
    private static int[] extractLogIds(ArrayList<TransferStats> results) {
        List<Integer> idList = new ArrayList<>();

        for (TransferStats logData : results) {
            idList.add(logData.getRetryCount());
        }
        return Ints.toArray(idList);
    }


    /**
     * Runs on the main thread through the handler posted in queryHistory. The dialog is dismissed
     * before the listener runs, and a ClassCastException thrown from the listener is logged
     * instead of propagating.
     */
    private void notifyHistoryLoaded(List<List<SymptomAssessment>> symptomResponses) {
        LoadingDialogHelper.dismiss();

        Logger.log("drugType " + drugType);

        try {
            listener.onResultsLoaded(symptomResponses);
        } catch (ClassCastException e) {
            Logger.log(e.getMessage());
        }
    }


    /**
     * Runs on the executor thread. The date cursor and every per-date row query share one
     * transaction on the acquired database.
     */
    private void queryHistory(Handler mainHandler) {
        SupportSQLiteDatabase db = DatabaseManager.getInstance().acquire();
        final List<List<SymptomAssessment>> symptomResponses = new ArrayList<>();
        DormeToAccess ssgAccess = new DormeToAccess(db);
        List<SymptomAssessment> symptomList = new ArrayList<>();
        String selectedIndicationFromDb = UserPreferenceDao.getPreferenceValue("PreferenceRinvoqIndication");
        // -1 means no indication filter. A non-empty stored value has to parse as an integer, or
        // Integer.parseInt throws.
        int selectedIndicationNum = -1;
        if(!(selectedIndicationFromDb.isEmpty())) {
             selectedIndicationNum = Integer.parseInt(selectedIndicationFromDb);
        }

        try {
            db.beginTransaction();

            // Selects the distinct dates, newest first. When an indication is set, the clause also
            // requires the SymptomTypeId that findAssessmentId maps that indication to, giving
            // "SymptomTypeId = <mapped id> and DrugType = <drugType>".
            net.sqlcipher.Cursor retrievedItems = (net.sqlcipher.Cursor) db.query(" select distinct SymptomDate from DormeTo"
                    + " where " +
                    ((selectedIndicationNum != -1) ? "SymptomTypeId = " + com.dorviza.upadac.utils.AssessmentUtils.findAssessmentId(selectedIndicationNum) + " and " : "") +
                    "DrugType = " + drugType
                    + " order by SymptomDate desc");

            try {

                if (retrievedItems.moveToFirst()) {
                    do {
                        // The returned list is passed back in as the fallback list for the next
                        // date.
                        symptomList = assembleAssessments(symptomResponses, ssgAccess, symptomList,
                                retrievedItems.getLong(retrievedItems.getColumnIndexOrThrow("SymptomDate")), drugType);

                    } while (retrievedItems.moveToNext());
                }

            } finally {
                // The inner finally closes the cursor before the outer finally ends the
                // transaction, including when assembling a date throws.
                retrievedItems.close();
            }

        } finally {
            db.setTransactionSuccessful();
            db.endTransaction();
        }

        // Results go back on the main looper, because dismissing the loading dialog has to happen
        // on the UI thread.
        mainHandler.post(() -> this.notifyHistoryLoaded(symptomResponses));
    }


    /**
     * Matches each accommodation question to answers by numeric question id and stores the split
     * response text as its selections; when several answers match, the last one wins. Returns
     * early on any null or empty input. A non-numeric question id throws NumberFormatException out
     * of this method, because nothing here catches it.
     */
    private static void bindResponseData(ArrayList<SymptomAnswer> responseDataList, SymptomAssessment assessment) {
        if (assessment.getAccommodations() == null || assessment.getAccommodations().isEmpty() || responseDataList == null || responseDataList.isEmpty()) {
            return;
        }

        /* Bind response data to the multiple response questions. */
        for (Question accommodationQuestion : assessment.getAccommodations()) {
            for (SymptomAnswer responseData : responseDataList) {
                if (accommodationQuestion.getAssessmentQuestionId() != null && Integer.parseInt(accommodationQuestion.getAssessmentQuestionId()) == responseData.getQuestionId()) {
                    accommodationQuestion.setSelections(StringUtils.splitAnswers(AssessmentUtils.getResponseText(responseData, accommodationQuestion.getOptions())));
                }
            }
        }
    }

    /**
     * Does the same matching for activity questions, setting the label to the response text and
     * the display index to the raw answer value. The last matching answer wins, and an unparsable
     * id is not caught here either.
     */
    private static void bindResponseDetails(ArrayList<SymptomAnswer> responseDataList, SymptomAssessment assessment) {
        if (assessment.getActivities() == null || assessment.getActivities().isEmpty() || responseDataList == null || responseDataList.isEmpty()) {
            return;
        }

        for (QuestionItem avatarQuestion : assessment.getActivities()) {
            for (SymptomAnswer responseData : responseDataList) {
                if (avatarQuestion.getAssessmentQuestionId() != null && Integer.parseInt(avatarQuestion.getAssessmentQuestionId()) == responseData.getQuestionId()) {
                    avatarQuestion.setLabel(AssessmentUtils.getResponseText(responseData, avatarQuestion.getOptions()));
                    avatarQuestion.setDisplayIndex(responseData.getAnswerValue());
                }
            }
        }
    }


    /**
     * Runs only when the first avatar entry's assessment type matches this assessment. The entries
     * are then filtered to those whose symptom type equals the question's category, and the
     * result, possibly empty, replaces the question's choices. For category 3 and entries of types
     * 3, 5 and 3, two entries are set.
     */
    private static void attachAvatarData(ArrayList<PainEntry> avatarResponseDataList, SymptomAssessment assessment, AssessmentQuestion symptomQuestion) {
        if (avatarResponseDataList == null || avatarResponseDataList.isEmpty() || assessment.getCodeValueId() != avatarResponseDataList.get(0).getAssessmentTypeId()) {
            return;
        }

        List<PainEntry> symptomAvatarList = new ArrayList<>();

        int symptomCategory = AssessmentUtils.getSymptomCategory(assessment, symptomQuestion);

        for (PainEntry symptomEntry : avatarResponseDataList) {

            if (symptomCategory == symptomEntry.getSymptomType()) {
                symptomAvatarList.add(symptomEntry);
            }
        }

        /* Bind avatar data to the symptom question. */
        symptomQuestion.setChoices(symptomAvatarList);
    }


    /**
     * For each answer whose id matches the question, the hint gets the response text and the
     * display index gets the raw answer value. Tags come from the split text when it holds the
     * __,__ separator; otherwise, only when the multiselection flag is "1", they come from the
     * whole text alone. For single-select plain text, the tags are left untouched.
     */
    private static void applyResponseToSymptom(ArrayList<SymptomAnswer> responseDataList, AssessmentQuestion symptomQuestion) {
        if (responseDataList == null || responseDataList.isEmpty()) {
            return;
        }

        assignLoop:
        for (SymptomAnswer responseData : responseDataList) {

            // The try sits inside the loop, so a non-numeric question id is logged and the next
            // answer is still tried.
            try {

                if (symptomQuestion.getAssessmentQuestionId() != null && responseData.getQuestionId() == Integer.parseInt(symptomQuestion.getAssessmentQuestionId())) {

                    String responseText = AssessmentUtils.getResponseText(responseData, symptomQuestion.getOptions());
                    symptomQuestion.setHint(responseText);

                    symptomQuestion.setDisplayIndex(responseData.getAnswerValue());

                    String multiSelect = symptomQuestion.isMultiselection();

                    if (responseText != null && responseText.contains("__,__")) {
                        symptomQuestion.setTags(StringUtils.splitAnswers(responseText));
                        // Skips the single-value tag branch, because the split tags already cover
                        // a multi-part answer.
                        continue assignLoop;
                    }
                    if (multiSelect != null && multiSelect.equalsIgnoreCase("1")) {

                        symptomQuestion.setTags(new HashSet<>(Collections.singletonList(responseText)));
                    }
                }
            } catch (NumberFormatException e) {
                Logger.log(e.getMessage());
            }
        }
    }


    /**
     * Each call creates its own single-thread executor. shutdown only stops the executor from
     * taking new tasks, so the queued query still runs and the thread ends after it.
     */
    public void loadHistoryAsync() {
        LoadingDialogHelper.show(context, "");

        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler mainHandler = new Handler(Looper.getMainLooper());

        executor.execute(() -> queryHistory(mainHandler));
        executor.shutdown();
    }


    /**
     * Has to be set before the results are posted back to the main thread.
     */
    public void setListener(HistoryListener listener) {
        this.listener = listener;
    }

}
