/*
 * Supplies the AuthorizedApi service by handing the Retrofit qualified RetrofitTransCardApi, which
 * TransCardRetrofitFactory produces, to NetworkModule.provideTransCardService. It has the same
 * shape as CopayApiFactory, but it serves the TransCard host.
 */
package com.dorviza.kotlin.feature_transcard.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

import app.data.remote.AuthorizedApi;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.dorviza.kotlin.core.data.remote.NetworkQualifier.RetrofitTransCardApi")
@DaggerGenerated
public final class TransCardApiFactory implements Factory<AuthorizedApi> {
  private final Provider<Retrofit> retrofitProvider;

  public TransCardApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AuthorizedApi get() {
    // A new service is built on every call; any reuse depends on the singleton scope applied
    // around this factory.
    return provideTransCardApi(retrofitProvider.get());
  }

  public static TransCardApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new TransCardApiFactory(retrofitProvider);
  }

  public static AuthorizedApi provideTransCardApi(Retrofit retrofit) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideTransCardService(retrofit));
  }
}
