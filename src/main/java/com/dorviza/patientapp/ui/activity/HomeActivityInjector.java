/*
 * Declares a Hilt entry point, installed in the activity component, whose single method injects
 * the dependencies of a HomeActivity instance.
 */
package com.dorviza.patientapp.ui.activity;

import dagger.hilt.InstallIn;

import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = HomeActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface HomeActivityInjector {
    void inject(HomeActivity activity);
}
