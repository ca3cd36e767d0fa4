package com.dorviza.kotlin.feature_push_notification.viewModel;

import S7.f_2;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import t7.h_2;
import t7.i_2;

@D7.a_2(topLevelClass = RegisterDeviceTokenViewModel.class)
public final class PushHiltModule {
   private PushHiltModule() {
   }

   @h_2
   @InstallIn({v7.b_2.class})
   public static final class PushEnabledModule {
      private PushEnabledModule() {
      }

      // Always true; this entry adds RegisterDeviceTokenViewModel's key to the set of view models
      // Hilt may create.
      @S7.d_2
      @f_2(RegisterDeviceTokenViewModel.class)
      @i_2
      @HiltViewModelMap.KeySet
      public static boolean isEnabled() {
         return true;
      }
   }

   @h_2
   @InstallIn({v7.f_2.class})
   public abstract static class PushViewModelBindingModule {
      private PushViewModelBindingModule() {
      }

      // Binds RegisterDeviceTokenViewModel into the view model map; it must stay keyed by the same
      // class as the key-set entry.
      @t7.a_2
      @S7.d_2
      @f_2(RegisterDeviceTokenViewModel.class)
      @HiltViewModelMap
      public abstract ViewModel bindViewModel(RegisterDeviceTokenViewModel viewModel);
   }
}
