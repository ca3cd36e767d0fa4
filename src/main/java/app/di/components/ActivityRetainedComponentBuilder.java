package app.di.components;

import dagger.hilt.android.components.ActivityRetainedComponent;

import dagger.hilt.DefineComponent;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.BindsInstance;

/**
 * This is the Hilt builder for ActivityRetainedComponent. build() fails unless setManager has
 * bound the SavedStateHandleHolder instance.
 */
@DefineComponent.Builder
public interface ActivityRetainedComponentBuilder {

    ActivityRetainedComponentBuilder setManager(@BindsInstance SavedStateHandleHolder manager);

    ActivityRetainedComponent build();
}
