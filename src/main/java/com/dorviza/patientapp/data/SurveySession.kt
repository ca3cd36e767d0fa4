/*
 * Holds survey state for one session: a lazily created shared instance keeps the current, next and
 * previous sections, progress and answers, while companion fields hold data shared across
 * instances, such as the question cache, copied assessments and sections, campaign data and option
 * lists. loadSections stores the given sections and builds separate working copies; reset drops
 * the shared instance and most stored data so the next instanceOrCreate call starts afresh.
 */
package com.dorviza.patientapp.data

import app.activity.ActivityItem
import app.activity.ReportData
import androidx.compose.runtime.internal.StabilityInferred
import com.dorviza.patientapp.task.SymptomHistoryRangeLoader
import report.model.AssessmentQuestion
import report.model.RankedItem
import report.model.RankedRecord
import report.model.SymptomAssessment
import app.symptom.SymptomSyncState

@StabilityInferred(parameters = 0)
class SurveySession private constructor() {

    var currentSection: SymptomAssessment? = null
    var complete = false
    var config: SymptomSyncState? = null
    /**
     * Only loadSections and reset change this; it keeps the caller's list, while the companion's
     * sectionList holds the copies.
     */
    var sections: List<SymptomAssessment>? = null
        private set
    var answerList: List<SymptomHistoryRangeLoader.SymptomFreeEntry>? = null
    var drawnPaths: List<ReminderSchedule>? = null
    var itemList: ArrayList<RankedItem>? = null
    var progress = 0
    var attachments: ArrayList<RankedRecord>? = null
    var nextSection: SymptomAssessment? = null
    var previousSection: SymptomAssessment? = null
    var status: ReportData? = null
    var currentOption: ActivityItem? = null

    /**
     * Each new instance replaces the companion's question cache with one holding two empty lists.
     */
    init {
        questionCache = QuestionCache()
        questionCache!!.setSecondaryQuestions(ArrayList())
        questionCache!!.setQuestions(ArrayList())
    }

    /**
     * Leaves config, itemList, progress, attachments, the next and previous sections, status,
     * currentOption and the primary and secondary option lists as they are.
     */
    fun reset() {
        instance = null
        questionCache = null
        assessmentList = null
        sections = null
        sectionList = null
        campaignData = null
        currentSection = null
        complete = false
        surveyConfig = null
        drawnPaths = null
        answerList = null
    }

    /**
     * Requires a non-null list. Each section is copied with its own copies of accommodation and
     * activity items and a fresh empty symptom list, so changing those lists in a copy leaves the
     * input's lists alone; for example, a section with two accommodations and no activities
     * becomes a copy with two copied accommodations, null activities and no symptoms.
     */
    fun loadSections(nSections: List<SymptomAssessment>?) {
        sections = nSections
        complete = false
        sectionList = ArrayList()
        for (section in sections!!) {
            val symptoms = ArrayList<AssessmentQuestion>()
            val accommodationCopies = section.accommodations?.takeIf { it.isNotEmpty() }?.mapTo(ArrayList()) { item -> item.copy() }
            val activityCopies = if (section.activities?.isNotEmpty() ?: false) {
                // Null entries stay null, as only non-null items are copied.
                section.activities?.mapTo(ArrayList()) { item -> item?.copy() }
            } else {
                null
            }
            val sectionCopy = section.copy().apply {
                accommodations = accommodationCopies
                activities = activityCopies
                this.symptoms = symptoms
            }
            sectionList?.add(sectionCopy)
        }
    }

    companion object {
        private var instance: SurveySession? = null

        @JvmStatic
        val instanceOrCreate: SurveySession?
            get() {
                if (instance == null) {
                    instance = SurveySession()
                }
                return instance
            }

        private var questionCache: QuestionCache? = null

        private var assessmentList: ArrayList<PainEntry>? = null

        /**
         * Returns the stored list itself, so edits by the caller change the shared list.
         */
        @JvmStatic
        fun getAssessmentList(): ArrayList<PainEntry>? {
            return assessmentList
        }

        /**
         * Null input yields an empty list rather than null; each entry is copied, so reassigning a
         * caller item's properties afterwards does not change the stored copies.
         */
        @JvmStatic
        fun replaceAssessments(assessments: List<PainEntry>?) {
            assessmentList = ArrayList()
            if (assessments != null) {
                for (item in assessments) assessmentList!!.add(item.copy())
            }
        }

        private var sectionList: ArrayList<SymptomAssessment>? = null

        private var campaignData: AssessmentQuestion? = null

        @JvmStatic
        fun getCampaignData(): AssessmentQuestion? {
            return campaignData
        }

        @JvmStatic
        fun setCampaignData(campaignData: AssessmentQuestion?) {
            Companion.campaignData = campaignData
        }

        private var surveyConfig: NotificationSettings? = null

        @JvmStatic
        fun getSurveyConfig(): NotificationSettings? {
            return surveyConfig
        }

        @JvmStatic
        fun setSurveyConfig(surveyConfig: NotificationSettings?) {
            Companion.surveyConfig = surveyConfig
        }

        private var primaryOptions: List<ActivityItem>? = null

        @JvmStatic
        fun getPrimaryOptions(): List<ActivityItem>? {
            return primaryOptions
        }

        @JvmStatic
        fun setPrimaryOptions(primaryOptions: List<ActivityItem>?) {
            Companion.primaryOptions = primaryOptions
        }

        private var secondaryOptions: List<ActivityItem>? = null

        @JvmStatic
        fun getSecondaryOptions(): List<ActivityItem>? {
            return secondaryOptions
        }

        @JvmStatic
        fun setSecondaryOptions(secondaryOptions: List<ActivityItem>?) {
            Companion.secondaryOptions = secondaryOptions
        }
    }
}
