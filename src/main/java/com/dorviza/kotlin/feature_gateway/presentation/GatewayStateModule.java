/*
 * Registers GatewayViewModel with Hilt in two parts. The binding module in the ViewModel component
 * puts the instance into the Hilt ViewModel map under its class key. The flag module in the
 * activity-retained component puts true into the key set under the same key.
 */
package com.dorviza.kotlin.feature_gateway.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(
    topLevelClass = GatewayViewModel.class
)
public final class GatewayStateModule {
  private GatewayStateModule() {}

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class GatewayStateBindingModule {
    private GatewayStateBindingModule() {}

    @Binds
    @IntoMap
    @LazyClassKey(GatewayViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel bindState(GatewayViewModel viewModel);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class GatewayStateFlagModule {
    private GatewayStateFlagModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(GatewayViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provideEnabled() {
      // Always true. The class key above must match the binding module's key, or the two maps
      // disagree.
      return true;
    }
  }
}
