package com.dorviza.kotlin.feature_sms_opt_settings.presentation.rinvoq;

import F7.e_2;

import dagger.hilt.InstallIn;

import v7.c_2;

/**
 * The fragment base casts the generatedComponent() result to this interface to inject its fragment exactly once.
 */
@D7.a_2(
    topLevelClass = UpadacTelviMexFragment.class
)
@e_2
@InstallIn(c_2.class)
public interface RinvoqFragmentInjector {
  void injectRinvoqFragment(UpadacTelviMexFragment fragment);
}
