/*
 * Maps a JSON object with three top-level keys, each through Gson's SerializedName, to three
 * differently typed reminder-message objects. Any key missing from the JSON leaves its field null,
 * so each getter may return null on its own. toString prints all three for logging.
 */
package com.dorviza.patientapp.data;

import app.care.CareSchedule;
import com.dorviza.upadac.data.ReminderStatus;
import com.google.gson.annotations.SerializedName;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ReminderMessagesList{
    /**
     * The JSON key is fixed by the annotation, so renaming the Java field does not change what
     * Gson reads or writes.
     */
    @SerializedName(value = "Humira")
    @Nullable
    private HumiraReminderMessages humiraReminderMessages;

    /**
     * Uses a type from a separate package, so the shape parsed under this key differs from the
     * other two.
     */
    @SerializedName(value = "Skyrizi")
    @Nullable
    private CareSchedule skyriziReminderMessages;

    @SerializedName(value = "Rinvoq")
    @Nullable
    private ReminderStatus rinvoqReminderMessages;

    @Nullable
    public final HumiraReminderMessages getHumiraReminderMessages() {
        return this.humiraReminderMessages;
    }

    @Nullable
    public final ReminderStatus getRinvoqReminderMessages() {
        return this.rinvoqReminderMessages;
    }

    @Nullable
    public final CareSchedule getSkyriziReminderMessages() {
        return this.skyriziReminderMessages;
    }

    public final void setHumiraReminderMessages(@Nullable HumiraReminderMessages value) {
        this.humiraReminderMessages = value;
    }

    public final void setRinvoqReminderMessages(@Nullable ReminderStatus value) {
        this.rinvoqReminderMessages = value;
    }

    public final void setSkyriziReminderMessages(@Nullable CareSchedule value) {
        this.skyriziReminderMessages = value;
    }

    /**
     * Prints null for any entry not present, and otherwise relies on each nested type's own
     * toString.
     */
    @Override
    @NotNull
    public String toString() {
        HumiraReminderMessages humira = this.humiraReminderMessages;
        CareSchedule skyrizi = this.skyriziReminderMessages;
        ReminderStatus rinvoq = this.rinvoqReminderMessages;
        return "ReminderMessagesList {humiraReminderMessages=" + humira + ", skyriziReminderMessages=" + skyrizi + ", rinvoqReminderMessages=" + rinvoq + "}";
    }

}
