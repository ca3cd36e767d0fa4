package com.dorviza.kotlin.core.presentation;

import annotations.classref.TopLevelClassRef;

import di.RisaMainModule;

import hilt.EntryPointMarker;

@TopLevelClassRef(topLevelClass = ComposeBaseActivity.class)
@EntryPointMarker
@dagger.hilt.InstallIn(RisaMainModule.class)
public interface ActivityInjector {
  /**
   * BaseActivity casts its component to this type and calls inject, so members are injected into
   * ComposeBaseActivity.
   */
  void inject(ComposeBaseActivity composeBaseActivity);
}
