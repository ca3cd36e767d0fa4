/*
 * Static helpers that answer questions about the patient's treatment state and look up symptom
 * assessments from configuration. Assessment lookups read lists from ConfigRepository. Status
 * checks read one of three sources: the in-memory session from ViewState, the session held by
 * SessionAccess, or the first row returned by PatientDao. So the same question can get different
 * answers depending on the method used. A quantity-dispensed value of 2 or 4 counts as being on
 * treatment. getIdForCodeValue goes through getCodeValueName to link a diagnosis id to an
 * assessment id by matching display text.
 */
package com.dorviza.risa.utils;

import report.model.CodeValue;

import android.os.Build;

import androidx.annotation.NonNull;

import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.utils.ConfigRepository;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.risa.pojo.RisaCdTreatmentStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import report.model.SymptomAssessment;
import report.model.SymptomQuestionJsonResponse;

/**
 * Holds only static methods; the private constructor prevents instances.
 */
public class PatientStatusUtils {

    private PatientStatusUtils() {}

    /**
     * Returns the assessments from getRisaSymptomAssessments whose code value id equals one of the
     * given ids, grouped in the order of ids. A repeated id adds its matches again, so {5, 5}
     * yields the match for 5 twice. An empty array gives an empty list.
     */
    @NonNull
    public static List<SymptomAssessment> getAssessmentsByIds(int[] ids) {
        SymptomQuestionJsonResponse json = ConfigRepository.loadDefaultResponse();
        List<SymptomAssessment> allScreeners = com.dorviza.patientapp.utils.ConfigRepository.getRisaSymptomAssessments();
        List<SymptomAssessment> selectedScreeners = new ArrayList<>();
        for (int id : ids) {
            // The presence check uses the default response's list, while matches come from the
            // separate list read above. When the default list is null or empty, the result is
            // empty even if that other list has entries.
            if (json.getSymptomAssessmentRisa() != null && !json.getSymptomAssessmentRisa().isEmpty()) {
                for (SymptomAssessment series : allScreeners) {
                    if (series.getCodeValueId() == id) {
                        selectedScreeners.add(series);
                    }
                }
            }
        }
        return selectedScreeners;
    }

    /**
     * Returns a new list holding the default response's assessments, or an empty list when there
     * are none. Adding to or removing from it leaves the configured list untouched.
     */
    @NonNull
    public static List<SymptomAssessment> getAllAssessments() {
        SymptomQuestionJsonResponse json = ConfigRepository.loadDefaultResponse();
        List<SymptomAssessment> selectedScreeners = new ArrayList<>();
        if (json.getSymptomAssessmentRisa() != null && !json.getSymptomAssessmentRisa().isEmpty()) {
            selectedScreeners.addAll(json.getSymptomAssessmentRisa());
        }
        return selectedScreeners;
    }

    /**
     * Maps a diagnosis code value id to the id of the assessment whose display value equals that
     * diagnosis name, ignoring case, and returns -1 when none matches. getCodeValueName runs once
     * per assessment tested, and each call re-reads the diagnosis list.
     */
    public static int getIdForCodeValue(int codeValID) {
        List<SymptomAssessment> allDiagnosis = com.dorviza.patientapp.utils.ConfigRepository.getRisaSymptomAssessments();
        // Streams need API level 24 (N), so the loop below serves older devices; on newer ones it
        // runs again only when the stream found no match.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Optional<SymptomAssessment> optional = allDiagnosis.stream()
                    .filter(s -> matchesCodeName(codeValID, s))
                    .findAny();
            if (optional.isPresent()) {
                return optional.get().getCodeValueId();
            }
        }
        // An unknown diagnosis id gives an empty name, so only an assessment with an empty display
        // value could match it.
        for (SymptomAssessment assessment : allDiagnosis) {
            if (assessment.getDisplayValue().equalsIgnoreCase(getCodeValueName(codeValID))) {
                return assessment.getCodeValueId();
            }
        }

        return -1;
    }

    /**
     * Returns the value text of a diagnosis entry with this id, or an empty string when the id is
     * not in the list.
     */
    public static String getCodeValueName(int codeValID) {
        List<CodeValue> allDiagnosis = com.dorviza.patientapp.utils.ConfigRepository.getRisaDiagnosisList();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Optional<CodeValue> optional = allDiagnosis.stream()
                    .filter(s -> hasCodeValueId(codeValID, s))
                    .findAny();
            if (optional.isPresent()) {
                return optional.get().getValue();
            }
        }
        for (CodeValue codeValueId : allDiagnosis) {
            if (codeValID == codeValueId.getCodeValueId()) {
                return codeValueId.getValue();
            }
        }

        return "";
    }

    /**
     * True only when a ViewState session exists and its quantity dispensed is exactly 2; a missing
     * session gives false.
     */
    public static boolean isStatusTypeTwo() {
        PrescriptionDetails data = ViewState.getInstance().getAppSession();
        if (data != null) {
            if (data.getQuantityDispensed() == 2) {
                return true;
            }
        }
        return false;
    }

    /**
     * Both checks read the ViewState session, so this is true exactly when its quantity dispensed
     * is 2 or 4.
     */
    public static boolean isOnTreatment() {
        return isStatusTypeTwo() || isStatusTypeFour();
    }

   /**
    * Same 2-or-4 test as isOnTreatment, but on the first row PatientDao returns instead of the
    * in-memory session. A null or empty result gives false.
    */
   public static boolean hasStatusTypeTwoOrFour() {
        PatientDao mObj = new PatientDao(DatabaseManager.getInstance().acquire());
        ArrayList<PrescriptionDetails> list = (ArrayList) mObj.selectAll("");
        if (list != null && !list.isEmpty()) {
            return list.get(0).getQuantityDispensed() == 2 || list.get(0).getQuantityDispensed() == 4;
        }
        return false;
   }

    /**
     * Same result as isOnTreatment.
     */
    public static boolean isTreatmentActive() {
        return isOnTreatment();
    }

    public static boolean isStatusTypeFour() {
        PrescriptionDetails data = ViewState.getInstance().getAppSession();
        if (data != null) {
            if (data.getQuantityDispensed() == 4) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only when SessionAccess reports a session and its settings carry the linked flag; a
     * missing session or null settings give false.
     */
    public static boolean hasAnsweredDosing() {
        if (SessionAccess.hasSession()) {
            PrescriptionDetails session = SessionAccess.getSessionSettings();
            if (session != null) {
                return session.isLinked();
            }
        }
        return false;
    }

    /**
     * Reads the same linked flag from the first stored PatientDao row instead of SessionAccess; no
     * rows gives false.
     */
    public static boolean hasAnsweredDosingForFirst() {
        PatientDao mObj = new PatientDao(DatabaseManager.getInstance().acquire());
        ArrayList<PrescriptionDetails> list = (ArrayList) mObj.selectAll("");
        if (list != null && !list.isEmpty()) {
            return list.get(0).isLinked();
        }
        return false;
    }

    /**
     * True as soon as the session's medication code equals, ignoring case, any configured
     * treatment-status code id. A missing session, a null code, or a null or empty code list all
     * yield false.
     */
    public static boolean isInSelectedCategory() {
        PrescriptionDetails details = ViewState.getInstance().getAppSession();
        boolean bIsInCategory = false;

        if (details != null && details.getMedicationCode() != null) {
            List<RisaCdTreatmentStatus> allSkyrizi = ConfigRepository.getTreatmentStatusSkyriziCodes();
            bIsInCategory = false;
            if (allSkyrizi != null && !allSkyrizi.isEmpty()) {
                for (RisaCdTreatmentStatus codes : allSkyrizi) {
                    if (details.getMedicationCode().equalsIgnoreCase(codes.getCodeValueId())) {
                        return true;
                    }
                }
            }
        }
        return bIsInCategory;
    }

    /**
     * Compares the session's medication code with the configured label stored under the "Unsure"
     * key, ignoring case. If that label is null, equalsIgnoreCase returns false.
     */
    public static boolean isUnsureSelected() {
        PrescriptionDetails details = ViewState.getInstance().getAppSession();
        String unsure = ConfigRepository.getTreatmentStatusSkyriziLabel("Unsure");
        boolean bIsUnsureSelected;

        if (details != null && details.getMedicationCode() != null) {
            bIsUnsureSelected = details.getMedicationCode().equalsIgnoreCase(unsure);
        } else {
            return false;
        }
        return bIsUnsureSelected;
    }

    /**
     * Predicate for the stream in getIdForCodeValue; it applies the same test as the fallback loop
     * there.
     */
    private static boolean matchesCodeName(int codeValID, SymptomAssessment s) {
        return s.getDisplayValue().equalsIgnoreCase(getCodeValueName(codeValID));
    }

    private static boolean hasCodeValueId(int codeValID, CodeValue s) {
        return s.getCodeValueId() == codeValID;
    }

}
