/*
 * Rewrites a list of survey responses on a background thread, stamping each one with the status
 * given at construction. Nothing is reported back and nothing runs on the main thread afterwards.
 */
package com.dorviza.patientapp.task;

import androidx.sqlite.db.SupportSQLiteDatabase;
import com.dorviza.patientapp.access.CompleteSurveyResponseDao;
import com.dorviza.patientapp.data.CompleteSurveyResponseData;
import com.dorviza.patientapp.database.BaseDao;
import com.dorviza.patientapp.manager.DatabaseManager;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;


public class SurveyResponseUpdateTask {
    private final int status;
    public SurveyResponseUpdateTask(int status) {
        this.status = status;
    }

    /**
     * For each response, elapsed seconds is set to status, questionnaire id to 1 when status is 1
     * and 0 otherwise, and section count to 0. The row is then updated where AnswerId equals the
     * quoted respondent id. Example: status 2 gives elapsed 2 and questionnaire 0. An empty list
     * writes nothing.
     */
    private void updateResponses(List<CompleteSurveyResponseData> armData) {
        SupportSQLiteDatabase database = DatabaseManager.getInstance().acquire();
        BaseDao<CompleteSurveyResponseData> responseDao = new CompleteSurveyResponseDao(database);
        for (final CompleteSurveyResponseData data : armData)
        {
            data.setElapsedSeconds(status);
            if (status == 1) {
                data.setQuestionnaireId(1);
            } else {
                data.setQuestionnaireId(0);
            }
            data.setSectionCount(0);
            responseDao.updateEntity(data, "AnswerId = '" + data.getRespondentId() + "'", new String[0]);
        }
    }

    /**
     * The list is read on the worker thread after this method returns, so callers must not change
     * it afterwards.
     */
    public void updateInBackground(List<CompleteSurveyResponseData> surveyResponseList) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> updateResponses(surveyResponseList));
        executor.shutdown();
    }
}
