/*
 * Hilt builder for ActivityComponent: setActivity binds the given Activity into the component's
 * graph, and build() creates it.
 */
package app.di.components;

import android.app.Activity;

import dagger.hilt.android.components.ActivityComponent;

import dagger.hilt.DefineComponent;

import dagger.BindsInstance;

@DefineComponent.Builder
public interface ActivityComponentBuilder {

    ActivityComponentBuilder setActivity(@BindsInstance Activity activity);

    ActivityComponent build();
}
