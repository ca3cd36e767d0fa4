package com.dorviza.kotlin.feature_live_chat.presentation.compose.acknowledge

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.analytics.ChatTracking
import app.theme.ColorPalette
import com.dorviza.kotlin.core.compose.AppButtonImpl
import com.dorviza.kotlin.core.compose.AppText
import com.dorviza.kotlin.core.compose.Brand
import com.dorviza.kotlin.feature_gateway.presentation.WebViewComposeScreen
import com.dorviza.kotlin.feature_gateway.presentation.WebViewViewModel
import com.dorviza.kotlin.feature_live_chat.presentation.LiveChatViewModel
import com.dorviza.kotlin.feature_live_chat.presentation.compose.getBrandContentColor
import com.dorviza.patientapp.R
import com.dorviza.patientapp.utils.FileUtils2
import com.google.accompanist.web.rememberWebViewNavigator
import com.google.accompanist.web.rememberWebViewState

/* ========================= UI COMPONENTS ========================= */

// Maximum scroll percentage (100%)
const val MAX_SCROLL_PERCENT = 100

/**
 * Matches case-insensitively and returns the canonical lower-case name. Null or any other value
 * gives "".
 */
private fun String?.normalizeIsiFileName(): String {
    return when {
        this.equals("isi_humira_android.html", ignoreCase = true) -> "isi_humira_android.html"
        this.equals("isi_skyrizi_android.html", ignoreCase = true) -> "isi_skyrizi_android.html"
        this.equals("isi_rinvoq_android.html", ignoreCase = true) -> "isi_rinvoq_android.html"
        else -> ""
    }
}

/**
 * Only the three canonical names map to a URL. Anything else, including "", gives "".
 */
private fun String.toIsiUrl(): String {
    return when {
        this.equals("isi_humira_android.html", ignoreCase = true) -> "https://www.content-host.example/HComplete/resources/Android/19.0/isi_humira_android.html"
        this.equals("isi_rinvoq_android.html", ignoreCase = true) -> "https://www.content-host.example/HComplete/resources/Android/19.0/isi_rinvoq_android.html"
        this.equals("isi_skyrizi_android.html", ignoreCase = true) -> "https://www.content-host.example/HComplete/resources/Android/19.0/isi_skyrizi_android.html"
        else -> ""
    }
}

/**
 * Get the ISI file name for a given brand
 *
 * @param appBrand The application brand
 * @return The ISI file name
 */
fun getIsiFileName(appBrand: Brand): String {
    // The when is exhaustive over Brand, so a new Brand fails to compile here and in
    // IsiBrandTitle. normalizeIsiFileName and toIsiUrl also need the new name, or its file is
    // never downloaded.
    return when (appBrand) {
        Brand.HUMIRA -> "isi_humira_android.html"
        Brand.SKYRIZI -> "isi_skyrizi_android.html"
        Brand.RINVOQ -> "isi_rinvoq_android.html"
    }
}

@Composable
fun IsiOpenButton(
    backgroundColor: Color,
    viewModel: LiveChatViewModel,
    appBrand: Brand,
    modifier: Modifier = Modifier,
) {
    // The button is enabled only while a chat has been requested.
    val enabled: Boolean = viewModel.isChatRequested
    val buttonModifier = modifier
        .fillMaxWidth()
        .height(56.dp)

    val borderColor = getBrandContentColor(appBrand)
    // Disabled state keeps the brand background at 30% alpha.
    val borderColorLong = backgroundColor.copy(alpha = 0.3f)

    // RINVOQ uses a translucent black for disabled content, while the other brands use white.
    val borderColor2: Color =
        if (appBrand == Brand.RINVOQ)
            Color.Black.copy(alpha = 0.2f)
        else
            Color.White

    val buttonColors = ButtonDefaults.buttonColors(
        backgroundColor = backgroundColor,
        contentColor = borderColor,
        disabledBackgroundColor = borderColorLong,
        disabledContentColor = borderColor2,
    )

    // RINVOQ tints the icon black, while the other brands tint it white.
    val icon: Color =
        if (appBrand == Brand.RINVOQ)
            Color.Black     // ✅ Black tint
        else
            Color.White

    val textColor: Color =
        if (appBrand == Brand.HUMIRA) ColorPalette.color1 else ColorPalette.color19

    AppButtonImpl(
        modifier = buttonModifier,
        text = stringResource(R.string.chat_button_acknowledge_open),
        fontWeight = if (appBrand == Brand.HUMIRA) FontWeight.Normal else FontWeight.Bold,
        iconTint = icon,
        textColor = textColor,
        fontSize = 16.sp,
        enabled = enabled,
        appBrand = appBrand,
        onClick = { onIsiButtonClick(appBrand, viewModel) },
        colors = buttonColors,
    )
}

/**
 * Tracking is sent before the session is marked active.
 */
private fun onIsiButtonClick(appBrand: Brand, viewModel: LiveChatViewModel) {
    ChatTracking.trackSafetyAcknowledge(appBrand)
    viewModel.setSessionActive(true)
}

/**
 * Downloads the ISI file for the given name once, if requested
 */
@Composable
fun DownloadIsiFile(
    shouldDownload: Boolean,
    url: String,
    viewModel: WebViewViewModel
) {
    // Keyed on Unit, this runs once per entry into composition. Later changes to shouldDownload or
    // url are ignored until it leaves and re-enters.
    LaunchedEffect(Unit) {
        if (shouldDownload) {
            val normalizedName = url.normalizeIsiFileName()
            val isiUrl = normalizedName.toIsiUrl()
            // Unknown names normalize to "", so no download starts for them.
            if (normalizedName.isNotEmpty()) {
                viewModel.downloadAndSaveHtmlFile(normalizedName, isiUrl)
            }
        }
    }
}


/**
 * Footer with the ISI acknowledge button and the disclaimer
 */
@Composable
fun IsiFooter(
    backgroundColor: Color,
    viewModel: LiveChatViewModel,
    appBrand: Brand
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 30.dp), // safe layout margins
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        IsiOpenButton(
            viewModel = viewModel,
            backgroundColor = backgroundColor,
            appBrand = appBrand
        )
        IsiDisclaimer(
            modifier = Modifier.padding(top = 20.dp)
        )
    }
}


/**
 * Main ISI Screen composable
 *
 * Displays the appropriate brand-specific ISI screen with scroll tracking
 *
 * @param viewModel View model that loads the ISI web content
 * @param appBrand Current brand for which to display ISI
 * @param useLocalFile Whether to download the ISI file and load it from local storage
 * @param scrollPosition Previous scroll position to restore if available
 * @param onScrollChanged Callback invoked when the user has scrolled to the end
 * @param onScrollPosition Callback to save the current scroll position
 */
@Composable
fun IsiScreen(
    viewModel: WebViewViewModel = hiltViewModel(),
    appBrand: Brand,
    useLocalFile: Boolean = false,
    scrollPosition: Int,
    onScrollChanged: (isFully: Boolean) -> Unit,
    onScrollPosition: (scrollPosition: Int) -> Unit,
) {
    // The derivedStateOf lambda is built once by remember, so it reads the callback through this
    // state to always call the latest one.
    val saveScrollPosition by rememberUpdatedState(onScrollPosition)
    // Normalize the ISI file name based on brand
    val normalizedIsiFile = getIsiFileName(appBrand)
    var isiUrl: String? = normalizedIsiFile
    val loadingState: State<Boolean> = viewModel.loading
    var withLocalFile = useLocalFile
    // The download is composed only while the view model is not ready. Once ready, DownloadIsiFile
    // leaves composition.
    if (!viewModel.isReady) {
        DownloadIsiFile(withLocalFile, normalizedIsiFile, viewModel)
    }

    // With a local file, the bare file name is replaced by the URL of the saved copy. Otherwise
    // the WebView gets the file name itself.
    if (withLocalFile) {
        isiUrl = FileUtils2.getHtmlFileUrl(
            LocalContext.current,
            normalizedIsiFile,
            normalizedIsiFile,
        )
    }

    val webViewState = rememberWebViewState(isiUrl!!)
    val navigator = rememberWebViewNavigator()

    // State to track if the WebView is loaded
    var isWebViewLoaded by remember { mutableStateOf(false) }

    // State to track scrolling
    val scrollState = rememberScrollState()

    // Calculate if user has scrolled to the end of content
    val isAtEnd by remember {
        // This block also reports the position on every recompute. A saved non-zero position is
        // re-reported while the scroll is still at 0, so it is not replaced by 0 before scrollTo
        // restores it.
        derivedStateOf {
            // Calculate percentage of scroll position compared to maximum
            val maxValue = scrollState.maxValue
            // Worked example: value 750 of maxValue 1500 gives 50.0, and 1500 of 1500 gives 100.0.
            // While maxValue is 0, 0.0 / 0 is NaN, and NaN >= 100 is false, so isAtEnd stays
            // false.
            val scrollPercentage = scrollState.value.toDouble() / maxValue * MAX_SCROLL_PERCENT

            // If we have a saved scroll position from a previous visit
            if (scrollPosition != 0 && scrollState.value == 0) {
                // Save the initial scroll position to the new updated callback
                saveScrollPosition(scrollPosition)
            } else {
                // Otherwise update with current position
                saveScrollPosition(scrollState.value)
            }

            // Return true if scrolled to the end (100%)
            scrollPercentage >= MAX_SCROLL_PERCENT
        }
    }

    // Notify parent of scroll completion status
    if (isAtEnd) {
        // Only true is ever passed on. Scrolling back up never reports false.
        onScrollChanged(isAtEnd)
    }

    // Restore the saved scroll position whenever the WebView load state changes
    LaunchedEffect(isWebViewLoaded) {
        // Runs on first composition and again each time onRetry flips isWebViewLoaded, so a retry
        // reapplies the saved position.
        scrollState.scrollTo(scrollPosition)
    }

    // Main content - ISI screen content
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 20.dp)
                .verticalScroll(scrollState), // Enable vertical scrolling
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Brand title (ImportantSafetyInformation, etc.)
            IsiBrandTitle(
                appBrand = appBrand
            )
            // onRetry only toggles the flag that keys the LaunchedEffect above, so retrying
            // re-runs the scroll restore.
            WebViewComposeScreen(
                modifier = Modifier.padding(top = 30.dp),
                state = webViewState,
                navigator = navigator,
                downloadHtmlState = loadingState,
                appBrand = appBrand,
                onBack = { isWebViewLoaded = !isWebViewLoaded },
            )
        }
    }
}


@Composable
fun IsiDisclaimer(modifier: Modifier = Modifier) {
    AppText(
        modifier = modifier.padding(horizontal = 16.dp),
        text = stringResource(R.string.chat_acknowledge_disclaimer),
        color = ColorPalette.color14,
        textSize = 14.sp,
        fontWeight = FontWeight.Normal
    )
}


/* ========== Important Safety Information Title ========== */
@Composable
fun IsiBrandTitle(appBrand: Brand, modifier: Modifier = Modifier) {
    val isiTitle = stringResource(id = R.string.chat_acknowledge_isi_title)
    val titleColor = when (appBrand) {
        Brand.HUMIRA -> ColorPalette.color14
        Brand.SKYRIZI -> ColorPalette.color26
        Brand.RINVOQ -> ColorPalette.color27
    }
    AppText(
        modifier = modifier
            .padding(start = 26.dp, end = 16.dp),
        text = isiTitle,
        color = titleColor,
        textSize = 16.sp,
        fontWeight = FontWeight.Bold
    )
}
