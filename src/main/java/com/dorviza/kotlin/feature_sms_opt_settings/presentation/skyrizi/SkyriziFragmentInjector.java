package com.dorviza.kotlin.feature_sms_opt_settings.presentation.skyrizi;

import F7.e_2;

import dagger.hilt.InstallIn;

import v7.c_2;

/**
 * The fragment base casts the generatedComponent() result to this interface to inject its fragment.
 */
@D7.a_2(
    topLevelClass = RisaTelviMexFragment.class
)
@e_2
@InstallIn(c_2.class)
public interface SkyriziFragmentInjector {
  void injectSkyriziFragment(RisaTelviMexFragment fragment);
}
