/*
 * Lists three kinds of live chat event, and exposes them as a Kotlin EnumEntries list that is
 * built once from values() when the class loads.
 */
package com.dorviza.kotlin.feature_live_chat;

import androidx.annotation.NonNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ChatEventType {
   CHAT_ENDED,
   CHAT_ENDING_SOON,
   CHAT_MESSAGE;

   private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

   @NonNull
   public static EnumEntries<ChatEventType> getEntries() {
      return ENTRIES;
   }
}
