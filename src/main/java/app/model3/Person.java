/*
 * Serializable contract for a person's id, name parts, email and phone.
 */
package app.model3;

import java.io.Serializable;

public interface Person extends Serializable {

    String getEmail();

    String getFirstName();

    String getLastName();
    String getId();

    String getPhone();
}
