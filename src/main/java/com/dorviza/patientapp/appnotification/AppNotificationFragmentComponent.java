/*
 * Entry point installed in Hilt's fragment component; the base fragment's inject call casts to it
 * to fill in AppNotificationFragment's dependencies.
 */
package com.dorviza.patientapp.appnotification;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = AppNotificationFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface AppNotificationFragmentComponent {
  void inject(AppNotificationFragment appNotificationFragment);
}
