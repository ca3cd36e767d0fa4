package com.dorviza.kotlin.feature_sms_opt_settings.presentation.skyrizi;

import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

/**
 * The fragment base casts the generatedComponent() result to this interface to inject its fragment.
 */
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = RisaTelviMexFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SkyriziFragmentInjector {
  void inject(RisaTelviMexFragment fragment);
}
