/*
 * Supplies LiveChatViewModel's key-set entry to Dagger. get() and provideEnabled() both forward to
 * ChatEnabledModule.isEnabled(). create() hands out one shared instance held in a nested holder
 * class.
 */
package com.dorviza.kotlin.feature_live_chat.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class ChatViewModelKeySetProvider implements dagger.internal.Factory<Boolean> {
   public static ChatViewModelKeySetProvider create() {
      return ChatKeySetProviderHolder.getInstance();
   }

   public static boolean provideEnabled() {
      return ChatHiltModule.ChatEnabledModule.isEnabled();
   }

   @Override
   public Boolean get() {
      // Boxes the primitive result, because Factory is typed on Boolean.
      return provideEnabled();
   }

   // Holds the lazily created shared provider instance.
   private static final class ChatKeySetProviderHolder {
      /**
       * The JVM builds this instance when getInstance first touches the holder. Class
       * initialization guarantees one instance even under concurrent first calls.
       */
      private static final ChatViewModelKeySetProvider INSTANCE = new ChatViewModelKeySetProvider();

      static ChatViewModelKeySetProvider getInstance() {
         return INSTANCE;
      }
   }
}
