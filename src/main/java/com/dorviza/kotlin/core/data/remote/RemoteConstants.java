/*
 * Holds four integer error codes and a singleton instance; there is no behavior.
 */
package com.dorviza.kotlin.core.data.remote;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class RemoteConstants {
    /**
     * The codes run consecutively from 12011 to 12014, so each value must stay distinct to name
     * one case.
     */
    public static final int ERROR_CODE_BASE = 12011;
    public static final int ERROR_CODE_VERSION = 12012;
    public static final int ERROR_CODE_TOKEN = 12013;
    public static final int ERROR_CODE_SESSION = 12014;
    public static final int $stable = 0;
    @NotNull
    public static final RemoteConstants INSTANCE = new RemoteConstants();
    private RemoteConstants() {
    }
}
