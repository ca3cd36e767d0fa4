/*
 * Creates the Retrofit instance from an OkHttp client and a base URL by delegating to
 * NetworkModule. The qualifier list names the Retrofit, client and URL bindings this factory
 * connects. It is the first link in the chain that leads to OAuthTokenService, and its binding is
 * marked singleton.
 */
package com.dorviza.kotlin.feature_transcard.di;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@DaggerGenerated
@QualifierMetadata({
    "com.dorviza.kotlin.core.data.remote.NetworkQualifier.RetrofitApigeeApi",
    "com.dorviza.kotlin.core.data.remote.NetworkQualifier.OkHttpTransCardApi",
    "com.dorviza.kotlin.core.data.remote.NetworkQualifier.ApigeeBaseUrl"
})
@ScopeMetadata("javax.inject.Singleton")
public final class ApigeeRetrofitFactory implements Factory<Retrofit> {
  // Client provider; nothing is requested from it until get runs.
  private final Provider<OkHttpClient> okHttpClientProvider;

  // Supplies the base URL string, in practice from the binding ApigeeBaseUrlFactory provides.
  private final Provider<String> baseUrlProvider;

  public ApigeeRetrofitFactory(Provider<OkHttpClient> okHttpClientProvider,
      Provider<String> baseUrlProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public Retrofit get() {
    // Calls the client provider before the URL provider, each once per call, and builds a new
    // Retrofit each time.
    return newInstance(okHttpClientProvider.get(), baseUrlProvider.get());
  }

  public static ApigeeRetrofitFactory create(Provider<OkHttpClient> okHttpClientProvider,
      Provider<String> baseUrlProvider) {
    return new ApigeeRetrofitFactory(okHttpClientProvider, baseUrlProvider);
  }

  public static Retrofit newInstance(OkHttpClient okHttpClient, String baseUrl) {
    // Null from provideFederationRetrofit becomes a NullPointerException here, not an injected
    // null.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideFederationRetrofit(okHttpClient, baseUrl));
  }
}
