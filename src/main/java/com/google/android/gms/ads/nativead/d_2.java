/*
 * Holder of eleven string constants, 3001 through 3011 from a to k. The private constructor
 * prevents instances, and the values match the deprecated formats.h_2 one for one.
 */
package com.google.android.gms.ads.nativead;

import androidx.annotation.NonNull;

public class d_2 {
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

    private d_2() {
    }
}
