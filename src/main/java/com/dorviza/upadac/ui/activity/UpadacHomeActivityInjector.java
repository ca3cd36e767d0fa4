/*
 * Hilt entry point in the activity component. Its single inject method fills the injected members
 * of a UpadacHomeActivity.
 */
package com.dorviza.upadac.ui.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = UpadacHomeActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface UpadacHomeActivityInjector {
    void inject(UpadacHomeActivity activity);
}
