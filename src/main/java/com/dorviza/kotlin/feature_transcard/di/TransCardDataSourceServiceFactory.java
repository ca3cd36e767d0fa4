package com.dorviza.kotlin.feature_transcard.di;

import X7.c_2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.data.remote.AuthorizedApi;
import app.data.remote.PassportCardApi;

/**
 * Turns the AuthorizedApi into the PassportCardApi data source that the repository factory
 * consumes; a new one is made on every get().
 */
@ScopeMetadata("dagger.hilt.android.scopes.ViewModelScoped")
@DaggerGenerated
@QualifierMetadata
public final class TransCardDataSourceServiceFactory implements Factory<PassportCardApi> {
  private final c_2<AuthorizedApi> transCardServiceProvider;

  public TransCardDataSourceServiceFactory(c_2<AuthorizedApi> transCardServiceProvider) {
    this.transCardServiceProvider = transCardServiceProvider;
  }

  @Override
  public PassportCardApi get() {
    return newInstance(transCardServiceProvider.get());
  }

  public static TransCardDataSourceServiceFactory create(
      c_2<AuthorizedApi> transCardServiceProvider) {
    return new TransCardDataSourceServiceFactory(transCardServiceProvider);
  }

  public static PassportCardApi newInstance(AuthorizedApi transCardService) {
    return Preconditions.checkNotNullFromProvides(TransCardModule.INSTANCE.provideTransCardDataSource(transCardService));
  }
}
