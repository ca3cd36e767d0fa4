package com.dorviza.patientapp.app;

import D7.a_2;

import dagger.hilt.InstallIn;

@a_2(topLevelClass = AppController.class)
@F7.e_2
@InstallIn(E7.a_2.class)
public interface AppInjector {
  /**
   * Lets the application component inject fields into AppController.
   */
  void injectAppController(AppController appController);
}
