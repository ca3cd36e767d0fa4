/*
 * Holds the four connection identifiers for one chat environment, read by Gson; any may be null.
 */
package livechat

import com.google.gson.annotations.SerializedName

data class LiveChatConfig(
    @SerializedName("AgentPod")
    val agentPod: String?,
    @SerializedName("ButtonId")
    val buttonId: String?,
    @SerializedName("DeploymentId")
    val deploymentId: String?,
    @SerializedName("OrgId")
    val orgId: String?
)
