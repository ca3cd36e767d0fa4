/*
 * Flow collection from a fragment, bound to the fragment's view lifecycle.
 */
package com.dorviza.kotlin.core.ext

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Collection runs in the view's lifecycle scope, so it stops when the view is destroyed.
 */
fun <T> Fragment.bind(source: Flow<T>, action: (T) -> Unit) {
    lifecycleScope.launch {
        source.onEach { action(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
