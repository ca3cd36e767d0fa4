/*
 * Builds a per-date history of symptom assessments for one drug type from stored DormeTo records
 * and hands it to a listener on the main thread. start() shows a loading dialog and runs
 * loadInBackground on a single-use executor. That method walks every distinct SymptomDate, newest
 * first, and calls buildAssessmentHistory for each date. That call turns the date's records into
 * assessment objects and fills in the recorded answers through the apply helpers. The finished
 * list of lists is posted to deliverResults, which dismisses the dialog and calls the listener.
 */
package com.dorviza.patientapp.task;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;

import com.dorviza.patientapp.access.DormeToAccess;
import com.dorviza.patientapp.app.AppController;
import com.dorviza.patientapp.data.PainEntry;
import com.dorviza.patientapp.data.SymptomAnswer;
import com.dorviza.patientapp.data.TransferStats;
import com.dorviza.patientapp.manager.AssessmentJson;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.utils.AssessmentUtils;
import com.dorviza.patientapp.utils.StringUtils;
import com.dorviza.risa.utils.PatientStatusUtils;
import com.google.common.primitives.Ints;
import app.util3.Logger;
import report.model.AssessmentQuestion;
import report.model.Question;
import report.model.QuestionItem;
import report.model.SymptomAssessment;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SymptomHistoryLoader {
    private final Context context;
    private final int drugType;
    /**
     * Called without a null check, so it must be set before start() or delivery throws a
     * NullPointerException on the main thread.
     */
    private ResultListener listener;

    public interface ResultListener{
        void onResultsLoaded(List<List<SymptomAssessment>> assessmentHistory);
    }

    public SymptomHistoryLoader(Context context){
        this.context = context;
        // 0 takes the AssessmentUtils branch in buildAssessmentHistory, as does any value other
        // than 1 or 2.
        this.drugType = 0;
    }

    public SymptomHistoryLoader(Context context, int drugType){
        this.context = context;
        this.drugType = drugType;
    }

    /**
     * Builds the assessments logged at the given symptom date, appends them to the history and returns them.
     * Falls back to the given list when nothing was logged at that date.
     */
    public static List<SymptomAssessment> buildAssessmentHistory(
            List<List<SymptomAssessment>> assessmentHistory, DormeToAccess responseAccess, List<SymptomAssessment> assessmentList, long newTimeStamp, int drugType){
        // Records of this exact date and drug type. Each record's getRetryCount is used as an
        // assessment id, and its getName text holds the recorded responses that AssessmentJson
        // parses.
        ArrayList<TransferStats> activeDormeToList = (ArrayList<TransferStats>) responseAccess.selectWhere(
                "SymptomDate = " + newTimeStamp + " AND DrugType = "+drugType, "");

        // translate active symptom log to symptom assessment
        if (activeDormeToList != null && !activeDormeToList.isEmpty()) {
            int[] assessmentIdList = toIntArray(activeDormeToList);

            // Drug type 1 uses PatientStatusUtils, 2 uses the upadac AssessmentUtils, and any other value
            // uses AssessmentUtils.
            if(drugType== 1) {
                assessmentList = PatientStatusUtils.getAssessmentsByIds(assessmentIdList);
            } else if (drugType==2){
                assessmentList = com.dorviza.upadac.utils.AssessmentUtils.getAssessmentsByIds(assessmentIdList);
            } else {
                assessmentList = AssessmentUtils.getAssessmentsByIds(assessmentIdList);
            }

            // Every record is checked against the whole assessment list, so a record fills only
            // the assessment whose code value id equals its id, and several records can fill
            // several assessments.
            for (TransferStats record : activeDormeToList) {
                ArrayList<SymptomAnswer> serverResponseItems = AssessmentJson.parseResponseItems(record.getName());
                ArrayList<PainEntry> avatarResponses = AssessmentJson.parseTrackSymptoms(record.getName());
                String additionalNotes = AssessmentJson.getAdditionalNotes(record.getName());
                String bodyWeight = AssessmentJson.getWeight(record.getName());

                for (SymptomAssessment assessment : assessmentList) {
                    // Notes and answers apply only to the assessment whose code value id equals the record's
                    // getRetryCount value.
                    if (record.getRetryCount() == assessment.getCodeValueId()) {
                        assessment.setLabel(additionalNotes);
                        assessment.setTimestamp(record.getLastModifiedMillis());
                        // When the answers count as a none response, a fresh question for this
                        // assessment is appended before the loop below, so it also receives
                        // values.
                        if (AssessmentUtils.isNoneResponse(serverResponseItems)) {
                            AssessmentQuestion question = AssessmentUtils.newSymptomQuestion(assessment.getCodeValueId());
                            assessment.getSymptoms().add(question);
                        }
                        for (AssessmentQuestion question : assessment.getSymptoms()) {
                            applySymptomValues(serverResponseItems, question);
                            // avatar body-area questions
                            if (question.getAnswerType().contains(AppController.getInstance().getString(2131954199))) {
                                applyAvatarSelections(avatarResponses, assessment, question);
                            }
                        }
                        applyResponseValues(serverResponseItems, assessment);
                        if(drugType!= 1) {
                            applyAdditionalResponses(serverResponseItems, assessment);
                        }

                    }

                    // This runs for every assessment on every record, not only the matched one, so
                    // with several records the last non-empty weight wins.
                    if (assessment.getBodyWeight() && !bodyWeight.isEmpty()) {
                        assessment.setRemark(bodyWeight);
                    }
                }
            }
        }
        // When no records exist for the date, the list passed in is appended again. That is the
        // same object as the previous date's entry, so two history entries then share it.
        assessmentHistory.add(assessmentList);

        return assessmentList;
    }

    /**
     * One id per record, in record order; duplicates are kept.
     */
    private static int[] toIntArray(ArrayList<TransferStats> activeDormeToList) {
        //convert to assessment data
        List<Integer> ids = new ArrayList<>();
        for (TransferStats record : activeDormeToList) {
            ids.add(record.getRetryCount());
        }
        //Utility method to get an array
        return Ints.toArray(ids);
    }


    /**
     * Only a ClassCastException from the listener is caught and logged; anything else propagates.
     */
    private void deliverResults(List<List<SymptomAssessment>> assessmentHistory){
        LoadingDialogHelper.dismiss();

        try {
            listener.onResultsLoaded(assessmentHistory);
        } catch (ClassCastException cce){
            Logger.log(cce.getMessage());
        }
    }

    private void loadInBackground(Handler mainHandler){

        //Grab the DB to query the data
        SupportSQLiteDatabase db = DatabaseManager.getInstance().acquire();
        List<List<SymptomAssessment>> assessmentHistory = new ArrayList<>();
        DormeToAccess responseAccess = new DormeToAccess(db);
        // Carries over between iterations: buildAssessmentHistory returns it and receives it back
        // for the next, older date.
        List<SymptomAssessment> assessmentList = new ArrayList<>();

        //Get all distinct dates
        final Cursor cursor;
        try {
            // The read runs inside a transaction that the finally block marks successful and ends,
            // even when the loop throws.
            db.beginTransaction();
            // Descending order makes the first history entry the newest date.
            cursor = db.query(" select distinct SymptomDate from DormeTo where DrugType = "+drugType
                    + " order by SymptomDate desc");

            try {
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        do {
                            long timeStamp = cursor.getLong(cursor.getColumnIndexOrThrow("SymptomDate"));
                            assessmentList = buildAssessmentHistory(assessmentHistory, responseAccess, assessmentList, timeStamp, drugType);

                        } while (cursor.moveToNext());
                    }
                }
            } finally {
                if (cursor != null) cursor.close();
            }
        } finally {
            db.setTransactionSuccessful();
            db.endTransaction();
        }

        mainHandler.post(()->deliverResults(assessmentHistory));

    }

    /**
     * Fills the accommodation questions. Each question whose numeric id equals an answer's
     * question id gets that answer's text, passed through StringUtils.splitAnswers, as its
     * selections. A later matching answer overwrites an earlier one. A non-numeric question id
     * throws NumberFormatException out of this method.
     */
    private static void applyResponseValues(ArrayList<SymptomAnswer> responseDataList, SymptomAssessment assessment) {

        if (assessment.getAccommodations() != null && !assessment.getAccommodations().isEmpty() && responseDataList != null && !responseDataList.isEmpty()) {
            for (Question question : assessment.getAccommodations()) {
                for (SymptomAnswer responseItem : responseDataList) {
                    if (Integer.parseInt(question.getAssessmentQuestionId()) == responseItem.getQuestionId()) {
                        question.setSelections(StringUtils.splitAnswers(AssessmentUtils.getResponseText(responseItem, question.getOptions())));
                    }
                }
            }
        }

    }

    /**
     * Uses the same matching as applyResponseValues but for activity items, storing the answer
     * text as the label and the raw answer value as the display index.
     */
    private static void applyAdditionalResponses(ArrayList<SymptomAnswer> responseDataList, SymptomAssessment assessment) {

        if (assessment.getActivities() != null && !assessment.getActivities().isEmpty() && responseDataList != null && !responseDataList.isEmpty()) {
            for (QuestionItem question : assessment.getActivities()) {
                for (SymptomAnswer responseItem : responseDataList) {
                    if (Integer.parseInt(question.getAssessmentQuestionId()) == responseItem.getQuestionId()) {
                        question.setLabel(AssessmentUtils.getResponseText(responseItem, question.getOptions()));
                        question.setDisplayIndex(responseItem.getAnswerValue());
                    }
                }
            }
        }

    }

    /**
     * Applies only when the first pain entry's assessment type id equals the assessment's code
     * value id. The entries whose symptom type equals the question's symptom category then become
     * its choices, which may be an empty list.
     */
    private static void applyAvatarSelections(ArrayList<PainEntry> avatarResponseDataList, SymptomAssessment assessment, AssessmentQuestion question) {

        if (avatarResponseDataList != null && !avatarResponseDataList.isEmpty() &&
                assessment.getCodeValueId() == avatarResponseDataList.get(0).getAssessmentTypeId()) {
            List<PainEntry> painEntries = new ArrayList<>();
            int symptomCategory = AssessmentUtils.getSymptomCategory(assessment,question);
            for (PainEntry responseItem : avatarResponseDataList) {
                if (symptomCategory == responseItem.getSymptomType()) {
                    painEntries.add(responseItem);
                }
            }
            question.setChoices(painEntries);
        }
    }

    /**
     * Each answer is matched separately, and a non-numeric question id is logged and skipped for
     * that answer instead of aborting the loop.
     */
    private static void applySymptomValues(ArrayList<SymptomAnswer> responseDataList, AssessmentQuestion question) {
        if (responseDataList != null && !responseDataList.isEmpty()) {
            for (SymptomAnswer responseItem : responseDataList) {
                try {
                    if (responseItem.getQuestionId() == Integer.parseInt(question.getAssessmentQuestionId())) {
                        String answerValue = AssessmentUtils.getResponseText(responseItem, question.getOptions());
                        question.setHint(answerValue);
                        question.setDisplayIndex(responseItem.getAnswerValue());

                        // Text holding the "__,__" separator goes through splitAnswers into tags.
                        // Otherwise a multi-select question ("1") gets the whole text as its
                        // single tag, and any other question keeps its tags unchanged.
                        if (answerValue != null && answerValue.contains("__,__")) {
                            question.setTags(StringUtils.splitAnswers(answerValue));
                        } else if (question.isMultiselection() != null && question.isMultiselection().equalsIgnoreCase("1")) {
                            question.setTags(new LinkedHashSet<>(Collections.singletonList(answerValue)));
                        }
                    }
                } catch (NumberFormatException nfe) {
                    Logger.log(nfe.getMessage());
                }
            }
        }
    }

    public void start(){
        LoadingDialogHelper.show(context,"");
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        executor.execute(()->loadInBackground(handler));
        executor.shutdown();
    }

    public void setListener(ResultListener listener){
        this.listener = listener;
    }

}
