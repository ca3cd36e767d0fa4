package app.activity

import com.dorviza.patientapp.data.ReminderSchedule
import report.model.SymptomAssessment

/**
 * The report a user asks for: the date range (epoch millis), which parts to include, and the
 * symptom assessments and injection logs shown in it. Starts empty until the report screens fill it;
 * SurveySession keeps the current one as its status.
 */
class ReportData {
    var startDate: Long = 0L
    var endDate: Long = 0L
    var includeInjections: Boolean = false
    var includeSymptoms: Boolean = false
    var symptomAssessments: List<SymptomAssessment> = ArrayList()
    var injectionReports: List<ReminderSchedule> = ArrayList()

    fun includesInjections(): Boolean = includeInjections

    fun includesSymptoms(): Boolean = includeSymptoms
}
