package com.dorviza.patientapp.brandapi.pojo.profile

/**
 * One debit-load event of the savings card, read with Gson from the stored fund response JSON.
 */
data class DebitLoadEvents(
    val timeStamp: String? = null,
)
