/*
 * Decides whether there is any history for one drug type, picked by the flags, by loading its
 * undeleted consumption logs and rebuilding the symptom assessments recorded on each distinct
 * DormeTo date. start shows a loading dialog and runs loadSymptoms on a single-thread executor
 * inside one database transaction. loadSymptoms calls collectAssessments once per date, and it
 * fills assessment templates from each stored row's JSON through the apply and attach helpers. The
 * result is posted to the main looper, where notifyListener closes the dialog and calls the
 * listener callback picked by the flags.
 */
package com.dorviza.risa.task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dorviza.patientapp.access.MedicationConsumptionLogAccess;
import com.dorviza.patientapp.access.DormeToAccess;
import com.dorviza.patientapp.access.UserPreferenceDao;
import com.dorviza.patientapp.app.AppController;
import com.dorviza.patientapp.data.MedicationConsumptionLogData;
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

import net.sqlcipher.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import report.model.AssessmentQuestion;
import report.model.Question;
import report.model.QuestionItem;
import report.model.SymptomAssessment;

import androidx.sqlite.db.SupportSQLiteDatabase;

public class SymptomHistoryTask {
    /**
     * isRisa and isUpadac pick the drug type, the indication preference and the callback; when
     * both are true, isUpadac decides the drug type but isRisa decides the rest.
     */
    private final boolean isRisa;
    private final boolean isUpadac;
    private final Context context;
    private SymptomHistoryListener listener;
    /**
     * Written by loadSymptoms on the worker thread and read by notifyListener after the post.
     */
    private ArrayList<MedicationConsumptionLogData> medicationLogs;

    public SymptomHistoryTask(final Context context){
        this.context = context;
        this.isRisa = false;
        this.isUpadac = false;
    }

    public SymptomHistoryTask(final Context context, final boolean isRisa, final boolean isUpadac){
        this.context = context;
        this.isRisa = isRisa;
        this.isUpadac = isUpadac;
    }


    /**
     * Rebuilds the assessments answered on one SymptomDate and appends them to assessmentHistory
     * as one entry. Rows are matched on the date alone, and each row's getRetryCount value serves
     * as an assessment id, both for loading templates and for matching rows to them. When the date
     * has no rows, the list passed in is appended again; loadSymptoms passes the previous date's
     * result, or the initial empty list for the first date.
     */
    private static List<SymptomAssessment> collectAssessments(List<List<SymptomAssessment>> assessmentHistory, DormeToAccess symlogaccess, List<SymptomAssessment> assessments, long lastSymptomDate, boolean mIsRisa) {
        int[] symptomIdList;
        ArrayList<TransferStats> activeDormeToList = (ArrayList<TransferStats>) symlogaccess.selectWhere("SymptomDate = " + lastSymptomDate, "");
        if (activeDormeToList != null && !activeDormeToList.isEmpty()) {
            symptomIdList = toIntArray(activeDormeToList);
            if (mIsRisa) {
                assessments = PatientStatusUtils.getAssessmentsByIds(symptomIdList);
            } else {
                assessments = AssessmentUtils.getAssessmentsByIds(symptomIdList);
            }

            // Each row's getName text holds the JSON parsed here into answers, tracked-symptom
            // entries, an additional note and a weight remark.
            for (TransferStats tempDormeTo : activeDormeToList) {
                ArrayList<SymptomAnswer> responseDataList = AssessmentJson.parseResponseItems(tempDormeTo.getName());
                ArrayList<PainEntry> avatarResponseDataList = AssessmentJson.parseTrackSymptoms(tempDormeTo.getName());
                String additionalNote = AssessmentJson.getAdditionalNotes(tempDormeTo.getName());
                String weightRemarks = AssessmentJson.getWeight(tempDormeTo.getName());

                for (SymptomAssessment assesment : assessments) {
                    // This runs for every assessment on every row, so all of them end up with the
                    // note of the last row.
                    assesment.setLabel(additionalNote);
                    // Only the assessment whose code id equals the row's getRetryCount gets the
                    // row's timestamp and answers; activity and accommodation answers follow only
                    // when mIsRisa is false.
                    if (tempDormeTo.getRetryCount() == assesment.getCodeValueId()) {
                        assesment.setTimestamp(tempDormeTo.getLastModifiedMillis());
                        // When isNoneResponse holds, a new question is added before the loop
                        // below, so that question is filled from the same answers.
                        if (AssessmentUtils.isNoneResponse(responseDataList)) {
                            AssessmentQuestion sq = AssessmentUtils.newSymptomQuestion(assesment.getCodeValueId());
                            if (assesment.getSymptoms() != null)
                                assesment.getSymptoms().add(sq);
                        }

                        if (assesment.getSymptoms() != null) {
                            for (AssessmentQuestion symptom : assesment.getSymptoms()) {
                                applySymptomResponse(responseDataList, symptom);
                                // Tracked-symptom entries are attached only to questions whose
                                // answer type contains a given string resource.
                                if (symptom.getAnswerType() != null && symptom.getAnswerType().contains(AppController.getInstance().getString(2131954199))) {
                                    attachAvatarResponses(avatarResponseDataList, assesment, symptom);
                                }
                            }
                        }

                        if (!mIsRisa) {
                            applyDrugResponses(responseDataList, assesment);
                            applyStringResponses(responseDataList, assesment);
                        }
                    }

                    // The weight remark is set on body-weight assessments for every row with a
                    // non-empty remark, not only for the matching one.
                    if(assesment.getBodyWeight() && !weightRemarks.isEmpty()){
                        assesment.setRemark(weightRemarks);
                    }
                }
            }
        }

        assessmentHistory.add(assessments);
        return assessments;
    }

    /**
     * Keeps each row's getRetryCount in row order, duplicates included; e.g. rows with 3, 3 and 8
     * give [3, 3, 8].
     */
    private static int[] toIntArray(ArrayList<TransferStats> activeDormeToList) {
        List<Integer> typeList = new ArrayList<>();
        for (TransferStats dormeToData : activeDormeToList) {
            typeList.add(dormeToData.getRetryCount());
        }
        return Ints.toArray(typeList);
    }


    /**
     * hasData is true when any log was loaded or any date produced an entry; e.g. no logs and two
     * symptom dates give true. Only ClassCastException is caught and logged.
     */
    private void notifyListener(List assessmentHistory){
        LoadingDialogHelper.dismiss();
        try{
            if(isRisa) {
                listener.onSkyriziHasData(!medicationLogs.isEmpty() || !assessmentHistory.isEmpty());
            }else if(isUpadac) {
                listener.onUpadacHasData(!medicationLogs.isEmpty() || !assessmentHistory.isEmpty());
            }else {
                listener.onHumiraHasData(!medicationLogs.isEmpty() || !assessmentHistory.isEmpty());
            }
        }catch (ClassCastException e){
            Logger.log(e.getMessage());
        }
    }

    private void loadSymptoms(Handler handler){
        List<List<SymptomAssessment>> assessmentHistory = new ArrayList<>();
        SupportSQLiteDatabase db = DatabaseManager.getInstance().acquire();
        try {
            db.beginTransaction();

            // Drug type code used in both the log and date queries: 2 for isUpadac, else 1 for
            // isRisa, else 0; the log query then keeps only rows whose Delete_Sync_Status is 0.
            String drugType;
            if(isUpadac){
                drugType = "2";
            }else {
                drugType = (isRisa) ? "1" : "0";
            }
            MedicationConsumptionLogAccess medicationConsumptionLogAccess = new MedicationConsumptionLogAccess(db);
            medicationLogs = new ArrayList<>();

            medicationLogs = (ArrayList<MedicationConsumptionLogData>) medicationConsumptionLogAccess.selectWhere("Delete_Sync_Status = 0 and Delete_Sync_Status != 1 and DrugType = " + drugType, "");

            DormeToAccess dormeToAccess = new DormeToAccess(db);
            List<SymptomAssessment> assessments = new ArrayList<>();
            String indication;
            if(isRisa){
                indication = UserPreferenceDao.getPreferenceValue("PreferenceSkyriziIndication");
            }else if(isUpadac){
                indication = UserPreferenceDao.getPreferenceValue("PreferenceRinvoqIndication");
            }else {
                indication = UserPreferenceDao.getPreferenceValue("PreferenceHumiraIndication");
            }
            // typeId -1 means no indication is stored and drops the SymptomTypeId filter; e.g.
            // isRisa with no indication queries "where DrugType = 1 order by SymptomDate desc". A
            // stored indication is first mapped to a type id by the helper matching the flags.
            int typeId;
            if(indication == null || indication.isEmpty()){
                typeId = -1;
            }else {
                typeId = Integer.parseInt(indication);
            }
            // Symptom dates for the drug type, restricted to the indication's symptom type when one is set
            Cursor qc = (Cursor) db.query(" select distinct SymptomDate from DormeTo where " + ((typeId != -1) ? ("SymptomTypeId = " +
            ((isRisa) ? PatientStatusUtils.getIdForCodeValue(typeId) : (isUpadac) ? com.dorviza.upadac.utils.AssessmentUtils.findAssessmentId(typeId) : AssessmentUtils.getAssessmentIdByCode(typeId)) + " and ") : "")
            + "DrugType = " + drugType + " order by SymptomDate desc");

            // Dates come newest first, so assessmentHistory holds one entry per distinct date in
            // that order; each call gets the previous call's list as its fallback.
            if (qc != null) {
                try{
                    if (qc.moveToFirst()) {
                        do {
                            long lastSymptomDate = qc.getLong(qc.getColumnIndexOrThrow("SymptomDate"));
                            assessments = collectAssessments(assessmentHistory,dormeToAccess, assessments, lastSymptomDate, isRisa);
                        } while (qc.moveToNext());
                    }
                }finally {
                    qc.close();
                }
            }
        } finally {
            db.setTransactionSuccessful();
            db.endTransaction();
        }

        handler.post(()->{
            notifyListener(assessmentHistory);
        });
    }

    /**
     * Fills each accommodation question's selections from answers whose question id equals its
     * parsed id; when several answers match, the last one wins. Nothing happens if either list is
     * null or empty.
     */
    private static void applyStringResponses(ArrayList<SymptomAnswer> responseDataList, SymptomAssessment assesment) {
        if (assesment.getAccommodations() != null && !assesment.getAccommodations().isEmpty() && responseDataList != null && !responseDataList.isEmpty()) {
            for (Question ss : assesment.getAccommodations()) {
                for (SymptomAnswer stringResponseData : responseDataList) {
                    if(ss.getAssessmentQuestionId() != null && Integer.parseInt(ss.getAssessmentQuestionId()) == stringResponseData.getQuestionId()) {
                        ss.setSelections(StringUtils.splitAnswers(AssessmentUtils.getResponseText(stringResponseData, ss.getOptions())));
                    }
                }
            }
        }
    }

    /**
     * Works like applyStringResponses but for activities: a matching answer sets the item's label
     * to the response text and its display index to the answer value.
     */
    private static void applyDrugResponses(ArrayList<SymptomAnswer> responseDataList, SymptomAssessment assesment) {
        if (assesment.getActivities() != null && !assesment.getActivities().isEmpty() && responseDataList != null && !responseDataList.isEmpty()) {
            for (QuestionItem ss : assesment.getActivities()) {
                for (SymptomAnswer stringResponseData : responseDataList) {
                    if(ss.getAssessmentQuestionId() != null && Integer.parseInt(ss.getAssessmentQuestionId()) == stringResponseData.getQuestionId()) {
                        ss.setLabel(AssessmentUtils.getResponseText(stringResponseData, ss.getOptions()));
                        ss.setDisplayIndex(stringResponseData.getAnswerValue());
                    }
                }
            }
        }
    }

    /**
     * Runs only when the first entry's assessment type equals the assessment's code id. The
     * choices then become the entries whose symptom type equals the question's category, e.g.
     * category 2 and types [1, 2, 2] keep the last two; the result may be an empty list.
     */
    private static void attachAvatarResponses(ArrayList<PainEntry> avatarResponseDataList, SymptomAssessment assesment, AssessmentQuestion symptom) {
        if(avatarResponseDataList != null && !avatarResponseDataList.isEmpty() && assesment.getCodeValueId() == avatarResponseDataList.get(0).getAssessmentTypeId()){
            List<PainEntry> filteredAvatarResponseDatList = new ArrayList<>();
            int category = AssessmentUtils.getSymptomCategory(assesment, symptom);
            for(PainEntry responseData : avatarResponseDataList) {
                if(category == responseData.getSymptomType()) {
                    filteredAvatarResponseDatList.add(responseData);
                }
            }
            symptom.setChoices(filteredAvatarResponseDatList);
        }
    }

    /**
     * A matching answer sets the hint to its response text and the display index to its value.
     * Tags come from splitting text that contains the __,__ marker, or else hold the single text
     * when the question's multiselection flag is "1". A NumberFormatException is logged and skips
     * only that answer.
     */
    private static void applySymptomResponse(ArrayList<SymptomAnswer> responseDataList, AssessmentQuestion symptom) {
        if(responseDataList != null && !responseDataList.isEmpty()){
            for(SymptomAnswer stringResponseData : responseDataList){
                try{
                    if(symptom.getAssessmentQuestionId() != null && stringResponseData.getQuestionId() == Integer.parseInt(symptom.getAssessmentQuestionId())) {
                        String question = AssessmentUtils.getResponseText(stringResponseData, symptom.getOptions());
                        symptom.setHint(question);
                        symptom.setDisplayIndex(stringResponseData.getAnswerValue());
                        String multiSelectionText = symptom.isMultiselection();
                        if(question != null && question.contains("__,__")){
                            symptom.setTags(StringUtils.splitAnswers(question));
                        }else if (multiSelectionText != null && multiSelectionText.equalsIgnoreCase("1")) {
                            symptom.setTags(new HashSet<>(Collections.singletonList(question)));
                        }
                    }
                }catch (NumberFormatException e){
                    Logger.log(e.getMessage());
                }
            }
        }
    }

    /**
     * Shows the dialog on the caller's thread, does the work on one executor thread and posts the
     * result to the main looper; shutdown lets the queued task finish.
     */
    public void start(){
        LoadingDialogHelper.show(context, ""); // Show processing dialog
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(()->{
            loadSymptoms(handler);
        });
        executor.shutdown();
    }

    public void setListener(SymptomHistoryListener listener){
        this.listener = listener;
    }

    /**
     * notifyListener calls one of these per run: the first for isRisa, else the third for
     * isUpadac, else the second.
     */
    public interface SymptomHistoryListener {
        void onSkyriziHasData(Boolean hasData);
        void onHumiraHasData(Boolean hasData);
        void onUpadacHasData(Boolean hasData);
    }
}
