/*
 * Creates SavingsCardActivityViewModel with its no-argument constructor. There are no providers,
 * so create() returns one shared holder instance, while every get() still returns a new view
 * model.
 */
package com.dorviza.kotlin.feature_view_savings_card_activity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SavingsCardViewModelFactory implements Factory<SavingsCardActivityViewModel> {
  @Override
  public SavingsCardActivityViewModel get() {
    return newSavingsCardViewModel();
  }

  public static SavingsCardViewModelFactory create() {
    return SavingsCardViewModelFactoryHolder.instance();
  }

  public static SavingsCardActivityViewModel newSavingsCardViewModel() {
    // No dependencies are passed, so if the view model's constructor gains parameters, this method
    // has to change with it.
    return new SavingsCardActivityViewModel();
  }

  // Lazily created shared instance.
  private static final class SavingsCardViewModelFactoryHolder {
    private static final SavingsCardViewModelFactory INSTANCE = new SavingsCardViewModelFactory();

    static SavingsCardViewModelFactory instance() {
      return INSTANCE;
    }
  }
}
