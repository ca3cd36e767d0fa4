/*
 * Hilt builder for ViewComponent: setView binds the given View for injection, then build() creates
 * the component.
 */
package app.di.components;

import android.view.View;

import dagger.hilt.android.components.ViewComponent;

import dagger.hilt.DefineComponent;

import dagger.BindsInstance;

@DefineComponent.Builder
public interface ViewComponentBuilder {

    ViewComponentBuilder setView(@BindsInstance View view);

    ViewComponent build();
}
