/*
 * Keeps private string constants for record object names (Account, Case and Contact), field keys,
 * a chat title and an environment key. No method in this class reads or returns them.
 */
package com.dorviza.kotlin.feature_live_chat;

import androidx.annotation.NonNull;

public final class ChatFieldNames {
   @NonNull
   private static final String accountIdKey = "AccountId";
   @NonNull
   private static final String accountObjectName = "Account";
   @NonNull
   private static final String caseIdKey = "CaseId";
   @NonNull
   private static final String caseObjectName = "Case";
   @NonNull
   private static final String channelSourceKey = "PS_ChannelSource__c";
   @NonNull
   private static final String chatTitle = "CompleteApp Mobile Chat";
   @NonNull
   private static final String contactIdKey = "ContactId";
   @NonNull
   private static final String contactObjectName = "Contact";
   @NonNull
   private static final String environmentKey = "environmentProd";
   /**
    * The __c form and the plain form of the first name are separate keys, so a lookup by one never
    * matches the other.
    */
   @NonNull
   private static final String firstNameCustomKey = "FirstName__c";
   @NonNull
   private static final String firstNameKey = "FirstName";
   @NonNull
   private static final String lastNameCustomKey = "LastName__c";
   @NonNull
   private static final String lastNameKey = "LastName";
   @NonNull
   private static final String ppmIdKey = "PS_PPMId__c";
   /**
    * prmIdCustomKey ("PRMID__c") and prmIdKey ("PRM_ID__c") differ by one underscore. Copy both
    * exactly, because any change in spelling changes the key.
    */
   @NonNull
   private static final String prmIdCustomKey = "PRMID__c";
   @NonNull
   private static final String prmIdKey = "PRM_ID__c";
   @NonNull
   private static final String productNameKey = "PS_ProductName__c";
}
