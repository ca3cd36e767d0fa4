/*
 * Maps the "Message" field of a JSON object onto message through Moshi.
 */
package com.dorviza.risa.services

import com.squareup.moshi.Json

data class ContentResult(

    @field:Json(name = "Message")
    val message: String?

)
