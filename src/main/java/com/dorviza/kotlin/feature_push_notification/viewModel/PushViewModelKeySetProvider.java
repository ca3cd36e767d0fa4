/*
 * Supplies RegisterDeviceTokenViewModel's key-set entry to Dagger. get() and provideEnabled()
 * forward to PushEnabledModule.isEnabled(), and create() returns one shared instance from a nested
 * holder class.
 */
package com.dorviza.kotlin.feature_push_notification.viewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class PushViewModelKeySetProvider implements Factory<Boolean> {
   public static PushViewModelKeySetProvider create() {
      return PushKeySetProviderHolder.getInstance();
   }

   public static boolean provideEnabled() {
      return PushHiltModule.PushEnabledModule.isEnabled();
   }

   @Override
   public Boolean get() {
      // Boxes the primitive, because the Factory type is Boolean.
      return provideEnabled();
   }

   // Holds the lazily created shared provider instance.
   private static final class PushKeySetProviderHolder {
      /**
       * Built on the first getInstance call, and class initialization keeps it to one instance
       * across threads.
       */
      private static final PushViewModelKeySetProvider INSTANCE = new PushViewModelKeySetProvider();

      static PushViewModelKeySetProvider getInstance() {
         return INSTANCE;
      }
   }
}
