/*
 * Exposes a single method in the singleton component that performs field injection on the
 * AppController application instance.
 */
package com.dorviza.patientapp.app;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.InstallIn;

@OriginatingElement(topLevelClass = AppController.class)
@dagger.hilt.internal.GeneratedEntryPoint
@InstallIn(dagger.hilt.components.SingletonComponent.class)
public interface AppInjector {
  void injectAppController(AppController appController);
}
