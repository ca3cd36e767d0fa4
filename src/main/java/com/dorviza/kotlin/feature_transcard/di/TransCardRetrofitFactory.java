/*
 * Builds the TransCard Retrofit instance, qualified RetrofitTransCardApi, from the
 * OkHttpTransCardApi client and the TranscardBaseUrl string through
 * NetworkModule.provideTransCardRetrofit, and TransCardApiFactory consumes the result. It differs
 * from CopayRetrofitFactory only in the base URL qualifier and the module method it calls.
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
@QualifierMetadata({"com.dorviza.kotlin.core.data.remote.NetworkQualifier.RetrofitTransCardApi", "com.dorviza.kotlin.core.data.remote.NetworkQualifier.OkHttpTransCardApi", "com.dorviza.kotlin.core.data.remote.NetworkQualifier.TranscardBaseUrl"})
@DaggerGenerated
public final class TransCardRetrofitFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  // Must be wired to the TranscardBaseUrl provider; the Copay URL provider has the same String
  // type, so swapping them would compile but send TransCard calls to the Copay host.
  private final Provider<String> baseUrlProvider;

  public TransCardRetrofitFactory(Provider<OkHttpClient> okHttpClientProvider,
      Provider<String> baseUrlProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public Retrofit get() {
    // Both dependencies are fetched on every call, so each call creates a new Retrofit unless the
    // component caches this factory.
    return provideTransCardRetrofit(okHttpClientProvider.get(), baseUrlProvider.get());
  }

  public static TransCardRetrofitFactory create(Provider<OkHttpClient> okHttpClientProvider,
      Provider<String> baseUrlProvider) {
    return new TransCardRetrofitFactory(okHttpClientProvider, baseUrlProvider);
  }

  public static Retrofit provideTransCardRetrofit(OkHttpClient okHttpClient, String baseUrl) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideTransCardRetrofit(okHttpClient, baseUrl));
  }
}
