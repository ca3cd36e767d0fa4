package com.dorviza.kotlin.feature_prescription_rebate.presentation

import android.content.Context

import androidx.camera.core.AspectRatio
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.resolutionselector.AspectRatioStrategy
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.util3.Logger
import com.dorviza.patientapp.task.ImageResizer
import com.dorviza.patientapp.ui.common.LoadingDialogHelper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class RebateCameraPreviewViewModel: ViewModel() {
    /**
     * Capture callbacks run one at a time off the main thread. The executor is created lazily on
     * the first capture.
     */
    private val executor: ExecutorService by lazy { Executors.newSingleThreadExecutor() }

    override fun onCleared() {
        super.onCleared()
        executor.shutdown()
    }

    /**
     *  Picks the camera aspect ratio (4:3 or 16:9) closest to the given screen size.
     */
    fun calculateAspectRatio(width: Int, height: Int): Int {
        // Using max over min gives the same result in portrait and landscape. For example,
        // 1080x2400 gives 2.22, nearer 16:9, and 1080x1440 gives 1.33, which is 4:3. Ties go to
        // 4:3.
        val previewRatio = max(width, height).toDouble() / min(width, height)
        if (abs(previewRatio - 4.0 / 3.0) <= abs(previewRatio - 16.0 / 9.0)) {
            return AspectRatio.RATIO_4_3
        }
        return AspectRatio.RATIO_16_9
    }

    /**
     *  Building image capture use case
     *  for the given aspect ratio and rotation
     */
    fun createImageCapture(ratio: Int, rotation: Int): ImageCapture {
        val selector = ResolutionSelector.Builder()
            .setAspectRatioStrategy(AspectRatioStrategy(ratio, AspectRatioStrategy.FALLBACK_RULE_AUTO))
            .build()

        return ImageCapture.Builder()
            .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
            .setResolutionSelector(selector)
            .setTargetRotation(rotation)
            .build()
    }

    fun takePicture(
        file: File, imageCapture: ImageCapture,
        navigateToImagePreviewScreen: () -> Unit,
        context: () -> Context?,
    ) {
        val outputOptions = ImageCapture.OutputFileOptions.Builder(file).build()
        imageCapture.takePicture(outputOptions, executor, object : ImageCapture.OnImageSavedCallback {
            // A failed capture is logged and closes the loading dialog on the main thread; it never
            // navigates.
            override fun onError(exception: ImageCaptureException) {
                Logger.log(message = "Card scan error: ${exception.localizedMessage}")
                viewModelScope.launch(Dispatchers.Main) { LoadingDialogHelper.dismiss() }
            }

            override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                // Launched in viewModelScope, so the resize is cancelled if the ViewModel is
                // cleared.
                viewModelScope.launch(Dispatchers.IO) {
                    // The context is fetched through the lambda only when the resize starts, not
                    // when the capture was requested. A screen gone by then (null) gets neither
                    // the resize nor the navigation.
                    ImageResizer(context() ?: return@launch,
                        { navigateToImagePreviewScreen() }
                    ).execute(file.path)
                }
            }
        })
    }
}
