/*
 * Dagger factory that opens the CompleteAppDatabase from the AppController via
 * DatabaseModule.provideCompleteAppDatabase. It is the root of the DAO factories in this package.
 */
package com.dorviza.kotlin.core.di;

import com.dorviza.kotlin.core.data.local.CompleteAppDatabase;
import com.dorviza.patientapp.app.AppController;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CompleteAppDatabaseFactory implements Factory<CompleteAppDatabase> {
  /**
   * The application instance supplied by AppControllerFactory.
   */
  private final Provider<AppController> applicationProvider;

  public CompleteAppDatabaseFactory(Provider<AppController> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CompleteAppDatabase get() {
    // The AppController is fetched at get() time, so the database is not built until first needed.
    return provideCompleteAppDatabase(applicationProvider.get());
  }

  public static CompleteAppDatabaseFactory create(
      Provider<AppController> applicationProvider) {
    return new CompleteAppDatabaseFactory(applicationProvider);
  }

  /**
   * Throws if the module returns null, so the DAO factories always receive a database.
   */
  public static CompleteAppDatabase provideCompleteAppDatabase(AppController application) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideCompleteAppDatabase(application));
  }
}
