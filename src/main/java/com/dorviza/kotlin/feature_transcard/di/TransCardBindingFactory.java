/*
 * Builds FetchPassJwtUseCase from the ApiService repository through TransCardModule. It shares its
 * input type with TransCardUseCaseFactory, so both use cases draw on the same repository binding.
 * The binding is marked view-model scoped, and get builds a new use case on every call.
 */
package com.dorviza.kotlin.feature_transcard.di;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import transcardusecase.FetchPassJwtUseCase;
import app.network.api.ApiService;

@ScopeMetadata("dagger.hilt.android.scopes.ViewModelScoped")
@DaggerGenerated
@QualifierMetadata
public final class TransCardBindingFactory implements Factory<FetchPassJwtUseCase> {
  /**
   * Provider of the repository; it is resolved inside get.
   */
  private final Provider<ApiService> repositoryProvider;

  public TransCardBindingFactory(Provider<ApiService> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FetchPassJwtUseCase get() {
    // One repository request and one module call per invocation.
    return newInstance(repositoryProvider.get());
  }

  public static TransCardBindingFactory create(Provider<ApiService> repositoryProvider) {
    return new TransCardBindingFactory(repositoryProvider);
  }

  public static FetchPassJwtUseCase newInstance(ApiService repository) {
    // Throws NullPointerException if provideTransCardViewUseCase returns null.
    return Preconditions.checkNotNullFromProvides(TransCardModule.INSTANCE.provideTransCardViewUseCase(repository));
  }
}
