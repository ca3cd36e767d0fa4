/*
 * Entry point in the activity component; GatewayBaseActivity casts its component to this type to
 * inject fields of GatewayActivity.
 */
package com.dorviza.kotlin.feature_gateway.presentation;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = GatewayActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface GatewayActivityInjector {
  void inject(GatewayActivity activity);
}
