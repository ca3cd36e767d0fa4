/*
 * Uploads stored feedback answers with SyncStatus 1, the status written back after a failure, to
 * the assessment save endpoint. startSubmission loads one assessment type's rows into the shared
 * surveyResponses list and starts a thread; submitPendingResponses cuts that list into chunks of
 * one questionnaire's question count, buildSurveyPayload turns each chunk into an
 * AssessmentResponse, and one save request goes out per chunk. The callbacks then pass the loaded
 * rows to SurveyResponseUpdateTask with status 0 on success or 1 on failure. assessmentType must
 * be set before payloads are built, since it selects the question list.
 */
package app.assessment;

import app.survey.pojo.AssessmentResponse;
import app.survey.pojo.Question;
import app.survey.pojo.QuestionOption;

import app.assessment2.FeedbackResponseArray;
import app.assessment2.QuestionList;

import android.content.Context;

import com.dorviza.patientapp.access.CompleteSurveyResponseDao;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.brandapi.BrandApiCall;
import com.dorviza.patientapp.brandapi.BrandApiUrls;
import com.dorviza.patientapp.brandapi.BrandRequest;
import com.dorviza.patientapp.brandapi.BrandResponseListener;
import com.dorviza.patientapp.data.CompleteSurveyResponseData;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.service.BrandApiRequestHandler;
import com.dorviza.patientapp.task.SurveyResponseUpdateTask;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.ConfigRepository;
import com.dorviza.patientapp.utils.JsonUtils;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Relies on context, showLoader, brandApi and createErrorListener from BrandApiRequestHandler, and
 * acts as its own response listener.
 */
public class AssessmentSyncService extends BrandApiRequestHandler implements BrandResponseListener {
    /**
     * Replaced on each startSubmission; callbacks read this field when they run, so a new
     * submission before older responses arrive changes which rows those responses mark.
     */
    private ArrayList<CompleteSurveyResponseData> surveyResponses = new ArrayList<>();

    private int assessmentType;

    /**
     * The isBackgroundCall flag is stored as showLoader, which is later passed to every
     * BrandRequest.
     */
    public AssessmentSyncService(final Context context, final boolean isBackgroundCall) {
        this.context = context;
        this.showLoader = isBackgroundCall;
    }

    // Loads the responses of the given type whose last sync did not succeed.
    private ArrayList<CompleteSurveyResponseData> loadSurveyResponses(final int assessmentTypeId) {
        ArrayList<CompleteSurveyResponseData> list;
        SupportSQLiteDatabase db = DatabaseManager.getInstance().acquire();
        CompleteSurveyResponseDao surveyDao = new CompleteSurveyResponseDao(db);
        // The int id is concatenated into the clause, so type 7 gives AssessmentType == '7'.
        list = (ArrayList<CompleteSurveyResponseData>) surveyDao.selectWhere(
                "SyncStatus = 1 and " +
                        "AssessmentType == '" +
                        assessmentTypeId +
                        "'"
                , "");
        return list;
    }

    private AssessmentResponse buildSurveyPayload(ArrayList<CompleteSurveyResponseData> surveyResponseData) {
        // The consumer id below is read from getAppSession(), so the patient is loaded first when
        // no session exists.
        if (ViewState.getInstance().getAppSession() == null) {
            PatientDao.loadPatient();
        }
        QuestionList questionList;
        // Chooses by assessment type code id, while submitPendingResponses sizes chunks from
        // preference flags instead; the two choices are made separately.
        if (assessmentType == AppUtils.findCodeIdByNameN("Upa App Feedback")) {
            questionList = ConfigRepository.getUpaAppFeedback();
        } else if (assessmentType == AppUtils.findCodeIdByNameN("Risa App Feedback")) {
            questionList = ConfigRepository.getRisaAppFeedback();
        } else {
            questionList = ConfigRepository.getAppFeedback();
        }
        AssessmentResponse surveyPayload = new AssessmentResponse();
        // The campaign id comes from the first question, so an empty question list throws
        // IndexOutOfBoundsException here.
        surveyPayload.setCampaignMasterId(questionList.getQuestions().get(0).getCampaignMasterId());
        surveyPayload.setConsumerId(ViewState.getInstance().getAppSession().getRequestBody());
        surveyPayload.setCompleteDate(AppUtils.formatDate(new Date(System.currentTimeMillis()), "MM/dd/yyyy"));
        List<Question> questions = new ArrayList<>();
        List<QuestionOption> options = new ArrayList<>();
        // Pairs questions with rows up to the shorter count: 5 questions and 3 rows emit only the
        // first 3 questions.
        for (int i = 0; i < questionList.getQuestions().size() && surveyResponseData.size() > i; ++i) {
            Question question = new Question();
            question.setQuestionId(questionList.getQuestions().get(i).getAssessmentQuestionGuid());
            options = new ArrayList<>();
            if (surveyResponseData.size() > i) {
                // Matches rows to the question by the GUID stored in Comments; options are reset
                // per match, so the last matching row wins, and with no match the question is
                // still added with no options.
                for (int j = 0; j < surveyResponseData.size(); j++) {
                    if (questionList.getQuestions().get(i).getAssessmentQuestionGuid()
                            .equalsIgnoreCase(surveyResponseData.get(j).getComments())) {
                        String rawData = surveyResponseData.get(j).getDeviceInfo();
                        options = new ArrayList<>();
                        for (int k = 0; k < questionList.getQuestions().get(i).getOptions().size(); ++k) {
                            app.assessment2.AssessmentResponse optiond = questionList.getQuestions().get(i).getOptions().get(k);
                            if (rawData != null && !rawData.isEmpty()) {
                                // The stored JSON is parsed again for each option; null or empty
                                // DeviceInfo leaves the question without options.
                                FeedbackResponseArray res = (FeedbackResponseArray) JsonUtils.fromJson(rawData, FeedbackResponseArray.class);
                                if (res != null && res.getFeedbackResponses() != null && !res.getFeedbackResponses().isEmpty()) {
                                    // Keep the options whose rating was selected in the stored answer.
                                    for (Integer responses : res.getFeedbackResponses()) {
                                        // An option rated 3 is kept when the stored array is [1,
                                        // 3]; a rating listed twice adds the option twice.
                                        if (optiond.getResponseRating() == responses.intValue()) {
                                            QuestionOption questionOption = new QuestionOption();
                                            questionOption.setOptionId(optiond.getResponseGuid());
                                            options.add(questionOption);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                question.setQuestionOptions(options);
                questions.add(question);
            }
        }
        surveyPayload.setAssessmentQuestions(questions);
        return surveyPayload;
    }

    /**
     * A successful save marks all loaded rows 0; any unsuccessful response marks them 1 regardless
     * of service, and each chunk's reply updates the whole list, not just its own rows.
     */
    @Override
    public void onSuccess(Object response, List errorList, String serviceName, boolean isSuccess) {
        super.onSuccess(response, errorList, serviceName, isSuccess);
        if (isSuccess) {
            if (serviceName.contains("api/Assessment/Save")) {
                new SurveyResponseUpdateTask(0).updateInBackground(surveyResponses);
            }
        } else {
            new SurveyResponseUpdateTask(1).updateInBackground(surveyResponses);
        }
    }

    /**
     * A zero type id does nothing, and a thread starts only when at least one pending row was
     * found.
     */
    public void startSubmission(int assessmentTypeId) {
        this.assessmentType = assessmentTypeId;
        if (assessmentTypeId != 0) {
            surveyResponses = loadSurveyResponses(assessmentTypeId);
            if (surveyResponses != null && !surveyResponses.isEmpty()) {
                new Thread(this::submitPendingResponses).start();
            }
        }
    }

    // Sends the stored responses one questionnaire at a time.
    private void submitPendingResponses() {
        int questionsSize;
        // Chunk size is the question count of the questionnaire picked by PREF_IS_UPADAC, then
        // PREF_IS_RISA, then the default.
        if (EncryptedPrefsManager.getInstance().getBooleanObject("PREF_IS_UPADAC", false)) {
            questionsSize = ConfigRepository.getUpaAppFeedback().getQuestions().size();
        } else if (EncryptedPrefsManager.getInstance().getBooleanObject("PREF_IS_RISA", false)) {
            questionsSize = ConfigRepository.getRisaAppFeedback().getQuestions().size();
        } else {
            questionsSize = ConfigRepository.getAppFeedback().getQuestions().size();
        }
        // Sends nothing unless the row count is an exact multiple: 10 rows with 5 questions make
        // two requests, 11 rows make none, and a zero question count throws ArithmeticException.
        if ((surveyResponses.size() % questionsSize) == 0) {
            for (int index = 0; index < surveyResponses.size(); index += questionsSize) {
                ArrayList<CompleteSurveyResponseData> surveyData = new ArrayList<>();
                // Each chunk is a consecutive run of questionsSize rows in query order; matching
                // by GUID means order inside a chunk does not matter.
                for (int innere = index; innere < index + questionsSize; ++innere) {
                    surveyData.add(surveyResponses.get(innere));
                }
                AssessmentResponse surveyPayload = buildSurveyPayload(surveyData);
                // A new BrandApiCall is stored in the inherited brandApi field each time, so after
                // the loop it holds the last one.
                brandApi = new BrandApiCall();
                // This service is registered as the listener, so every chunk's reply reaches
                // onSuccess or onError.
                BrandRequest request = new BrandRequest<>(1, BrandApiUrls.getBaseUrl()
                        + "api/Assessment/Save",
                        surveyPayload, AssessmentResponse.class, String.class,
                        this, createErrorListener(),
                        1,
                        2,
                        true, brandApi, context, showLoader);
                brandApi.sendRequest(request, "api/Assessment/Save", context);
            }
        }
    }

    @Override
    public void onError(String serviceName, List errors) {
        super.onError(serviceName, errors);
        // Every loaded row is marked with status 1 after the base error handling.
        new SurveyResponseUpdateTask(1).updateInBackground(surveyResponses);
    }
}
