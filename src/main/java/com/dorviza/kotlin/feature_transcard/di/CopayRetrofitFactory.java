/*
 * Assembles the Copay Retrofit instance from two inputs, the OkHttpClient qualified
 * OkHttpTransCardApi and the base URL qualified CopayBaseUrl, through
 * NetworkModule.provideCopayRetrofit. The result, qualified RetrofitCopayApi, is what
 * CopayApiFactory turns into the card token service, so data flows from the URL and client into
 * Retrofit and then into the API.
 */
package com.dorviza.kotlin.feature_transcard.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

import retrofit2.Retrofit;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({"com.dorviza.kotlin.core.data.remote.NetworkQualifier.RetrofitCopayApi", "com.dorviza.kotlin.core.data.remote.NetworkQualifier.OkHttpTransCardApi", "com.dorviza.kotlin.core.data.remote.NetworkQualifier.CopayBaseUrl"})
@DaggerGenerated
public final class CopayRetrofitFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  // Must be wired to the CopayBaseUrl provider; the TransCard URL provider has the same String
  // type, so a mix-up would still compile but point Retrofit at the other host.
  private final Provider<String> baseUrlProvider;

  public CopayRetrofitFactory(Provider<OkHttpClient> okHttpClientProvider,
      Provider<String> baseUrlProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public Retrofit get() {
    // Both providers are read on every call, so a new Retrofit is built each time unless the
    // component caches this factory's result.
    return provideCopayRetrofit(okHttpClientProvider.get(), baseUrlProvider.get());
  }

  public static CopayRetrofitFactory create(Provider<OkHttpClient> okHttpClientProvider,
      Provider<String> baseUrlProvider) {
    return new CopayRetrofitFactory(okHttpClientProvider, baseUrlProvider);
  }

  public static Retrofit provideCopayRetrofit(OkHttpClient okHttpClient, String baseUrl) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideCopayRetrofit(okHttpClient, baseUrl));
  }
}
