/*
 * Hilt builder for ViewWithFragmentComponent: setView binds the given View for injection before
 * build() creates the component.
 */
package app.di.components;

import android.view.View;

import dagger.hilt.android.components.ViewWithFragmentComponent;

import dagger.hilt.DefineComponent;

import dagger.BindsInstance;

@DefineComponent.Builder
public interface ViewWithFragmentComponentBuilder {

    ViewWithFragmentComponentBuilder setView(@BindsInstance View view);

    ViewWithFragmentComponent build();
}
