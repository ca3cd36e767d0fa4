/*
 * Passes patient reads and profile updates straight to the given ChatDataSource, mapping a null
 * patient list to an empty one.
 */
package patientusecase

import app.chat.ChatDataSource
import app.db.entity.PatientEntity
import telvimex.TelviMexData

class PatientDataUseCase(private val patientDataRepository: ChatDataSource) {

    suspend fun getPatientData(): List<PatientEntity> = patientDataRepository.getChatHistory().orEmpty()

    suspend fun updateProfile(data: TelviMexData) = patientDataRepository.sendMessage(data)
}
