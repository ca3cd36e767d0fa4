// Stands in for the Salesforce Chat Core SDK (com.salesforce.android.chat.core.model), which no registry serves.
package com.salesforce.android.chat.core.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChatEntity {
  private final String salesforceObjectType;
  private final Builder builder;

  private ChatEntity(String salesforceObjectType, Builder builder) {
    this.salesforceObjectType = salesforceObjectType;
    this.builder = builder;
  }

  public String getSalesforceObjectType() { return salesforceObjectType; }
  public boolean showOnCreate() { return builder.showOnCreate; }
  public String getLinkToTranscriptField() { return builder.transcriptField; }
  public ChatEntity getLinkedEntity() { return builder.linkedEntity; }
  public String getLinkedEntityField() { return builder.linkedEntityField; }
  public List<ChatEntityField> getChatEntityFields() { return Collections.unmodifiableList(builder.fields); }

  public static class Builder {
    private boolean showOnCreate;
    private String transcriptField;
    private ChatEntity linkedEntity;
    private String linkedEntityField;
    private final List<ChatEntityField> fields = new ArrayList<>();

    public Builder showOnCreate(boolean value) { showOnCreate = value; return this; }
    public Builder linkToTranscriptField(String field) { transcriptField = field; return this; }

    public Builder linkToAnotherSalesforceObject(ChatEntity entity, String field) {
      linkedEntity = entity;
      linkedEntityField = field;
      return this;
    }

    public Builder addChatEntityField(ChatEntityField field) { fields.add(field); return this; }

    public ChatEntity build(String salesforceObjectType) {
      return new ChatEntity(salesforceObjectType, this);
    }
  }
}
