/*
 * Builds the application-wide dependency component on demand through a component manager and
 * injects the application object once at startup. onCreate calls inject before the superclass
 * onCreate, so injected fields are ready before later startup code runs. The injected flag turns
 * any later inject call into a no-op.
 */
package com.dorviza.patientapp.app;

import androidx.multidex.MultiDexApplication;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class BaseInjectApplication extends MultiDexApplication
        implements GeneratedComponentManagerHolder {

    /**
     * The supplier runs only when the manager first asks for the component; the application
     * context module gets this instance as its context.
     */
    private final dagger.hilt.android.internal.managers.ApplicationComponentManager componentManager = new dagger.hilt.android.internal.managers.ApplicationComponentManager(
            new dagger.hilt.android.internal.managers.ComponentSupplier() {
                @Override
                public Object get() {
                    return com.dorviza.patientapp.app.DaggerApplicationComponent.builder()
                            .applicationContextModule(new dagger.hilt.android.internal.modules.ApplicationContextModule(
                                    BaseInjectApplication.this))
                            .build();
                }
            });

    @Override
    public final dagger.hilt.android.internal.managers.ApplicationComponentManager componentManager() {
        return componentManager;
    }

    private boolean injected = false;

    /**
     * Casts this to AppController, so the concrete application class must be of that type or the
     * injector call throws ClassCastException.
     */
    protected void inject() {
        if (!injected) {
            injected = true; // ✅ Set BEFORE injection
            ((AppInjector) generatedComponent()).injectAppController((AppController) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    @androidx.annotation.CallSuper
    public void onCreate() {
        inject();
        super.onCreate();
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
