/*
 * A Function2 that stores the arguments of a screen call and, when invoked with a Composer and an
 * Integer, replays them to WebViewComposeScreenKt.WebViewComposeScreenCall. The fields are final
 * and set once, so every invocation passes the same values and only the two invoke arguments vary.
 */
package com.dorviza.kotlin.feature_gateway.presentation;

import androidx.compose.runtime.B2_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.r_2;

import com.dorviza.kotlin.core.compose.Brand;
import com.google.accompanist.web.h_2;
import com.google.accompanist.web.i_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class GatewayScreenLambda implements Function2 {
    public final i_2 webViewState;
    public final r_2 modifier;
    public final Brand appState;
    public final Function0 onBack;
    public final h_2 webViewClient;
    public final boolean enabled;
    public final B2_2 webViewNavigator;
    public final int changedFlags2;
    public final int changedFlags;
    public final boolean isLoading;
    
    /**
     * The parameter order here differs from the field order; invoke follows this constructor
     * order, so keep the two in step when adding a parameter.
     */
    public GatewayScreenLambda(final r_2 modifier, final i_2 webViewState, final h_2 webViewClient, final B2_2 webViewNavigator, final boolean enabled, final Brand appState, final boolean isLoading, final Function0 onBack, final int changedFlags, final int changedFlags2) {
        this.modifier = modifier;
        this.webViewState = webViewState;
        this.webViewClient = webViewClient;
        this.webViewNavigator = webViewNavigator;
        this.enabled = enabled;
        this.appState = appState;
        this.isLoading = isLoading;
        this.onBack = onBack;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        // Casts o to Composer and o2 to Integer, so any other argument type throws
        // ClassCastException. The call's result is returned unchanged.
        return WebViewComposeScreenKt.WebViewComposeScreenCall(this.modifier, this.webViewState, this.webViewClient, this.webViewNavigator, this.enabled, this.appState, this.isLoading, this.onBack, this.changedFlags, this.changedFlags2, (Composer)o, (Integer)o2);
    }
}
