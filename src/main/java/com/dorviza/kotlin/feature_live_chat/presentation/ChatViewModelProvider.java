/*
 * Acts as Dagger's factory for LiveChatViewModel, which needs no dependencies. create() returns
 * one shared factory from a holder class, while get() calls newInstance() to build a new view
 * model.
 */
package com.dorviza.kotlin.feature_live_chat.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ChatViewModelProvider implements dagger.internal.Factory<LiveChatViewModel> {
   public static ChatViewModelProvider create() {
      return ChatViewModelProviderHolder.getInstance();
   }

   public static LiveChatViewModel newInstance() {
      return new LiveChatViewModel();
   }

   @Override
   public LiveChatViewModel get() {
      // Each call returns a distinct view model, and the factory keeps no reference to it.
      return newInstance();
   }

   // Holds the lazily created shared factory instance.
   private static final class ChatViewModelProviderHolder {
      private static final ChatViewModelProvider INSTANCE = new ChatViewModelProvider();

      static ChatViewModelProvider getInstance() {
         return INSTANCE;
      }
   }
}
