/*
 * Stores two question lists, each setter copying the given elements into a new ArrayList so later
 * changes to the caller's list do not show here.
 */
package com.dorviza.patientapp.data

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class QuestionCache {

    private var secondaryQuestions: ArrayList<AssessmentQuestionData>? = null
    private var questions: ArrayList<AssessmentQuestionData>? = null

    fun setQuestions(questions: ArrayList<AssessmentQuestionData>?) {
        this.questions = ArrayList()
        // The argument must be non-null; the secondary setter instead treats null as an empty
        // list.
        this.questions!!.addAll(questions!!)
    }

    fun setSecondaryQuestions(secondaryQuestions: ArrayList<AssessmentQuestionData>?) {
        this.secondaryQuestions = ArrayList<AssessmentQuestionData>(secondaryQuestions?.size ?: 0).also { it.addAll(secondaryQuestions ?: emptyList()) }
    }
}
