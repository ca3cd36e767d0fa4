/*
 * Non-null, mutable holder for the same four chat connection identifiers.
 */
package livechat

data class LiveChatJsonConfig(
    var orgId: String,
    var buttonId: String,
    var deploymentId: String,
    var agentPod: String
)
