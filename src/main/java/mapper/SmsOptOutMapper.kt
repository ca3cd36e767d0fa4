package mapper

import app.pediatric.UpdateProfile
import telvimex.TelviMexData

class SmsOptOutMapper {

    fun toMap(data: TelviMexData): UpdateProfile = UpdateProfile(
        sMSMMSOptOutDateTreatmentSupport = data.sMSMMSOptOutDateTreatmentSupport,
        sMSMMSOptInDateTreatmentSupport = data.sMSMMSOptInDateTreatmentSupport,
        sMSMMSOptInTreatmentSupportFlag = data.sMSMMSOptInTreatmentSupportFlag,
        sMSMMSTreatmentSupportMobilePhoneNumber = data.sMSMMSTreatmentSupportMobilePhoneNumber
    )
}
