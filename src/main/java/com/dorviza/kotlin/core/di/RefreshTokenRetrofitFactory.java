/*
 * Dagger factory that assembles the Retrofit for refresh-token calls from an OkHttpClient and a
 * base URL via NetworkModule.provideRefreshRetrofit. Both qualifier names in its metadata point it
 * at the refresh client rather than the brand one. Its result feeds RefreshTokenApiFactory.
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
        "com.dorviza.kotlin.core.data.remote.NetworkQualifier.RetrofitRefreshTokenApi",
        "com.dorviza.kotlin.core.data.remote.NetworkQualifier.OkHttpRefreshTokenApi"
})
@DaggerGenerated
public final class RefreshTokenRetrofitFactory implements Factory<Retrofit> {
  // The OkHttp client, expected to be the refresh-token client.
  private final Provider<OkHttpClient> okHttpClientProvider;

  // The base URL String, such as the one BaseUrlFactory supplies.
  private final Provider<String> baseUrlProvider;

  public RefreshTokenRetrofitFactory(Provider<OkHttpClient> okHttpClientProvider,
      Provider<String> baseUrlProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public Retrofit get() {
    // The client is resolved before the base URL, matching the module's parameter order (client,
    // url).
    return provideRefreshTokenRetrofit(okHttpClientProvider.get(), baseUrlProvider.get());
  }

  public static RefreshTokenRetrofitFactory create(
      Provider<OkHttpClient> okHttpClientProvider, Provider<String> baseUrlProvider) {
    return new RefreshTokenRetrofitFactory(okHttpClientProvider, baseUrlProvider);
  }

  // Throws if the module returns null.
  public static Retrofit provideRefreshTokenRetrofit(OkHttpClient okHttpClient, String baseUrl) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRefreshRetrofit(okHttpClient, baseUrl));
  }
}
