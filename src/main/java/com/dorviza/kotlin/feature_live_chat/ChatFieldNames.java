package com.dorviza.kotlin.feature_live_chat;

import f9.l_2;

/**
 * FirstName and FirstName__c, LastName and LastName__c, and PRMID__c and PRM_ID__c are distinct
 * keys, so changing one string leaves its pair untouched.
 */
public final class ChatFieldNames {
   @l_2
   private static final String accountIdKey = "AccountId";
   @l_2
   private static final String accountObjectName = "Account";
   @l_2
   private static final String caseIdKey = "CaseId";
   @l_2
   private static final String caseObjectName = "Case";
   @l_2
   private static final String channelSourceKey = "PS_ChannelSource__c";
   /**
    * This is a title string, not a key, unlike the other constants here.
    */
   @l_2
   private static final String chatTitle = "CompleteApp Mobile Chat";
   @l_2
   private static final String contactIdKey = "ContactId";
   @l_2
   private static final String contactObjectName = "Contact";
   @l_2
   private static final String environmentKey = "environmentProd";
   @l_2
   private static final String firstNameCustomKey = "FirstName__c";
   @l_2
   private static final String firstNameKey = "FirstName";
   @l_2
   private static final String lastNameCustomKey = "LastName__c";
   @l_2
   private static final String lastNameKey = "LastName";
   @l_2
   private static final String ppmIdKey = "PS_PPMId__c";
   @l_2
   private static final String prmIdCustomKey = "PRMID__c";
   @l_2
   private static final String prmIdKey = "PRM_ID__c";
   @l_2
   private static final String productNameKey = "PS_ProductName__c";
}
