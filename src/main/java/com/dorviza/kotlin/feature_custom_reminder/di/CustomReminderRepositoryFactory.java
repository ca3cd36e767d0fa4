/*
 * Builds a PatientRepository from a ReminderDao through CustomReminderModule. Each factory keeps a
 * provider for the DAO. Each get() first pulls a DAO from that provider, then asks the module for
 * a repository, and fails if the module returns null.
 */
package com.dorviza.kotlin.feature_custom_reminder.di;

import javax.inject.Provider;
import com.dorviza.kotlin.feature_custom_reminder.data.local.dao.ReminderDao;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import app.repository.PatientRepository;

@ScopeMetadata("dagger.hilt.android.scopes.ViewModelScoped")
@QualifierMetadata
@DaggerGenerated
public final class CustomReminderRepositoryFactory implements Factory<PatientRepository> {
  /**
   * Source of the DAO, read in get() and not at construction.
   */
  private final Provider<ReminderDao> customReminderDaoProvider;

  public CustomReminderRepositoryFactory(Provider<ReminderDao> customReminderDaoProvider) {
    this.customReminderDaoProvider = customReminderDaoProvider;
  }

  @Override
  public PatientRepository get() {
    // The DAO is resolved first, so any failure in building it shows up before the module is
    // called.
    return provideCustomReminderRepository(customReminderDaoProvider.get());
  }

  public static CustomReminderRepositoryFactory create(
      Provider<ReminderDao> customReminderDaoProvider) {
    return new CustomReminderRepositoryFactory(customReminderDaoProvider);
  }

  /**
   * Static, so callers that already hold a DAO can skip the provider. Throws if the module yields
   * null.
   */
  public static PatientRepository provideCustomReminderRepository(
      ReminderDao customReminderDao) {
    return Preconditions.checkNotNullFromProvides(CustomReminderModule.INSTANCE.provideCustomReminderRepository(customReminderDao));
  }
}
