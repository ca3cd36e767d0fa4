/*
 * Maps one chat menu's settings from JSON keys through Gson, keeping separate connection configs
 * for the PSDEV, PSPROD and PSUAT keys alongside titles, welcome text and links.
 */
package livechat

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a key missing from the JSON leaves that property null.
 */
data class DrugLiveChat(
    @SerializedName("MenuTitle")
    val menuTitle: String?,
    @SerializedName("PSDEV")
    val psDEV: LiveChatConfig?,
    @SerializedName("PSPROD")
    val psPROD: LiveChatConfig?,
    @SerializedName("PSUAT")
    val psUAT: LiveChatConfig?,
    @SerializedName("Title")
    val title: String?,
    @SerializedName("WelcomeMessage")
    val welcomeMessage: String?,
    @SerializedName("WelcomeMessageLinks")
    val welcomeMessageLinks: List<WelcomeMessageLink>?,
    @SerializedName("isEnabled")
    val isEnabled: Boolean?,
    @SerializedName("isOverlayEnabled")
    val isOverlayEnabled : Boolean?,

)
