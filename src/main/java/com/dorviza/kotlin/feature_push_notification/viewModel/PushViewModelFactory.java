/*
 * Builds RegisterDeviceTokenViewModel for Dagger. The factory keeps a Provider of
 * RegisterDeviceTokenUseCase, and each get() takes one use case from it and passes it to
 * newInstance. create() builds a new factory on every call, unlike the holder-based singletons
 * used for dependency-free types.
 */
package com.dorviza.kotlin.feature_push_notification.viewModel;

import com.dorviza.kotlin.feature_push_notification.repository.RegisterDeviceTokenUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class PushViewModelFactory implements Factory<RegisterDeviceTokenViewModel> {
   private final javax.inject.Provider<RegisterDeviceTokenUseCase> registerDeviceTokenUseCaseProvider;

   public PushViewModelFactory(javax.inject.Provider<RegisterDeviceTokenUseCase> registerDeviceTokenUseCaseProvider) {
      this.registerDeviceTokenUseCaseProvider = registerDeviceTokenUseCaseProvider;
   }

   public static PushViewModelFactory create(javax.inject.Provider<RegisterDeviceTokenUseCase> registerDeviceTokenUseCaseProvider) {
      return new PushViewModelFactory(registerDeviceTokenUseCaseProvider);
   }

   /**
    * Usable without a factory, for example in tests, by passing a use case directly.
    */
   public static RegisterDeviceTokenViewModel newInstance(RegisterDeviceTokenUseCase registerDeviceTokenUseCase) {
      return new RegisterDeviceTokenViewModel(registerDeviceTokenUseCase);
   }

   @Override
   public RegisterDeviceTokenViewModel get() {
      // The use case is fetched at get time, not at construction. Each view model therefore
      // receives whatever the provider returns for that call.
      return newInstance(this.registerDeviceTokenUseCaseProvider.get());
   }
}
