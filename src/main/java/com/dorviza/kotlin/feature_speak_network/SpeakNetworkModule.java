package com.dorviza.kotlin.feature_speak_network;

import S7.f_2;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import t7.h_2;
import t7.i_2;

@D7.a_2(
    topLevelClass = SpeakNetworkAlertViewModel.class
)
public final class SpeakNetworkModule {
  private SpeakNetworkModule() {
  }

  /**
   * The key set entry for the view model; the provided value is always true.
   */
  @h_2
  @InstallIn(v7.b_2.class)
  public static final class SpeakNetworkFlagModule {
    @S7.d_2
    @f_2(SpeakNetworkAlertViewModel.class)
    @i_2
    @HiltViewModelMap.KeySet
    public static boolean provideSpeakNetworkFlag() {
      return true;
    }

    private SpeakNetworkFlagModule() {
    }
  }

  /**
   * Binds the view model into the map. It is tagged with the same class as the flag entry, so
   * change both tags together.
   */
  @h_2
  @InstallIn(v7.f_2.class)
  public abstract static class SpeakNetworkViewModelModule {
    @f_2(SpeakNetworkAlertViewModel.class)
    @S7.d_2
    @t7.a_2
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(SpeakNetworkAlertViewModel viewModel);

    private SpeakNetworkViewModelModule() {
    }
  }
}
