/*
 * Creates TransCardViewModel from four use cases: the Apigee token, the Copay token, the card
 * image and the pass JWT. create() only stores the providers, so nothing is resolved until get().
 * get() then pulls one instance from each provider and hands them to newInstance, which calls the
 * constructor. The factory is unscoped, so every get() yields a new view model, and
 * TransCardViewModelModule's binding module exposes that view model to Hilt's view model map.
 */
package com.dorviza.kotlin.feature_transcard.presentation;

import app.usecase.ApigeeUseCase;

import transcardusecase.FetchCardImageUseCase;
import transcardusecase.FetchPassJwtUseCase;

import copayusecase.FetchCopayTokenUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TransCardViewModelFactory implements Factory<TransCardViewModel> {
  private final Provider<ApigeeUseCase> apigeeTokenUseCaseProvider;

  private final Provider<FetchCopayTokenUseCase> copayTokenUseCaseProvider;

  private final Provider<FetchCardImageUseCase> cardImageUseCaseProvider;

  private final Provider<FetchPassJwtUseCase> passJwtUseCaseProvider;

  /**
   * Parameter names keep a fetch prefix that the fields drop; the four providers are stored in the
   * same order they are passed.
   */
  public TransCardViewModelFactory(Provider<ApigeeUseCase> fetchApigeeTokenUseCaseProvider,
      Provider<FetchCopayTokenUseCase> fetchCopayTokenUseCaseProvider,
      Provider<FetchCardImageUseCase> fetchCardImageUseCaseProvider,
      Provider<FetchPassJwtUseCase> fetchPassJwtUseCaseProvider) {
    this.apigeeTokenUseCaseProvider = fetchApigeeTokenUseCaseProvider;
    this.copayTokenUseCaseProvider = fetchCopayTokenUseCaseProvider;
    this.cardImageUseCaseProvider = fetchCardImageUseCaseProvider;
    this.passJwtUseCaseProvider = fetchPassJwtUseCaseProvider;
  }

  @Override
  public TransCardViewModel get() {
    // Providers are resolved left to right, so the Apigee use case is created first and the pass
    // JWT use case last.
    return newInstance(apigeeTokenUseCaseProvider.get(), copayTokenUseCaseProvider.get(), cardImageUseCaseProvider.get(), passJwtUseCaseProvider.get());
  }

  public static TransCardViewModelFactory create(
      Provider<ApigeeUseCase> fetchApigeeTokenUseCaseProvider,
      Provider<FetchCopayTokenUseCase> fetchCopayTokenUseCaseProvider,
      Provider<FetchCardImageUseCase> fetchCardImageUseCaseProvider,
      Provider<FetchPassJwtUseCase> fetchPassJwtUseCaseProvider) {
    return new TransCardViewModelFactory(fetchApigeeTokenUseCaseProvider, fetchCopayTokenUseCaseProvider, fetchCardImageUseCaseProvider, fetchPassJwtUseCaseProvider);
  }

  /**
   * Builds the view model from use cases that are already resolved, without going through
   * providers.
   */
  public static TransCardViewModel newInstance(ApigeeUseCase fetchApigeeTokenUseCase,
      FetchCopayTokenUseCase fetchCopayTokenUseCase, FetchCardImageUseCase fetchCardImageUseCase,
      FetchPassJwtUseCase fetchPassJwtUseCase) {
    // Arguments go in the constructor's order: Apigee token, Copay token, card image, pass JWT.
    return new TransCardViewModel(fetchApigeeTokenUseCase, fetchCopayTokenUseCase, fetchCardImageUseCase, fetchPassJwtUseCase);
  }
}
