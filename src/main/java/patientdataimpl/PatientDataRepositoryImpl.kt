/*
 * Stores a TelviMexData's SMS/MMS treatment-support opt-in through PatientDao and returns all
 * stored patients, acting as a ChatDataSource.
 */
package patientdataimpl

import app.chat.ChatDataSource
import app.db.entity.PatientEntity
import com.dorviza.kotlin.core.data.local.dao.PatientDao
import telvimex.TelviMexData

class PatientDataRepositoryImpl(
    private val patientDao: PatientDao
) : ChatDataSource {

    override suspend fun sendMessage(data: TelviMexData) {
        // A true flag picks the opt-in date, while false or null picks the opt-out date;
        // toLongOrNull gives null when the date is missing or not numeric.
        val date = if (data.sMSMMSOptInTreatmentSupportFlag == true) {
            data.sMSMMSOptInDateTreatmentSupport
        } else {
            data.sMSMMSOptOutDateTreatmentSupport
        }
        patientDao.updateSmsMmsOptInWithNumber(
            date?.toLongOrNull(),
            data.sMSMMSOptInTreatmentSupportFlag.toString(),
            data.sMSMMSTreatmentSupportMobilePhoneNumber
        )
    }

    override suspend fun getChatHistory(): List<PatientEntity> = patientDao.getAllPatients().orEmpty()
}
