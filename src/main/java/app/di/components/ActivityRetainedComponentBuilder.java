package app.di.components;

import dagger.hilt.android.components.ActivityRetainedComponent;

import dagger.hilt.DefineComponent;
import dagger.hilt.android.internal.managers.l_2;

import dagger.BindsInstance;

/**
 * This is the Hilt builder for ActivityRetainedComponent. build() fails unless setManager has
 * bound the l_2 instance.
 */
@DefineComponent.Builder
public interface ActivityRetainedComponentBuilder {

    ActivityRetainedComponentBuilder setManager(@BindsInstance l_2 manager);

    ActivityRetainedComponent build();
}
