/*
 * Static lookups over configuration lists from ConfigRepository and over the first medication
 * reminder stored in the local database. Assessment lookups match on code value ids or on display
 * names. findAssessmentId uses getAgeGroupName, which picks the PEDIATRIC or ADULT entry depending
 * on whether the session settings are linked. The dosage helpers match the reminder's notes
 * against dosage level code ids.
 */
package com.dorviza.upadac.utils;

import android.os.Build;

import androidx.annotation.NonNull;

import com.dorviza.patientapp.access.MedicationReminderDao;
import com.dorviza.patientapp.data.MedicationReminderData;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.utils.ConfigRepository;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.risa.pojo.RisaCdTreatmentStatus;
import com.dorviza.upadac.data.CodeValue;

import report.model.SymptomAssessment;
import report.model.SymptomQuestionJsonResponse;

import java.util.ArrayList;
import java.util.List;

public class AssessmentUtils {

    private AssessmentUtils() {
    }

    @NonNull
    public static List<SymptomAssessment> getAssessmentsByIds(int[] assessmentIds) {
        // Ids are walked in order, and each adds every assessment with an equal code value id. The
        // result therefore follows the order of the ids, and repeated ids give repeated entries.
        // The result is empty when the default response has no UPA assessment list.
        SymptomQuestionJsonResponse response = ConfigRepository.loadDefaultResponse();
        List<SymptomAssessment> allAssessments = ConfigRepository.getUpaSymptomAssessments();
        List<SymptomAssessment> assessments = new ArrayList<>();
        for (int id : assessmentIds) {
            if (response.getSymptomAssessmentUpa() != null && !response.getSymptomAssessmentUpa().isEmpty()) {
                for (SymptomAssessment assessment : allAssessments) {
                    if (assessment.getCodeValueId() == id) {
                        assessments.add(assessment);
                    }
                }
            }
        }
        return assessments;
    }

    @NonNull
    public static List<SymptomAssessment> getAllAssessments() {
        SymptomQuestionJsonResponse response = ConfigRepository.loadDefaultResponse();
        List<SymptomAssessment> allAssessments = new ArrayList<>();
        // Returns a new list holding the default response's UPA assessments; it is empty when that
        // list is null or empty.
        if (response.getSymptomAssessmentUpa() != null && !response.getSymptomAssessmentUpa().isEmpty()) {
            allAssessments.addAll(response.getSymptomAssessmentUpa());
        }
        return allAssessments;
    }

    /**
     * Maps an age group code value id to the id of the assessment whose display value equals that
     * group's name, ignoring case, or returns -1 when none matches.
     */
    public static int findAssessmentId(final int codeValueId) {
        List<SymptomAssessment> assessments = ConfigRepository.getUpaSymptomAssessments();
        // On API 24 and above, a stream is tried first. If it finds nothing, the plain loop
        // repeats the same match, so older devices get the same result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            java.util.Optional<SymptomAssessment> assessment = assessments.stream().filter(ass -> (ass.getDisplayValue() != null && ass.getDisplayValue().equalsIgnoreCase(getAgeGroupName(codeValueId)))).findAny();
            if (assessment.isPresent()) {
                return assessment.get().getCodeValueId();
            }
        }
        for (SymptomAssessment assessment : assessments) {
            if (assessment.getDisplayValue() != null && assessment.getDisplayValue().equalsIgnoreCase(getAgeGroupName(codeValueId))) {
                return assessment.getCodeValueId();
            }
        }


        return -1;
    }

    public static String getPatientId() {
        // Each call acquires a database from DatabaseManager and returns the reminder name of the
        // first reminder, or an empty string when there is none.
        MedicationReminderDao medicationReminderDao = new MedicationReminderDao(DatabaseManager.getInstance().acquire());
        MedicationReminderData medicationReminderData = medicationReminderDao.getFirstReminder();
        if (medicationReminderData != null) {
            return medicationReminderData.getReminderName();
        }
        return "";
    }

    /**
     * Returns the code value id of the first level whose value equals the name, ignoring case, or
     * null.
     */
    public static String findDosageCodeByLevel(String dosageLevelName) {
        List<RisaCdTreatmentStatus> dosageLevels = ConfigRepository.getDosageLevels();

        for (RisaCdTreatmentStatus level : dosageLevels) {
            if (level.getValue() != null && level.getValue().equalsIgnoreCase(dosageLevelName)) {
                return level.getCodeValueId();
            }
        }
        return null;
    }

    /**
     * Works only when hasProfile is true. The first reminder's notes hold a dosage code id, and
     * the matching level's value is returned; it returns null in every other case.
     */
    public static String getCurrentDosageLevel() {
        if (hasProfile()) {
            MedicationReminderDao medicationReminderDao = new MedicationReminderDao(DatabaseManager.getInstance().acquire());
            MedicationReminderData reminder = medicationReminderDao.getFirstReminder();
            if (reminder != null) {
                List<RisaCdTreatmentStatus> dosageLevels = ConfigRepository.getDosageLevels();

                for (RisaCdTreatmentStatus level : dosageLevels) {
                    if (level.getCodeValueId() != null && level.getCodeValueId().equalsIgnoreCase(reminder.getNotes())) {
                        return level.getValue();
                    }
                }

            }
        }
        return null;
    }

    public static String getAgeGroupName(int codeValueId) {
        List<CodeValue> ageGroups = ConfigRepository.getUpaDiagnosisList();
        // A linked session selects the PEDIATRIC entries; no session or an unlinked one selects
        // ADULT.
        boolean isChild = SessionAccess.hasSessionSettings() && SessionAccess.getSessionSettings().isLinked();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            boolean finalIsChild = isChild;
            java.util.Optional<CodeValue> codeValue = ageGroups.stream().filter(ageGroup -> (codeValueId == ageGroup.getCodeValueId() && (finalIsChild ? "PEDIATRIC" : "ADULT").equalsIgnoreCase(ageGroup.getType()))).findAny();
            if (codeValue.isPresent()) {
                return codeValue.get().getValue();
            }
        }
        for (CodeValue ageGroup : ageGroups) {
            if (codeValueId == ageGroup.getCodeValueId() && (isChild ? "PEDIATRIC" : "ADULT").equalsIgnoreCase(ageGroup.getType())) {
                return ageGroup.getValue();
            }
        }


        return "";
    }

    /**
     * The first level whose code id matches the reminder's notes decides the result; it is true
     * only if that level's value is "Unsure", ignoring case.
     */
    public static boolean isUnsure() {
        MedicationReminderDao medicationReminderDao = new MedicationReminderDao(DatabaseManager.getInstance().acquire());
        MedicationReminderData reminder = medicationReminderDao.getFirstReminder();
        if (reminder != null) {
            List<RisaCdTreatmentStatus> dosageLevels = ConfigRepository.getDosageLevels();

            for (RisaCdTreatmentStatus level : dosageLevels) {
                if (level.getCodeValueId() != null && level.getCodeValueId().equalsIgnoreCase(reminder.getNotes())) {
                    return "Unsure".equalsIgnoreCase(level.getValue());
                }
            }

        }
        return false;
    }

    public static boolean isSpecialCode() {
        PrescriptionDetails sessionSettings = SessionAccess.getSessionSettings();
        // True only when session settings exist and their last status code equals 0x2A01.
        return sessionSettings != null && sessionSettings.getLastStatusCode() == 0x2A01;
    }

    public static boolean hasProfile() {
        // Delegates to AppHelperUtils.isEligibleForCard.
        return AppHelperUtils.isEligibleForCard();
    }
}
