/*
 * Hilt builder for FragmentComponent: setFragment binds the given Fragment as an injectable
 * instance before build() creates the component.
 */
package app.di.components;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.DefineComponent;

import dagger.BindsInstance;

@DefineComponent.Builder
public interface FragmentComponentBuilder {

    FragmentComponentBuilder setFragment(@BindsInstance Fragment fragment);

    FragmentComponent build();
}
