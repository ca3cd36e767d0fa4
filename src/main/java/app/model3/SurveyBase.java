/*
 * Serializable base contract for survey content (created date, title, subtitle, label, description
 * and URL), extended by Survey.
 */
package app.model3;

import java.io.Serializable;
import java.util.Date;

public interface SurveyBase extends Serializable {
    Date getCreatedDate();

    String getSubtitle();
    String getDescription();

    String getTitle();
    String getLabel();

    String getUrl();
}
