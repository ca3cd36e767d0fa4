/*
 * Hilt builder for ServiceComponent: setService binds the given Service as an injectable instance,
 * then build() creates the component.
 */
package app.di.components;

import android.app.Service;

import dagger.hilt.android.components.ServiceComponent;

import dagger.hilt.DefineComponent;

import dagger.BindsInstance;

@DefineComponent.Builder
public interface ServiceComponentBuilder {

    ServiceComponentBuilder setService(@BindsInstance Service service);

    ServiceComponent build();
}
