package com.dorviza.kotlin.feature_live_chat.presentation;

import S7.d_2;
import S7.f_2;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@D7.a_2(topLevelClass = LiveChatViewModel.class)
public final class ChatHiltModule {
   private ChatHiltModule() {
   }

   @t7.h_2
   @InstallIn({v7.b_2.class})
   public static final class ChatEnabledModule {
      private ChatEnabledModule() {
      }

      // Always true; this entry adds LiveChatViewModel's key to the set of view models Hilt may
      // create.
      @d_2
      @f_2(LiveChatViewModel.class)
      @t7.i_2
      @HiltViewModelMap.KeySet
      public static boolean isEnabled() {
         return true;
      }
   }

   @t7.h_2
   @InstallIn({v7.f_2.class})
   public abstract static class ChatViewModelBindingModule {
      private ChatViewModelBindingModule() {
      }

      // Binds LiveChatViewModel into the view model map; it must stay keyed by the same class as
      // the key-set entry above.
      @t7.a_2
      @d_2
      @f_2(LiveChatViewModel.class)
      @HiltViewModelMap
      public abstract ViewModel bindViewModel(LiveChatViewModel viewModel);
   }
}
