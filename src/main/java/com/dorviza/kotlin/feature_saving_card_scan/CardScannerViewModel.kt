/*
 * Chooses the camera aspect ratio, builds the capture use case, saves a photo to a file and reads
 * card details from the recognised text. The fragment calls setOutputDirectory before takePicture;
 * if it does not, the context's files directory is used. A failed capture reports two empty
 * strings through the same callback as a successful read.
 */
package com.dorviza.kotlin.feature_saving_card_scan

import android.content.Context
import android.net.Uri
import androidx.camera.core.AspectRatio
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.resolutionselector.AspectRatioStrategy
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import app.util3.Logger
import java.io.File
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import textrecognition.TextAnalyser

/**
 * Captures the card to a file and reads the card number and "MM/yy" expiry from its text.
 */
class CardScannerViewModel : ViewModel() {

    private var outputDirectory: File? = null

    fun setOutputDirectory(directory: File) {
        outputDirectory = directory
    }

    fun selectAspectRatio(width: Int, height: Int): Int {
        // Divides the longer side by the shorter one, so portrait and landscape give the same
        // ratio; for example, 1080x1440 gives 1.333, which picks RATIO_4_3. A zero side gives
        // Infinity, and both differences are then equal, so the result is 4:3.
        val ratio = max(width, height).toDouble() / min(width, height)
        // A tie goes to 4:3.
        return if (abs(ratio - 4.0 / 3.0) <= abs(ratio - 16.0 / 9.0)) AspectRatio.RATIO_4_3 else AspectRatio.RATIO_16_9
    }

    fun createImageCapture(screenAspectRatio: Int, rotation: Int): ImageCapture = ImageCapture.Builder()
        .setResolutionSelector(
            ResolutionSelector.Builder()
                .setAspectRatioStrategy(AspectRatioStrategy(screenAspectRatio, AspectRatioStrategy.FALLBACK_RULE_AUTO))
                .build()
        )
        .setTargetRotation(rotation)
        .build()

    fun takePicture(imageCapture: ImageCapture, onCardScanned: (CardDetails) -> Unit, contextProvider: () -> Context) {
        val context = contextProvider()
        // The file name is the same on every call, so a new capture overwrites the previous one.
        val file = File(outputDirectory ?: context.filesDir, "card_scan.jpg")
        imageCapture.takePicture(
            ImageCapture.OutputFileOptions.Builder(file).build(),
            ContextCompat.getMainExecutor(context),
            object : ImageCapture.OnImageSavedCallback {
                override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                    // Recognition starts only after the file is written; it reads the image back
                    // through a file Uri and passes the text to readCard.
                    TextAnalyser({ text -> onCardScanned(readCard(text)) }, contextProvider(), Uri.fromFile(file)).recognizeText()
                }

                override fun onError(exception: ImageCaptureException) {
                    Logger.log(message = exception.message)
                    // A failed capture still calls back, with an empty number and expiry, so the
                    // caller can close its loading dialog.
                    onCardScanned(CardDetails("", ""))
                }
            }
        )
    }

    private fun readCard(text: String): CardDetails {
        // Matches sixteen digits, each but the last optionally followed by one space or dash; for
        // example, "1234 5678-1234 5678" gives "1234567812345678". Fewer than sixteen digits gives
        // an empty string.
        val number = Regex("(?:\\d[ -]?){15}\\d").find(text)?.value?.filter { it.isDigit() } ?: ""
        // Matches months 01 to 12, a slash and two digits, and keeps the slash: "09/27" matches,
        // but "13/27" does not.
        val expiry = Regex("(0[1-9]|1[0-2])/\\d{2}").find(text)?.value ?: ""
        return CardDetails(number, expiry)
    }
}
