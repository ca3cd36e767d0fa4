/*
 * Downloads a web page and saves its HTML to a local file, exposing Compose state for the UI.
 * downloadAndSaveHtmlFile runs the fetch on the IO dispatcher and keeps loading true while it
 * works. It sets ready once the page is saved, and logs failures instead of rethrowing them.
 */
package com.dorviza.kotlin.feature_gateway.presentation

import android.annotation.SuppressLint
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorviza.patientapp.app.AppController
import com.dorviza.patientapp.utils.FileUtils2
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util3.Logger
import org.jsoup.Jsoup

@HiltViewModel
class WebViewViewModel @Inject constructor() : ViewModel() {

    private val loadingState = mutableStateOf(false)
    val loading: State<Boolean> = loadingState

    private val ready = mutableStateOf(false)
    /**
     * Only ever set to true here, so after one successful download it stays true.
     */
    val isReady: Boolean get() = ready.value

    private fun saveFile(fileName: String, html: String) {
        FileUtils2.saveHtmlFile(AppController.getInstance(), fileName, html)
    }

    private fun setReady(isReady: Boolean) {
        ready.value = isReady
    }

    @SuppressLint("LogNotTimber")
    fun downloadAndSaveHtmlFile(fileName: String, url: String) {
        // An empty url returns at once, leaving loading and ready unchanged.
        if (url.isEmpty()) return

        viewModelScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                loadingState.value = true
            }

            try {
                // Fetches with the socket factory from AppController and turns the parsed document
                // back into a full HTML string.
                val html = Jsoup.connect(url)
                    .sslSocketFactory(AppController.createSslSocketFactory())
                    .get()
                    .outerHtml()

                saveFile(fileName, html)
                // Reached only if both the fetch and the save finish without throwing.
                setReady(true)
            } catch (e: IOException) {
                // Logs only when the exception has a message; other exception types are not caught
                // and skip the loading reset below.
                e.message?.let { Logger.log(message = it) }
            } catch (e: IllegalArgumentException) {
                e.message?.let { Logger.log(message = "$it url - $url") }
            }

            // Runs after a success or a caught failure, so the spinner clears either way.
            withContext(Dispatchers.Main) {
                loadingState.value = false
            }
        }
    }
}
