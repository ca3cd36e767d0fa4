/*
 * Turns symptom assessment data into the submission JSON and reads single parts back out of it.
 * Each builder writes an object with an AssessmentResponseData array of answer entries and an
 * AssessmentTrackSymptomResponseData array of body-location entries. Some builders also add
 * AdditionalNotes and Weight strings. The builders differ in where their data and timestamps come
 * from and in which keys they emit, so a reader of this JSON must cope with a missing responseId,
 * AdditionalNotes or Weight. The parse methods use org.json to find a top-level key and Gson to
 * map the array entries onto the model classes.
 */
package com.dorviza.patientapp.manager;

import com.dorviza.patientapp.data.EnrollmentSchedule;
import com.dorviza.patientapp.data.PainEntry;
import com.dorviza.patientapp.data.SymptomAnswer;
import com.dorviza.patientapp.data.TransferStats;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import report.model.AssessmentQuestion;
import report.model.SymptomAssessment;

import app.util3.Logger;

public class AssessmentJson {

    /**
     * Key spellings for the answer and track entries. Every builder uses these same constants, so
     * changing a value changes all emitted JSON and what the parse methods later read back.
     */
    private static final String responseId = "responseId";
    private static final String bodySide = "bodySide";
    private static final String painIntensity = "painIntensity";
    private static final String symptomType = "symptomType";
    private static final String xLocation = "xLocation";
    private static final String yLocation = "yLocation";
    private static final String avatarWidth = "avatarWidth";
    private static final String avatarHeight = "avatarHeight";
    /**
     * The public keys can also be used by other classes that read or write these entries.
     */
    public static final String symptomDate = "symptomDate";
    public static final String assessmentTypeId = "assessmentTypeId";
    public static final String answerValue = "answerValue";
    public static final String answerText = "answerText";
    public static final String questionId = "questionId";

    /**
     * Serializes a symptom assessment into its submission JSON.
     *
     * @param assessmentData data modeled from the symptom assessment form
     * @return the JSON string, or an empty string when there are no responses
     * @throws JSONException if a value cannot be written
     */
    public static String buildAssessmentJson(SymptomAssessment assessmentData)
                                            throws JSONException {
        JSONObject jsonSubmission = new JSONObject();

        // AssessmentResponseData
        JSONArray assessmentJsonArray = new JSONArray();

        // A null attachment list returns "" at once, so no track data, notes or weight are written
        // either. An empty but non-null list still yields a full object with an empty response
        // array.
        if (assessmentData.getAttachments() == null) {
            return "";
        } else {
            for (SymptomAnswer attachment : assessmentData.getAttachments()) {
                JSONObject assessmentJson = new JSONObject();
                // A null answer text is written as "" so that the key is always present, because
                // JSONObject.put with a null value removes the key instead of storing it.
                assessmentJson.put(answerText, attachment.getAnswerText() == null ? "" : attachment.getAnswerText());
                // Every entry gets the assessment-wide timestamp, not a date of its own.
                assessmentJson.put(symptomDate, assessmentData.getTimestamp());
                assessmentJson.put(assessmentTypeId, attachment.getAssessmentTypeId());
                assessmentJson.put(answerValue, attachment.getAnswerValue());
                assessmentJson.put(questionId, attachment.getQuestionId());
                assessmentJson.put(responseId, attachment.getResponseId());
                assessmentJsonArray.put(assessmentJson);
            }

            jsonSubmission.put("AssessmentResponseData", assessmentJsonArray);
        }

        // AssessmentTrackSymptomResponseData
        JSONArray trackJsonArray = new JSONArray();
        // Flattens the nested structure so that each choice of each question becomes one track
        // entry. For example, two questions with three and two choices give five entries in a
        // single array.
        for (AssessmentQuestion question : assessmentData.getSymptoms()) {
            for (PainEntry entry : question.getChoices()) {
                JSONObject trackJson = new JSONObject();
                trackJson.put(bodySide, entry.getBodySide());
                trackJson.put(symptomDate, assessmentData.getTimestamp());
                trackJson.put(painIntensity, entry.getPainIntensity());
                trackJson.put(assessmentTypeId, entry.getAssessmentTypeId());
                trackJson.put(symptomType, entry.getSymptomType());
                trackJson.put(xLocation, entry.getXLocation());
                trackJson.put(yLocation, entry.getYLocation());
                trackJson.put(avatarWidth, entry.getAvatarWidth());
                trackJson.put(avatarHeight, entry.getAvatarHeight());
                trackJsonArray.put(trackJson);
            }
        }
        // The track array is written even when it is empty, so this key is present in every
        // non-empty result.
        jsonSubmission.put("AssessmentTrackSymptomResponseData", trackJsonArray);
        // If the label is null, this key is left out, since put with a null value removes it.
        jsonSubmission.put("AdditionalNotes", assessmentData.getLabel());
        // Weight is written only when the body-weight flag is set, and its value is taken from the
        // remark field.
        if (assessmentData.getBodyWeight()) {
            jsonSubmission.put("Weight", assessmentData.getRemark());
        }

        return jsonSubmission.toString();
    }

    /**
     * Builds a submission that starts with a synthetic answer holding the given no-symptom text,
     * the assessment type from getCodeValueId, and 0 for both the answer value and the question
     * id. The real attachments follow it. The track data is always an empty array. Unlike
     * buildAssessmentJson, the attachment entries carry no responseId, and Weight is always
     * written from the remark. The attachment list is iterated without a null check.
     */
    public static String buildAssessmentJsonWithNoSymptom(SymptomAssessment assessmentData, String noSymptom)
            throws JSONException {
        JSONObject jsonSubmission = new JSONObject();

        // AssessmentResponseData
        JSONArray assessmentJsonArray = new JSONArray();

        JSONObject assessmentJson = new JSONObject();
        assessmentJson.put(answerText, noSymptom);
        assessmentJson.put(symptomDate, assessmentData.getTimestamp());
        assessmentJson.put(assessmentTypeId, assessmentData.getCodeValueId());
        assessmentJson.put(answerValue, 0);
        assessmentJson.put(questionId, 0);
        assessmentJsonArray.put(assessmentJson);

        // Attachments come after the synthetic entry, so index 0 of the parsed response array is
        // always the no-symptom marker.
        for (SymptomAnswer attachment : assessmentData.getAttachments()) {
            assessmentJson = new JSONObject();
            assessmentJson.put(answerText, attachment.getAnswerText() == null ? "" : attachment.getAnswerText());
            assessmentJson.put(symptomDate, assessmentData.getTimestamp());
            assessmentJson.put(assessmentTypeId, attachment.getAssessmentTypeId());
            assessmentJson.put(answerValue, attachment.getAnswerValue());
            assessmentJson.put(questionId, attachment.getQuestionId());
            assessmentJsonArray.put(assessmentJson);
        }

        jsonSubmission.put("AssessmentResponseData", assessmentJsonArray);

        // AssessmentTrackSymptomResponseData
        JSONArray trackJsonArray = new JSONArray();
        jsonSubmission.put("AssessmentTrackSymptomResponseData", trackJsonArray);
        jsonSubmission.put("AdditionalNotes", assessmentData.getLabel());
        jsonSubmission.put("Weight", assessmentData.getRemark());

        return jsonSubmission.toString();
    }

    /**
     * Parses additional notes from an assessmentJSON string.
     *
     * @param assessmentJson assessment JSON from which to extract data
     * @return a String for additional notes, or an empty string if nothing is found
     */
    public static String getAdditionalNotes(String assessmentJson) {
        // A parse failure is logged and falls through to the empty-string return, the same as a
        // document without the key, so callers cannot tell the two cases apart.
        try {
            JSONObject json = new JSONObject(assessmentJson);
            if (json.has("AdditionalNotes")) {
                return json.getString("AdditionalNotes");
            }
        } catch (JSONException e) {
            Logger.error(e.getMessage());
        }

        return "";
    }

    /**
     * Parses symptom location data from an assessmentJSON string.
     *
     * @param assessmentJson assessment JSON from which to extract data
     * @return an ArrayList of PainEntry, or null if the JSON cannot be read
     */
    public static ArrayList<PainEntry> parseTrackSymptoms(String assessmentJson) {

        try {
            JSONObject json = new JSONObject(assessmentJson);

            // The anonymous TypeToken subclass keeps the generic List<PainEntry> type at runtime,
            // so Gson knows which element class to build.
            Type listType = new TypeToken<List<PainEntry>>() {
            }.getType();
            // A document without AssessmentTrackSymptomResponseData makes get throw JSONException,
            // which returns null just as malformed input does. An empty array gives an empty list.
            return (ArrayList<PainEntry>) new Gson().fromJson(json.get("AssessmentTrackSymptomResponseData").toString(), listType);
        } catch (JSONException e) {
            Logger.error(e.getMessage());
            return null;
        }
    }

    /**
     * Same pattern as getAdditionalNotes: returns the Weight string, or "" when the key is missing
     * or the JSON cannot be parsed.
     */
    public static String getWeight(String assessmentJson) {
        try {
            JSONObject json = new JSONObject(assessmentJson);
            if (json.has("Weight")) {
                return json.getString("Weight");
            }
        } catch (JSONException e) {
            Logger.error(e.getMessage());
        }

        return "";
    }

    /**
     * Builds a no-symptom submission from transfer stats alone. It holds one synthetic answer
     * whose date is getLastModifiedMillis and whose assessment type is getRetryCount, plus an
     * empty track array and empty notes. No Weight key is written. A JSONException is logged
     * rather than thrown, so the result may hold only the keys written before the failure, down to
     * "{}".
     */
    public static String buildEmptyAssessmentJson(TransferStats assessmentData, String noSymptom) {
        JSONObject jsonSubmission = new JSONObject();

        // AssessmentResponseData
        JSONArray assessmentJsonArray = new JSONArray();

        JSONObject assessmentJson = new JSONObject();
        try {
            assessmentJson.put(answerText, noSymptom);
            assessmentJson.put(symptomDate, assessmentData.getLastModifiedMillis());
            assessmentJson.put(assessmentTypeId, assessmentData.getRetryCount());
            assessmentJson.put(answerValue, 0);
            assessmentJson.put(questionId, 0);
            assessmentJsonArray.put(assessmentJson);
            jsonSubmission.put("AssessmentResponseData", assessmentJsonArray);

            // AssessmentTrackSymptomResponseData
            JSONArray trackJsonArray = new JSONArray();
            jsonSubmission.put("AssessmentTrackSymptomResponseData", trackJsonArray);
            jsonSubmission.put("AdditionalNotes", "");

        } catch (JSONException e) {
            Logger.error(e.getMessage());
        }

        return jsonSubmission.toString();
    }

    /**
     * Parses assessment response data from an assessmentJSON string.
     *
     * @param assessmentJson assessment JSON from which to extract data
     * @return an ArrayList of SymptomAnswer, or null if the JSON cannot be read
     */
    public static ArrayList<SymptomAnswer> parseResponseItems(String assessmentJson) {
        try {
            JSONObject json = new JSONObject(assessmentJson);

            // Uses the same TypeToken technique as parseTrackSymptoms, here for the answer array.
            // A missing key or malformed JSON returns null.
            Type listType = new TypeToken<List<SymptomAnswer>>() {
            }.getType();
            return (ArrayList<SymptomAnswer>) new Gson().fromJson(json.get("AssessmentResponseData").toString(), listType);
        } catch (JSONException e) {
            Logger.error(e.getMessage());
            return null;
        }
    }

    /**
     * Rebuilds a submission from lists that are already parsed, such as the output of
     * parseResponseItems and parseTrackSymptoms. Each entry keeps its own symptomDate instead of
     * one shared timestamp, and no notes or weight are written. responseData is iterated without a
     * check. trackSymptoms may be null or empty, which yields an empty track array. Errors are
     * logged, and whatever was built so far is returned.
     */
    public static String buildSubmitJson(List<SymptomAnswer> responseData, List<PainEntry> trackSymptoms) {
         // initial return value in case of failure
         JSONObject jsonSubmission = new JSONObject();

        // AssessmentResponseData
        JSONArray assessmentJsonArray = new JSONArray();

        try {
            for (SymptomAnswer attachment : responseData) {
                JSONObject assessmentJson = new JSONObject();
                assessmentJson.put(answerText, attachment.getAnswerText() == null ? "" : attachment.getAnswerText());
                assessmentJson.put(symptomDate, attachment.getSymptomDate());
                assessmentJson.put(assessmentTypeId, attachment.getAssessmentTypeId());
                assessmentJson.put(answerValue, attachment.getAnswerValue());
                assessmentJson.put(questionId, attachment.getQuestionId());
                assessmentJson.put(responseId, attachment.getResponseId());
                assessmentJsonArray.put(assessmentJson);
            }

            jsonSubmission.put("AssessmentResponseData", assessmentJsonArray);

            // AssessmentTrackSymptomResponseData
            JSONArray trackJsonArray = new JSONArray();
            if (trackSymptoms != null && !trackSymptoms.isEmpty()) {
                for (PainEntry entry : trackSymptoms) {
                    JSONObject trackJson = new JSONObject();
                    trackJson.put(bodySide, entry.getBodySide());
                    trackJson.put(symptomDate, entry.getSymptomDate());
                    trackJson.put(painIntensity, entry.getPainIntensity());
                    trackJson.put(assessmentTypeId, entry.getAssessmentTypeId());
                    trackJson.put(symptomType, entry.getSymptomType());
                    trackJson.put(xLocation, entry.getXLocation());
                    trackJson.put(yLocation, entry.getYLocation());
                    trackJson.put(avatarWidth, entry.getAvatarWidth());
                    trackJson.put(avatarHeight, entry.getAvatarHeight());
                    trackJsonArray.put(trackJson);
                }
            }

            jsonSubmission.put("AssessmentTrackSymptomResponseData", trackJsonArray);

        } catch (JSONException e) {
            Logger.error(e.getMessage());
        }

        return jsonSubmission.toString();
    }

    /**
     * Unlike the other methods, this one is an instance method. It stamps every answer (from
     * getPeriods) and every track entry (from getNotices) with the caller's createDateInMS, so all
     * entries share one date. Neither list is null-checked, no AdditionalNotes or Weight key is
     * written, and a JSONException propagates to the caller.
     */
    public String buildAssessmentJsonForDate(EnrollmentSchedule assessmentData, long createDateInMS)
                                                                throws JSONException {

        JSONObject jsonSubmission = new JSONObject();

        // AssessmentResponseData
        JSONArray assessmentJsonArray = new JSONArray();

            for (SymptomAnswer attachment : assessmentData.getPeriods()) {
                JSONObject assessmentJson = new JSONObject();
                assessmentJson.put(answerText, attachment.getAnswerText() == null ? "" : attachment.getAnswerText());
                assessmentJson.put(symptomDate, createDateInMS);
                assessmentJson.put(assessmentTypeId, attachment.getAssessmentTypeId());
                assessmentJson.put(answerValue, attachment.getAnswerValue());
                assessmentJson.put(questionId, attachment.getQuestionId());
                assessmentJson.put(responseId, attachment.getResponseId());
                assessmentJsonArray.put(assessmentJson);
            }

        jsonSubmission.put("AssessmentResponseData", assessmentJsonArray);

        // AssessmentTrackSymptomResponseData
        JSONArray trackJsonArray = new JSONArray();
        for (PainEntry entry : assessmentData.getNotices()) {
                JSONObject trackJson = new JSONObject();
                trackJson.put(bodySide, entry.getBodySide());
                trackJson.put(symptomDate, createDateInMS);
                trackJson.put(painIntensity, entry.getPainIntensity());
                trackJson.put(assessmentTypeId, entry.getAssessmentTypeId());
                trackJson.put(symptomType, entry.getSymptomType());
                trackJson.put(xLocation, entry.getXLocation());
                trackJson.put(yLocation, entry.getYLocation());
                trackJson.put(avatarWidth, entry.getAvatarWidth());
                trackJson.put(avatarHeight, entry.getAvatarHeight());
                trackJsonArray.put(trackJson);
            }
        jsonSubmission.put("AssessmentTrackSymptomResponseData", trackJsonArray);

        return jsonSubmission.toString();
    }
}
