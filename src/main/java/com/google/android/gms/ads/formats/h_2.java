/*
 * Deprecated holder of eleven string constants, 3001 through 3011 in order from a to k.
 * nativead.d_2 carries the same values one for one, and that class also blocks instantiation.
 */
package com.google.android.gms.ads.formats;

import androidx.annotation.NonNull;

@Deprecated
public class h_2 {
    @NonNull
    public static final String a = "3001";
    @NonNull
    public static final String b = "3002";
    @NonNull
    public static final String c = "3003";
    @NonNull
    public static final String d = "3004";
    @NonNull
    public static final String e = "3005";
    @NonNull
    public static final String f = "3006";
    @NonNull
    public static final String g = "3007";
    @NonNull
    public static final String h = "3008";
    @NonNull
    public static final String i = "3009";
    @NonNull
    public static final String j = "3010";
    @NonNull
    public static final String k = "3011";
}
