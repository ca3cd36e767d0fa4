/*
 * Declares how SpeakNetworkAlertViewModel is registered with Hilt. One nested module puts a true
 * entry, keyed by the view-model class, into the key-set map in the activity-retained component.
 * The other binds the view model into the view-model map inside the view-model component, so both
 * maps use the same class key.
 */
package com.dorviza.kotlin.feature_speak_network;

import dagger.multibindings.LazyClassKey;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.Module;
import dagger.Provides;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = SpeakNetworkAlertViewModel.class
)
public final class SpeakNetworkModule {
  /**
   * Private, so the outer holder class cannot be instantiated.
   */
  private SpeakNetworkModule() {
  }

  @Module
  @InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
  public static final class SpeakNetworkFlagModule {
    @dagger.multibindings.IntoMap
    @LazyClassKey(SpeakNetworkAlertViewModel.class)
    @Provides
    @HiltViewModelMap.KeySet
    public static boolean provideSpeakNetworkFlag() {
      // Constant entry; the class key carries the information.
      return true;
    }

    private SpeakNetworkFlagModule() {
    }
  }

  @Module
  @InstallIn(dagger.hilt.android.components.ViewModelComponent.class)
  public abstract static class SpeakNetworkViewModelModule {
    @LazyClassKey(SpeakNetworkAlertViewModel.class)
    @dagger.multibindings.IntoMap
    @dagger.Binds
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(SpeakNetworkAlertViewModel viewModel);

    private SpeakNetworkViewModelModule() {
    }
  }
}
