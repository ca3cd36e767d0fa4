/*
 * Single-method callback that receives an object of the admanager package's b_2 type.
 */
package com.google.android.gms.ads.formats;

import androidx.annotation.NonNull;

public interface e_2 {
    void a(@NonNull com.google.android.gms.ads.admanager.b_2 ad);
}
