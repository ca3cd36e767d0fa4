package com.dorviza.kotlin.feature_sms_opt_settings.presentation.humira;

import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

/**
 * The fragment base casts the generatedComponent() result to this interface and calls it once per fragment
 * instance.
 */
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = TelviMexFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface HumiraFragmentInjector {
  void inject(TelviMexFragment fragment);
}
