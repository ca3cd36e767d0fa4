/*
 * Hilt entry point installed in ActivityComponent that exposes one members-injection method for
 * ComposeBaseActivity; BaseActivity casts its component to this type to call it.
 */
package com.dorviza.kotlin.core.presentation;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.android.components.ActivityComponent;

import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = ComposeBaseActivity.class)
@GeneratedEntryPoint
@dagger.hilt.InstallIn(ActivityComponent.class)
public interface ActivityInjector {
  void inject(ComposeBaseActivity composeBaseActivity);
}
