/*
 * Runs ML Kit Latin text recognition on an image file and passes the recognized text to a
 * callback. recognizeText starts asynchronous processing and returns at once; the listener runs
 * later on success, and failures, thrown while loading or reported by the task, are only logged.
 */
package textrecognition

import android.content.Context
import android.net.Uri
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.TextRecognizer
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import app.util3.Logger

class TextAnalyser constructor(
    private val textListener :  (String) ->  Unit,
    private var context : Context,
    private val fromFile : Uri
){

    /**
     * Created on the first recognizeText call and reused afterwards.
     */
    private val textRecognizer : TextRecognizer by lazy {
       TextRecognition.getClient(
            TextRecognizerOptions.DEFAULT_OPTIONS
      )
    }

    fun recognizeText(){
        // Catches errors raised before the task starts, such as an unreadable file in
        // fromFilePath.
        try {
            textRecognizer.process(InputImage.fromFilePath(context, fromFile))
                .addOnSuccessListener { text ->
                    textListener(text.text)
                    Logger.log(message = text.text)
                }
                .addOnFailureListener { exc ->
                    val msg = exc.localizedMessage
                    if (msg != null) {
                        Logger.log(message = msg)
                    }
                }
        } catch (exc: Exception) {
            val msg = exc.localizedMessage
            if (msg != null) {
                Logger.log(message = msg)
            }
        }
    }
}
