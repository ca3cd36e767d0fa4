/*
 * Stores a server response on background threads. One thread rebuilds survey questions from three
 * ConfigRepository feedback lists and copies each payload key into preferences. Another thread
 * turns the payload's assessment types into code-value rows. The two threads share
 * DatabaseManager's database and run in no fixed order.
 */
package app.feedback;

import androidx.annotation.NonNull;

import app.assessment2.AssessmentQuestion;
import app.assessment2.QuestionList;

import com.dorviza.patientapp.access.CodeValueDao;
import com.dorviza.patientapp.access.SurveyQuestionAccess;
import com.dorviza.patientapp.data.AssessmentTypesResponse;
import com.dorviza.patientapp.data.CodeValueData;
import com.dorviza.patientapp.data.SurveyQuestionData;
import com.dorviza.patientapp.database.BaseDao;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.ui.activity.baseactivity.BaseActivity;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.ConfigRepository;
import com.dorviza.patientapp.utils.JsonUtils;

import app.util3.Logger;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.sqlite.db.SupportSQLiteDatabase;

public class FeedbackResponseHandler {
    private static final String RESPONSE_PAYLOAD_KEY = "ResponsePayload";

    @NonNull
    private static SurveyQuestionData toSurveyQuestionData(AssessmentQuestion feedbackQuestions) {
        SurveyQuestionData surveyQuestionData = new SurveyQuestionData();
        surveyQuestionData.setCampaignMasterId(feedbackQuestions.getCampaignMasterId());
        surveyQuestionData.setAssessmentQuestionId(feedbackQuestions.getAssessmentQuestionId());
        surveyQuestionData.setActive(feedbackQuestions.isActive() ? 1 : 0);
        surveyQuestionData.setAssessmentQuestionTypeId(feedbackQuestions.getAssessmentQuestionTypeId());
        surveyQuestionData.setParentQuestionId(feedbackQuestions.getParentQuestionId());
        surveyQuestionData.setAssessmentTypeId(feedbackQuestions.getAssessmentTypeId());
        surveyQuestionData.setQuestionDescription(feedbackQuestions.getQuestionDescription());
        surveyQuestionData.setQuestionText(feedbackQuestions.getQuestionText());
        surveyQuestionData.setQuestionOrder(feedbackQuestions.getQuestionOrder());
        surveyQuestionData.setAssessmentQuestionGuid(feedbackQuestions.getAssessmentQuestionGuid());
        return surveyQuestionData;
    }

    /**
     * Null or empty responses are dropped before any thread starts.
     */
    private void saveCodeValuesAsync(String response) {
        if (response == null || response.isEmpty()) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public final void run() {
                FeedbackResponseHandler.saveCodeValues(response);
            }
        }).start();
    }

    /**
     * A null QuestionList is skipped. A null getQuestions() still commits an empty transaction.
     * All rows are converted first and then inserted in one transaction.
     */
    private void saveSurveyQuestions(QuestionList questionList) {
        if (questionList != null) {
            ArrayList questions = new ArrayList();
            if (questionList.getQuestions() != null) {
                for (AssessmentQuestion feedbackQuestions : questionList.getQuestions()) {
                    questions.add(toSurveyQuestionData(feedbackQuestions));
                }
            }
            SupportSQLiteDatabase acquire = DatabaseManager.getInstance().acquire();
            BaseDao<SurveyQuestionData> surveyQuestionDao = new SurveyQuestionAccess(acquire);
            acquire.beginTransaction();
            Iterator it = questions.iterator();
            while (it.hasNext()) {
                surveyQuestionDao.insertEntity((SurveyQuestionData) it.next());
            }
            acquire.setTransactionSuccessful();
            acquire.endTransaction();
        }
    }

    /**
     * Deserializes the ResponsePayload member's text into AssessmentTypesResponse. Null entries
     * and entries with a null value are skipped, and the rest are inserted without a transaction.
     * Malformed JSON only logs the message, so nothing is saved and nothing is thrown.
     */
    private static void saveCodeValues(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.has("ResponsePayload")) {
                AssessmentTypesResponse assessmentTypesResponse = (AssessmentTypesResponse) JsonUtils.fromJson(jsonObject.get("ResponsePayload").toString(), AssessmentTypesResponse.class);
                if (assessmentTypesResponse != null && assessmentTypesResponse.getAssessmentTypes() != null) {
                    SupportSQLiteDatabase acquire = DatabaseManager.getInstance().acquire();
                    BaseDao<CodeValueData> codeValueDao = new CodeValueDao(acquire);
                    for (CodeValueData codeValueData : assessmentTypesResponse.getAssessmentTypes()) {
                        if (codeValueData != null && codeValueData.getValue() != null) {
                            codeValueDao.insertEntity(codeValueData);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            Logger.log(e.getMessage());
        }
    }

    /**
     * Works in three stages, in order: deleteWhere with an empty clause, committed in its own
     * transaction, then the three feedback lists, then copying the payload into preferences. An
     * empty response skips all three stages.
     */
    private void storeAppResponse(String response) {
        if (response.isEmpty()) {
            return;
        }
        final SupportSQLiteDatabase acquire = DatabaseManager.getInstance().acquire();
        BaseDao<SurveyQuestionData> surveyQuestionDao = new SurveyQuestionAccess(acquire);
        if (acquire != null) {
            acquire.beginTransaction();
            surveyQuestionDao.deleteWhere("", new String[0]);
            acquire.setTransactionSuccessful();
            acquire.endTransaction();
        }
        // Each list gets its own transaction, in the order getAppFeedback, getRisaAppFeedback,
        // getUpaAppFeedback.
        saveSurveyQuestions(ConfigRepository.getAppFeedback());
        saveSurveyQuestions(ConfigRepository.getRisaAppFeedback());
        saveSurveyQuestions(ConfigRepository.getUpaAppFeedback());
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Uses the nested ResponsePayload object when present, otherwise the whole object. For
            // example, {"ResponsePayload":{"theme":"dark"}} leads to savePreferenceEntry("dark",
            // "theme"). A non-object payload throws JSONException, and no key is saved.
            jsonObject = jsonObject.has("ResponsePayload") ? new JSONObject(response).getJSONObject("ResponsePayload") : new JSONObject(response);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String next = keys.next();
                BaseActivity.savePreferenceEntry(String.valueOf(jsonObject.get(next)), next);
            }
            // This line is reached only if every key was saved without a JSONException.
            EncryptedPrefsManager.getInstance().putEncryptedString("AppPreferenceLastUpdatedTime", AppUtils.formatMillis(System.currentTimeMillis(), "MMMM dd, yyyy"));
        } catch (JSONException e) {
            Logger.log(e.getMessage());
        }
    }

    /**
     * The two threads are never joined or ordered, so code values may be written before, during or
     * after the survey refresh.
     */
    private void handleResponseAsync(final String response) {
        new Thread(new Runnable() {
            @Override
            public final void run() {
                FeedbackResponseHandler.this.storeAppResponse(response);
            }
        }).start();
        saveCodeValuesAsync(response);
    }

    /**
     * Returns as soon as the threads start, with no signal when storage finishes or fails.
     */
    public void onResponse(String response) {
        handleResponseAsync(response);
    }
}
