package app.di.components;

import androidx.lifecycle.o0_2;

import components.ViewWithLifecycleComponent;

import dagger.hilt.DefineComponent;
import dagger.hilt.android.i_2;

import dagger.BindsInstance;

/**
 * This is the Hilt builder for ViewWithLifecycleComponent. Both owners must be set before build(),
 * since each setter binds an instance that the component requires.
 */
@DefineComponent.Builder
public interface ViewWithLifecycleComponentBuilder {

    ViewWithLifecycleComponentBuilder setLifecycleOwner(@BindsInstance o0_2 owner);

    ViewWithLifecycleComponentBuilder setSavedStateOwner(@BindsInstance i_2 owner);

    ViewWithLifecycleComponent build();
}
