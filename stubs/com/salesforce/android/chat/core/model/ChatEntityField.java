// Stands in for the Salesforce Chat Core SDK (com.salesforce.android.chat.core.model), which no registry serves.
package com.salesforce.android.chat.core.model;

public class ChatEntityField {
  private final String fieldName;
  private final ChatUserData chatUserData;
  private final boolean doFind;
  private final boolean isExactMatch;
  private final boolean doCreate;

  private ChatEntityField(String fieldName, ChatUserData chatUserData, Builder builder) {
    this.fieldName = fieldName;
    this.chatUserData = chatUserData;
    this.doFind = builder.doFind;
    this.isExactMatch = builder.isExactMatch;
    this.doCreate = builder.doCreate;
  }

  public String getFieldName() { return fieldName; }
  public ChatUserData getChatUserData() { return chatUserData; }
  public boolean doFind() { return doFind; }
  public boolean isExactMatch() { return isExactMatch; }
  public boolean doCreate() { return doCreate; }

  public static class Builder {
    private boolean doFind;
    private boolean isExactMatch;
    private boolean doCreate;

    public Builder doFind(boolean value) { doFind = value; return this; }
    public Builder isExactMatch(boolean value) { isExactMatch = value; return this; }
    public Builder doCreate(boolean value) { doCreate = value; return this; }

    public ChatEntityField build(String fieldName, ChatUserData chatUserData) {
      return new ChatEntityField(fieldName, chatUserData, this);
    }
  }
}
