/*
 * Dagger factory that supplies the AppController from DatabaseModule.provideAppController. It
 * takes no dependencies, so a single factory held in InstanceHolder serves every request.
 */
package com.dorviza.kotlin.core.di;

import com.dorviza.patientapp.app.AppController;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppControllerFactory implements Factory<AppController> {
  @Override
  public AppController get() {
    return provideAppController();
  }

  public static AppControllerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Static entry point usable without a factory instance. checkNotNullFromProvides throws if the
   * module returns null.
   */
  public static AppController provideAppController() {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideAppController());
  }

  /**
   * Holder idiom, where INSTANCE is created the first time create() touches this class.
   */
  private static final class InstanceHolder {
    private static final AppControllerFactory INSTANCE = new AppControllerFactory();
  }
}
