package com.dorviza.risa.ui.activity;

import dagger.hilt.InstallIn;

/**
 * Entry point that injects RisaMainActivity.
 */
@D7.a_2(topLevelClass = RisaMainActivity.class)
@F7.e_2
@InstallIn(v7.a_2.class)
public interface RisaMainActivityInjector {
    /**
     * Called once per activity instance, from HiltInjectableActivity.inject.
     */
    void injectRisaMainActivity(RisaMainActivity activity);
}
