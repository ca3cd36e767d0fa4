package app.model3;

import java.util.List;

/**
 * Represents a section of a survey
 */
public interface SurveySection {
    /**
     * Determines whether if the section is required
     */
    boolean isRequired();

    /**
     * Determines whether if the section is currently being visible.
     */
    @Deprecated
    boolean isVisible();

    /**
     * Determines whether if the section is currently being disabled.
     */
    boolean isEnabled();

    /**
     * Determines the display order for the section
     */
    int getOrder();

    /**
     * Represents list of a section of a survey question.
     */
    List<SurveyBase> getQuestions();
}
