// Stands in for the Salesforce Chat Core SDK (com.salesforce.android.chat.core), which no registry serves:
// the org settings, pre-chat data and entities of a session, kept as given.
package com.salesforce.android.chat.core;

import com.salesforce.android.chat.core.model.ChatEntity;
import com.salesforce.android.chat.core.model.ChatUserData;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Getters read straight from the kept Builder, so calling chatUserData or chatEntities on that
 * builder after build() still changes what this configuration returns.
 */
public class ChatConfiguration {
  private final Builder builder;

  private ChatConfiguration(Builder builder) {
    this.builder = builder;
  }

  public String getOrganizationId() { return builder.organizationId; }
  public String getButtonId() { return builder.buttonId; }
  public String getDeploymentId() { return builder.deploymentId; }
  public String getLiveAgentPod() { return builder.liveAgentPod; }
  public String getVisitorName() { return builder.visitorName; }
  public List<ChatUserData> getChatUserData() { return Collections.unmodifiableList(builder.userData); }
  public List<ChatEntity> getChatEntities() { return Collections.unmodifiableList(builder.entities); }

  public static class Builder {
    private final String organizationId;
    private final String buttonId;
    private final String deploymentId;
    private final String liveAgentPod;
    private final List<ChatUserData> userData = new ArrayList<>();
    private final List<ChatEntity> entities = new ArrayList<>();
    private String visitorName = "";

    public Builder(String organizationId, String buttonId, String deploymentId, String liveAgentPod) {
      this.organizationId = organizationId;
      this.buttonId = buttonId;
      this.deploymentId = deploymentId;
      this.liveAgentPod = liveAgentPod;
    }

    public Builder chatUserData(ChatUserData... data) {
      userData.addAll(Arrays.asList(data));
      return this;
    }

    public Builder chatEntities(ChatEntity... chatEntities) {
      entities.addAll(Arrays.asList(chatEntities));
      return this;
    }

    public Builder visitorName(String name) {
      visitorName = name;
      return this;
    }

    public ChatConfiguration build() {
      return new ChatConfiguration(this);
    }
  }
}
