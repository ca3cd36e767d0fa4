/*
 * Dagger factory that yields the ReminderDao from a CompleteAppDatabase through
 * DatabaseModule.provideReminderDao, following the same pattern as AppDaoFactory.
 */
package com.dorviza.kotlin.core.di;

import com.dorviza.kotlin.core.data.local.CompleteAppDatabase;
import com.dorviza.kotlin.feature_custom_reminder.data.local.dao.ReminderDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CustomReminderDaoFactory implements Factory<ReminderDao> {
  private final Provider<CompleteAppDatabase> dbProvider;

  public CustomReminderDaoFactory(Provider<CompleteAppDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public ReminderDao get() {
    // Each call asks the provider for the database before extracting the DAO.
    return provideCustomReminderDao(dbProvider.get());
  }

  public static CustomReminderDaoFactory create(Provider<CompleteAppDatabase> dbProvider) {
    return new CustomReminderDaoFactory(dbProvider);
  }

  /**
   * A null DAO from the module raises an exception at this point.
   */
  public static ReminderDao provideCustomReminderDao(CompleteAppDatabase db) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideReminderDao(db));
  }
}
