/*
 * Holds one chat entry's sender, text, time and display flags; only synced and weight can change.
 */
package livechat

data class ChatMessage(
    val name: String,
    val message: String,
    val time: String,
    val isAgent: Boolean,
    val isInfo: Boolean = false,
    var synced: Boolean = false,
    val showLines: Boolean = false,
    var weight: Float = 1f,
    val showAgentTyping: Boolean = false
)
