/*
 * Registers RegisterDeviceTokenViewModel with Hilt in two modules that use the same lazy class
 * key. The activity-retained module adds the class to the view-model key set. The
 * view-model-component module binds the instance Dagger builds into the view-model map. Both keys
 * must name the same class, or the view model cannot be found.
 */
package com.dorviza.kotlin.feature_push_notification.viewModel;

import dagger.multibindings.LazyClassKey;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.Module;
import dagger.Provides;

@dagger.hilt.codegen.OriginatingElement(topLevelClass = RegisterDeviceTokenViewModel.class)
public final class PushHiltModule {
   private PushHiltModule() {
   }

   @Module
   @InstallIn({dagger.hilt.android.components.ActivityRetainedComponent.class})
   public static final class PushEnabledModule {
      private PushEnabledModule() {
      }

      @dagger.multibindings.IntoMap
      @LazyClassKey(RegisterDeviceTokenViewModel.class)
      @Provides
      @HiltViewModelMap.KeySet
      public static boolean isEnabled() {
         // Only the key counts in the key set. The true value marks the entry as present.
         return true;
      }
   }

   @Module
   @InstallIn({dagger.hilt.android.components.ViewModelComponent.class})
   public abstract static class PushViewModelBindingModule {
      private PushViewModelBindingModule() {
      }

      // Abstract with @Binds, so Dagger reuses the injected view model directly instead of calling
      // a method body.
      @dagger.Binds
      @dagger.multibindings.IntoMap
      @LazyClassKey(RegisterDeviceTokenViewModel.class)
      @HiltViewModelMap
      public abstract ViewModel bindViewModel(RegisterDeviceTokenViewModel viewModel);
   }
}
