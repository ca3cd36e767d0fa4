/*
 * Hilt entry point installed in the activity component; HiltInjectableActivity.inject() calls its
 * one method to inject a RisaMainActivity.
 */
package com.dorviza.risa.ui.activity;

import dagger.hilt.InstallIn;

/**
 * Entry point that injects RisaMainActivity.
 */
@dagger.hilt.codegen.OriginatingElement(topLevelClass = RisaMainActivity.class)
@dagger.hilt.internal.GeneratedEntryPoint
@InstallIn(dagger.hilt.android.components.ActivityComponent.class)
public interface RisaMainActivityInjector {
    void injectRisaMainActivity(RisaMainActivity activity);
}
