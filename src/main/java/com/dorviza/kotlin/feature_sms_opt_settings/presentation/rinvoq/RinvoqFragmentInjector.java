package com.dorviza.kotlin.feature_sms_opt_settings.presentation.rinvoq;

import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

/**
 * The fragment base casts the generatedComponent() result to this interface to inject its fragment exactly once.
 */
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = UpadacTelviMexFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface RinvoqFragmentInjector {
  void inject(UpadacTelviMexFragment fragment);
}
