/*
 * Hilt entry point in the activity component. Its single inject method fills the injected members
 * of a UpadacRegistrationActivity instance.
 */
package com.dorviza.upadac.ui.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = UpadacRegistrationActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface UpadacRegistrationActivityInjector {
    void inject(UpadacRegistrationActivity activity);
}
