package com.dorviza.kotlin.feature_custom_reminder.presentation.upadac;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.dorviza.upadac.ui.fragments.base.BaseUpadacFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base Fragment para Upadac que implementa Hilt dependency injection
 */
public abstract class UpadacFragmentBase extends BaseUpadacFragment
        implements GeneratedComponentManagerHolder {

    // Contexto interno para FragmentComponentManager
    private ContextWrapper contextWrapper;

    // Flag para controlar el fix de getContext
    private boolean disableGetContextFix;

    // Component manager con synchronization
    private volatile FragmentComponentManager componentManager;

    /**
     * Guards lazy creation in componentManager(); the volatile field publishes the result.
     */
    private final Object componentManagerLock = new Object();

    // Flag para evitar injection duplicada
    private boolean injected = false;

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectIfNeeded();
    }

    @CallSuper
    @Override
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper cw = contextWrapper;
        // Throws IllegalStateException on reattach to a different activity, because the first
        // wrapper is kept.
        Preconditions.checkState(
                cw == null || FragmentComponentManager.findActivity(cw) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initContextWrapper();
        injectIfNeeded();
    }

    // Clona el inflater usando el contexto envuelto del componente.
    @Override
    public LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
        LayoutInflater li = super.onGetLayoutInflater(savedInstanceState);
        return li.cloneInContext(FragmentComponentManager.createContextWrapper(li, this));
    }

    // Es llamada para inicializar el contexto para nuestro componente dagger
    private void initContextWrapper() {
        // Uses super.getContext() because the override would recurse while the wrapper is still
        // null.
        if (contextWrapper == null) {
            // Crear una nueva instancia de ContextWrapper que envuelve el contexto base y este Fragment
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read only once, with the first wrapper; later context changes never update it.
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Si super.getContext() es null y el fix está habilitado, retornamos null
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        // En cualquier otro caso, delegamos al manejo de contexto
        initContextWrapper();
        // With the fix disabled, a detached fragment still gets the wrapper from its first attach.
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt view models can be created for this fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Implementación de la interface GeneratedComponentManager que devuelve un componente para
     * inyección
     */
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Devuelve el component manager de Hilt para este Fragment.
     * Garantiza que crea una única instancia del component manager para cada instancia de este Fragment.
     */
    @Override
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    //  Opción predeterminada para crear el component manager del Fragment.
    //  Puede ser sobrescrita
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    // injectIfNeeded() garantiza que la inyección de dependencias se ejecute solo una vez
    protected void injectIfNeeded() {
        // The cast throws ClassCastException unless this is an UpadacCreateCustomReminderFragment.
        if (!injected) {
            // Set before injecting, so a failing inject is never retried and a reattach does not
            // inject again.
            injected = true;
            ((UpadacFragmentInjector) generatedComponent())
                    .inject((UpadacCreateCustomReminderFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
