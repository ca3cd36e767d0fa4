package mapper

import app.db.entity.PatientEntity
import telvimex.TelviMexData

class SmsOptInMapper {

    fun map(patient: PatientEntity): TelviMexData = TelviMexData(
        sMSMMSOptInDateTreatmentSupport = patient.sMSMMSOptInDateTreatmentSupport?.toString(),
        sMSMMSOptInTreatmentSupportFlag = patient.sMSMMSOptInTreatmentSupportFlag?.toBoolean(),
        sMSMMSTreatmentSupportMobilePhoneNumber = patient.sMSMMSTreatmentSupportMobilePhoneNumber
    )
}
