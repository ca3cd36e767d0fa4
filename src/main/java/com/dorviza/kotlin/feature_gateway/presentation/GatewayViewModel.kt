/*
 * Drives a splash-style progress bar and a visibility flag, both held as Compose state for the UI
 * to read. startGatewayTimer launches a coroutine that steps progress from 0 to 1 in
 * PROGRESS_STEPS increments, one per TICK_DELAY_MS. cancelTimer stops that coroutine and may only
 * be called after a start.
 */
package com.dorviza.kotlin.feature_gateway.presentation

import android.annotation.SuppressLint
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.util3.Logger

@HiltViewModel
class GatewayViewModel @Inject constructor() : ViewModel() {

    /**
     * Set only by startGatewayTimer, so calling cancelTimer first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var timerJob: Job

    private val progressState = mutableFloatStateOf(0f)
    val progress: State<Float> = progressState

    private val visibleState = mutableStateOf(true)
    val visible: State<Boolean> = visibleState

    fun setVisible(isVisible: Boolean) {
        visibleState.value = isVisible
    }

    @SuppressLint("LogNotTimber")
    fun startGatewayTimer() {
        // Emits 25 values (0..24), each after a 125 ms delay, so progress reaches 1f after about
        // 3125 ms.
        timerJob = viewModelScope.launch {
            (0..PROGRESS_STEPS).asFlow()
                .onEach {
                    if (isActive)
                        delay(TICK_DELAY_MS)
                }
                .collect {
                    if (isActive) {
                        // Maps the step to a fraction, e.g. step 12 gives 12/24 = 0.5.
                        progressState.value = (it.toFloat() / PROGRESS_STEPS.toFloat())
                        Logger.log(message = "Progress value -> ${progress.value}")
                    }
                }
        }
    }

    fun cancelTimer() {
        timerJob.cancel()
    }

    companion object {
        const val PROGRESS_STEPS = 24
        const val TICK_DELAY_MS = 125L
    }
}
