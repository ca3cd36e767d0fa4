/*
 * Lets a caller attach a ViewModel-building callback, written against its own factory type VMF, to
 * an a_2 or e_2.
 */
@file:JvmName("c_2")

package dagger.hilt.android.lifecycle

import X0.a_2
import X0.e_2
import androidx.lifecycle.ViewModel
import dagger.hilt.android.internal.lifecycle.d_2

fun <VMF : Any> e_2.a(callback: VMF.() -> ViewModel) : a_2 {
        // The cast to VMF is unchecked, so the stored factory must really be a VMF.
        c(
            d_2.CREATION_CALLBACK_KEY,
            { viewModelFactory -> (viewModelFactory as VMF).callback() }
        )

        return this
    }


fun <VMF : Any> a_2.b(callback: VMF.() -> ViewModel) : a_2 {
    return e_2(this).a(callback)

}
