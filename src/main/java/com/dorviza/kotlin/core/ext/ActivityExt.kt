/*
 * Connects a Flow to an activity so each emitted value runs the given action on the lifecycle
 * scope. The two variants differ in how long collection lasts.
 */
package com.dorviza.kotlin.core.ext

import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

fun <T> ComponentActivity.bindFlowToActivity(
    source: Flow<T>,
    action: (T) -> Unit
) {
    lifecycleScope.launch {
        // Collection runs only while the activity is at least STARTED. It is cancelled on stop and
        // restarted on the next start, so a cold flow emits again from the beginning.
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            source.onEach { action(it) }
                .launchIn(this)
        }
    }
}

fun <T> AppCompatActivity.bindFlowToAppCompat(
    source: Flow<T>,
    action: (T) -> Unit
) {
    // No lifecycle gating here: collection continues while the activity is stopped and ends only
    // when lifecycleScope is cancelled on destroy.
    source.onEach { action(it) }
        .launchIn(lifecycleScope)
}
