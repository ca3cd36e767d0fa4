/*
 * Dagger factory that assembles the brand Retrofit from an OkHttpClient and a base URL via
 * NetworkModule.provideBrandRetrofit. Its qualifier metadata ties it to the brand client, which
 * carries RefreshTokenInterceptor. Its output is what BrandApiFactory turns into AccountApi.
 */
package com.dorviza.kotlin.core.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
        "com.dorviza.kotlin.core.data.remote.NetworkQualifier.RetrofitBrandApi",
        "com.dorviza.kotlin.core.data.remote.NetworkQualifier.OkHttpBrandApi"
})
@DaggerGenerated
public final class RetrofitBrandApiFactory implements Factory<Retrofit> {
  // The OkHttp client for brand calls, resolved lazily.
  private final Provider<OkHttpClient> okHttpClientProvider;

  // Base URL provider, resolved on each get() together with the client.
  private final Provider<String> baseUrlProvider;

  public RetrofitBrandApiFactory(Provider<OkHttpClient> okHttpClientProvider,
      Provider<String> baseUrlProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public Retrofit get() {
    // Both inputs are fetched per call, then passed in client-then-URL order.
    return provideRetrofitBrandApi(okHttpClientProvider.get(), baseUrlProvider.get());
  }

  public static RetrofitBrandApiFactory create(
      Provider<OkHttpClient> okHttpClientProvider, Provider<String> baseUrlProvider) {
    return new RetrofitBrandApiFactory(okHttpClientProvider, baseUrlProvider);
  }

  // A null Retrofit from the module raises an exception at this point.
  public static Retrofit provideRetrofitBrandApi(OkHttpClient okHttpClient, String baseUrl) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideBrandRetrofit(okHttpClient, baseUrl));
  }
}
