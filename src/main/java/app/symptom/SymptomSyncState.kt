/*
 * Plain mutable holder for symptom sync flags, two Long timestamps starting at 0, and lists of
 * symptom assessments and dose states that start empty.
 */
package app.symptom

import com.dorviza.upadac.data.DoseState
import report.model.SymptomAssessment

class SymptomSyncState {
    var isInitialized: Boolean = false
    var isSyncPending: Boolean = false
    var lastSyncTime: Long = 0L
    var lastSeenTime: Long = 0L
    var symptomAssessments: List<SymptomAssessment> = ArrayList()
    var logInjectionEntries: List<DoseState> = ArrayList()
}
