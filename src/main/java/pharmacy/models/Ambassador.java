/*
 * A Gson-mapped ambassador record in which each field binds to a capitalized JSON key through
 * SerializedName. Any key missing from the payload leaves its field null. Only the first name,
 * last name and type have getters. Status, the dates, territory and reason stay as raw strings and
 * appear only in toString output.
 */
package pharmacy.models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public final class Ambassador {
    @SerializedName("Status")
    @Nullable
    private String status;

    @SerializedName("EndDate")
    @Nullable
    private String endDate;

    @SerializedName("StartDate")
    @Nullable
    private String startDate;

    @SerializedName("Type")
    @Nullable
    private String type;

    @SerializedName("FirstName")
    @Nullable
    private String firstName;

    @SerializedName("Territory")
    @Nullable
    private String territory;

    @SerializedName("LastName")
    @Nullable
    private String lastName;

    @SerializedName("Reason")
    @Nullable
    private String reason;

    @Nullable
    public String getFirstName() {
        return firstName;
    }

    @Nullable
    public String getLastName() {
        return lastName;
    }

    @Nullable
    public String getType() {
        return type;
    }

    @NonNull
    @Override
    public String toString() {
        // String concatenation prints a null field as the text null, so a missing key shows as
        // "Status = null".
        return "ClassPojo [Status = " + status + ", EndDate = " + endDate + ", StartDate = " + startDate + ", Type = " + type + ", FirstName = " + firstName + ", Territory = " + territory + ", LastName = " + lastName + ", Reason = " + reason + "]";
    }

}
