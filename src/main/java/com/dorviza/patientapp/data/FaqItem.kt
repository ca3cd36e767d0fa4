/*
 * Gson-mapped FAQ record whose fields are filled only by deserialization, since the setters are
 * private. toString reports content, title, image flag and links, but leaves out helpId and
 * faqSubContent.
 */
package com.dorviza.patientapp.data

import com.google.gson.annotations.SerializedName

class FaqItem {
    @SerializedName("helpId")
    var helpId: Int? = null
        private set

    @SerializedName("faqContent")
    var faqContent: String? = null
        private set

    @SerializedName("faqSubContent")
    var faqSubContent: String? = null
        private set

    @SerializedName("faqTitle")
    var faqTitle: String? = null
        private set

    @SerializedName("showImageContent")
    var showImageContent: Boolean = false
        private set

    @SerializedName("links")
    val links: Array<String?>

    /**
     * Starts links as an empty array, so it stays non-null when the JSON omits the links field.
     */
    init {
        this.links = arrayOfNulls(0)
    }

    override fun toString(): String {
        return "ClassPojo [faqContent = " + faqContent + ", faqTitle = " + faqTitle + ", showImageContent = " + showImageContent + ", links = " + links.contentToString() + "]"
    }
}
