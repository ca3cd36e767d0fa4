/*
 * Describes one welcome message link: target, name and type, each read by Gson and nullable.
 */
package livechat

import com.google.gson.annotations.SerializedName

data class WelcomeMessageLink(
    @SerializedName("Link")
    val link: String?,
    @SerializedName("LinkName")
    val linkName: String?,
    @SerializedName("LinkType")
    val linkType: String?
)
