/*
 * Dagger factory that hands out the PatientDao taken from a CompleteAppDatabase through
 * DatabaseModule.provideCoreDao. It sits after CompleteAppDatabaseFactory in the chain.
 */
package com.dorviza.kotlin.core.di;

import com.dorviza.kotlin.core.data.local.CompleteAppDatabase;
import com.dorviza.kotlin.core.data.local.dao.PatientDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppDaoFactory implements Factory<PatientDao> {
  private final Provider<CompleteAppDatabase> dbProvider;

  public AppDaoFactory(Provider<CompleteAppDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public PatientDao get() {
    // The database is fetched from the provider on every get(), so reuse of one database depends
    // on how that provider is scoped.
    return provideAppDao(dbProvider.get());
  }

  public static AppDaoFactory create(Provider<CompleteAppDatabase> dbProvider) {
    return new AppDaoFactory(dbProvider);
  }

  /**
   * A null DAO from the module fails here instead of at the injection site.
   */
  public static PatientDao provideAppDao(CompleteAppDatabase db) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideCoreDao(db));
  }
}
