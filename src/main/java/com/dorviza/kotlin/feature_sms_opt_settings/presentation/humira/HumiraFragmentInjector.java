package com.dorviza.kotlin.feature_sms_opt_settings.presentation.humira;

import F7.e_2;

import dagger.hilt.InstallIn;

import v7.c_2;

/**
 * The fragment base casts the generatedComponent() result to this interface and calls it once per fragment
 * instance.
 */
@D7.a_2(
    topLevelClass = HumiraTelviMexFragment.class
)
@e_2
@InstallIn(c_2.class)
public interface HumiraFragmentInjector {
  void injectHumiraFragment(HumiraTelviMexFragment fragment);
}
