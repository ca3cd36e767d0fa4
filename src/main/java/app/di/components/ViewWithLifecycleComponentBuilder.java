/*
 * Hilt builder whose build() returns a ViewModelComponent. setLifecycleOwner binds a
 * SavedStateHandle and setSavedStateOwner binds a ViewModelLifecycle, each as an injectable
 * instance for that component.
 */
package app.di.components;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.components.ViewModelComponent;

import dagger.hilt.DefineComponent;
import dagger.hilt.android.ViewModelLifecycle;

import dagger.BindsInstance;

@DefineComponent.Builder
public interface ViewWithLifecycleComponentBuilder {

    ViewWithLifecycleComponentBuilder setLifecycleOwner(@BindsInstance SavedStateHandle owner);

    ViewWithLifecycleComponentBuilder setSavedStateOwner(@BindsInstance ViewModelLifecycle owner);

    ViewModelComponent build();
}
