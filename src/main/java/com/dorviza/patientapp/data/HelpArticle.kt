/*
 * Gson-mapped help article with a title, a body and a links array that starts empty rather than
 * null.
 */
package com.dorviza.patientapp.data

import com.google.gson.annotations.SerializedName

class HelpArticle {
    @SerializedName("title")
    var title: String? = null

    @SerializedName("content")
    var content: String? = null

    @SerializedName("links")
    var links: Array<String?>

    init {
        this.links = arrayOfNulls(0)
    }
}
