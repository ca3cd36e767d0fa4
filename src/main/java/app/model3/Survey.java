package app.model3;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Date;
import java.util.List;

/**
 * Represents a survey which is made up of questions and answers
 */
public interface Survey extends SurveyBase {
    Person getCreatedBy();

    int getStatus();

    String getSurveyId();

    Person getUpdatedBy();

    Date getStartDate();

    /**
     * Retrieves all answers for all survey questions
     */
    List<SurveyAnswer> getAnswers();

    Date getEndDate();

    /**
     * A single answer of the survey
     */
    interface SurveyAnswer {

        /**
         * Type codes run 0 to 4 in declaration order. ClassRetained below uses CLASS retention, so
         * reflection cannot see it on getScore.
         */
        int TYPE_FIRST = 0;
        int TYPE_SECOND = 1;
        int TYPE_THIRD = 2;
        int TYPE_FOURTH = 3;
        int TYPE_FIFTH = 4;

        /**
         * Annotation for the value returned by {@link #getScore()}
         */
        @Retention(RetentionPolicy.CLASS)
        @interface ClassRetained {
        }

        /**
         * Represents the answer of a question
         */
        String getValue();

        String getName();

        /**
         * Represents a score answer
         *
         * @see ClassRetained
         */
        @ClassRetained
        int getScore();

        String getLabel();
    }
}
