/*
 * Defers field injection until a context is available. The constructor registers a listener, and
 * when it fires, injectOnce casts this to a component holder, takes its component as
 * GatewayActivityInjector and injects this as GatewayActivity.
 */
package com.dorviza.kotlin.feature_gateway.presentation;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.dorviza.kotlin.core.presentation.ComposeBaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/** Base activity del módulo feature_gateway con injection de Hilt. */
public abstract class GatewayBaseActivity extends ComposeBaseActivity {
    GatewayBaseActivity() {
        initContextListener();
    }

    private boolean injected2 = false;

    private void initContextListener() {
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        injectOnce();
                    }
                });
    }

    @Override
    protected void injectOnce() {
        // injected2 is set before inject, so repeated context callbacks or direct calls inject
        // only once.
        if (!injected2) {
            injected2 = true;
            ((GatewayActivityInjector)
                    ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent())
                    .inject((GatewayActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
