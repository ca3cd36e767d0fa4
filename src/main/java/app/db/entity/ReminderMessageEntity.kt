package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * syncStatus has no Kotlin default, so every constructor call must pass it; its column default of
 * 1 applies only when SQL inserts a row without that column. DaysPrior, DrugType and
 * RepeatFrequency have Kotlin and SQL defaults that match (0, 1, 0).
 */
@Entity(tableName = "MedicationReminderV5")
data class ReminderMessageEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "ClientId") var clientIdValue: Int = 0,
    @ColumnInfo(name = "ReminderId") var reminderIdValue: String? = null,
    @ColumnInfo(name = "ReminderMessage") var reminderMessageValue: String? = null,
    @ColumnInfo("SyncStatus", defaultValue = "1") var syncStatus: Int?,
    @ColumnInfo(name = "IsActive") var isActive: Int? = 0,
    @ColumnInfo(name = "IsActive2") var isActive2: Int? = 0,
    @ColumnInfo(name = "ReminderType") var reminderType: String? = null,
    @ColumnInfo(name = "ReminderDate") var reminderDateValue: Long? = 0L,
    @ColumnInfo(name = "ReminderDate2") var reminderDate2Value: Long? = 0L,
    @ColumnInfo(name = "Frequency") var frequencyValue: Int? = 0,
    @ColumnInfo("DaysPrior", defaultValue = "0") var daysPriorValue: Int? = 0,
    @ColumnInfo(name = "ReminderSubMessage") var reminderSubMessage: String? = null,
    @ColumnInfo("DrugType", defaultValue = "1") var drugTypeValue: Int? = 1,
    @ColumnInfo(name = "ReminderEndDate") var reminderEndDateValue: Long? = 0L,
    @ColumnInfo("RepeatFrequency", defaultValue = "0") var repeatFrequency: Int? = 0,
) {
    /**
     * toString uses its own class label and renames several fields, for example clientIdValue as
     * id and isActive2 as isReminder2Active, so log text differs from the property names.
     */
    override fun toString(): String {
        return "RisaReminderMessageEntity(id=$clientIdValue, reminderId=$reminderIdValue," +
                " reminderMessage=$reminderMessageValue, syncStatus=$syncStatus," +
                " isReminderActive=$isActive, isReminder2Active=$isActive2, reminderType=$reminderType," +
                " reminderDate=$reminderDateValue, reminderDate2=$reminderDate2Value, frequency=$frequencyValue, daysPrior=$daysPriorValue, reminderSubMessage=$reminderSubMessage, drugType=$drugTypeValue, reminderEndDate=$reminderEndDateValue, repeatFrequency=$repeatFrequency)"
    }
}
