package timezone;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of api/MedicationReminder/GetConsumerTimeZone: the time zone and preferred reminder
 * time the patient set, under the keys the reminders use.
 */
public final class ConsumerTimeZoneResponse {

    @SerializedName("PreferredTimeZone")
    private String timeZone;

    @SerializedName("PreferredTime")
    private String preferredTime;

    public String getTimeZone() {
        return timeZone;
    }

    public String getPreferredTime() {
        return preferredTime;
    }
}
