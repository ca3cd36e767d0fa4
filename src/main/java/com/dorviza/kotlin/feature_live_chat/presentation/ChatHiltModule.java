/*
 * Registers LiveChatViewModel with Hilt in two modules keyed by the same lazy class key. The
 * first, installed in the activity-retained component, adds the class to the view-model key set.
 * The second, installed in the view-model component, binds the concrete instance into the
 * view-model map. Both keys must name the same class for the lookup to succeed.
 */
package com.dorviza.kotlin.feature_live_chat.presentation;

import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@dagger.hilt.codegen.OriginatingElement(topLevelClass = LiveChatViewModel.class)
public final class ChatHiltModule {
   private ChatHiltModule() {
   }

   @dagger.Module
   @InstallIn({dagger.hilt.android.components.ActivityRetainedComponent.class})
   public static final class ChatEnabledModule {
      private ChatEnabledModule() {
      }

      @IntoMap
      @LazyClassKey(LiveChatViewModel.class)
      @dagger.Provides
      @HiltViewModelMap.KeySet
      public static boolean isEnabled() {
         // The Boolean only marks presence: Hilt uses the map's key, not this value.
         return true;
      }
   }

   @dagger.Module
   @InstallIn({dagger.hilt.android.components.ViewModelComponent.class})
   public abstract static class ChatViewModelBindingModule {
      private ChatViewModelBindingModule() {
      }

      @dagger.Binds
      @IntoMap
      @LazyClassKey(LiveChatViewModel.class)
      @HiltViewModelMap
      public abstract ViewModel bindViewModel(LiveChatViewModel viewModel);
   }
}
