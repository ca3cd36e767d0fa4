/*
 * Keeps two lists that callers can read but not reassign: periods are merged by question id, and
 * notices are replaced wholesale.
 */
package com.dorviza.patientapp.data

class EnrollmentSchedule {
    var notices: ArrayList<PainEntry> = ArrayList()
        private set
    var periods: ArrayList<SymptomAnswer> = ArrayList()
        private set

    /**
     * For each incoming answer, copies text and value onto the last stored answer with the same
     * question id, or appends the incoming object itself when none matches.
     */
    fun mergePeriods(data: ArrayList<SymptomAnswer>) {
        for (dateTemp in data) {
            var i = 0
            var ix = -1
            for (date in periods) {
                if (dateTemp.getQuestionId() == date.getQuestionId()) {
                    ix = i
                }
                i++
            }
            if (ix > -1) {
                periods[ix].setAnswerText(dateTemp.getAnswerText())
                periods[ix].setAnswerValue(dateTemp.getAnswerValue())
            } else {
                periods.add(dateTemp)
            }
        }
    }

    fun replaceNotices(data: ArrayList<PainEntry>) {
        notices.clear()
        notices.addAll(data)
    }
}
