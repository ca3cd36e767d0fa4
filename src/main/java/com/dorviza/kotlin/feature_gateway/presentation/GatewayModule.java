/*
 * Registers WebViewViewModel with Hilt in two parts. The binding module in the ViewModel component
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
    topLevelClass = WebViewViewModel.class
)
public final class GatewayModule {
  private GatewayModule() {}

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class GatewayBindingModule {
    private GatewayBindingModule() {}

    @Binds
    @IntoMap
    @LazyClassKey(WebViewViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(WebViewViewModel viewModel);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class GatewayFlagModule {
    private GatewayFlagModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(WebViewViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provideEnabled() {
      // Always true. The class key above must match the binding module's key, or the two maps
      // disagree.
      return true;
    }
  }
}
