/*
 * Shows a web page inside a branded screen. WebViewScreen picks the background, title bar and top
 * bar for a brand. It can also start a download of one of three known HTML files through
 * WebViewViewModel, then works out the address to load. It hands a WebViewState and
 * WebViewNavigator to WebViewComposeScreen, which builds the Accompanist WebView, applies its
 * settings and routes link clicks. While the view model's loading flag is true, the WebView is
 * left out and a spinner shows. The title bar shares the navigator, so its back button walks web
 * history before leaving the screen.
 */
package com.dorviza.kotlin.feature_gateway.presentation

import app.theme.ColorPalette
import android.annotation.SuppressLint
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.layout.ContentScale
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.dorviza.kotlin.core.compose.AppTitleBar
import com.dorviza.kotlin.core.compose.Brand
import com.dorviza.kotlin.core.compose.TopBar
import com.dorviza.kotlin.feature_live_chat.presentation.openIsi
import com.dorviza.kotlin.feature_live_chat.presentation.openPi
import com.dorviza.kotlin.core.compose.brandColor
import com.dorviza.patientapp.utils.AppUtils
import com.dorviza.patientapp.utils.FileUtils2
import com.google.accompanist.web.AccompanistWebViewClient
import com.google.accompanist.web.LoadingState
import com.google.accompanist.web.WebViewNavigator
import com.google.accompanist.web.WebViewState
import com.google.accompanist.web.rememberWebViewNavigator
import com.google.accompanist.web.rememberWebViewState
import com.google.accompanist.web.WebView as AccompanistWebView

/**
 * Hosts the WebView and the loading spinner. The modifier parameter is applied only to the
 * spinner, not to the WebView.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun WebViewComposeScreen(
    modifier: Modifier = Modifier,
    state: WebViewState,
    navigator: WebViewNavigator,
    downloadHtmlState: State<Boolean>,
    zoomDisabled: Boolean = false,
    appBrand: Brand,
    withPadding: Boolean = false,
    onBack: () -> Unit = {}
) {
    // With withPadding the content is inset 20 dp at the start and 25 dp at the end; otherwise it
    // fills the box edge to edge.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .padding(
                start = (if (withPadding) 20 else 0).dp,
                end = (if (withPadding) 25 else 0).dp
            )
    ) {
        // Starts false and turns true on the first onPageFinished. The spinner below treats false
        // as not yet loaded, so it shows until some page has finished.
        var isLoading by remember { mutableStateOf(false) }

        val chromeClient = remember {
            WebChromeClient()
        }
        val ctx = LocalContext.current

        // Remembered without keys, so the client keeps the ctx and onBack captured on the first
        // composition and never sees values passed in later.
        val webViewClient = remember {

            object : AccompanistWebViewClient() {
                override fun onPageFinished(view: WebView, url: String?) {
                    super.onPageFinished(view, url)
                    // reload pages that finished with an empty title
                    if (view?.title.equals("")) {
                        view?.reload()
                    }

                    // Runs after every finished page, including one that was just asked to reload.
                    onBack()

                    // Setting this Compose state recomposes the box, which can hide the spinner.
                    isLoading = true
                }


                /**
                 * Decides where link navigations go; returning true keeps the WebView from loading
                 * the address itself.
                 */
                override fun shouldOverrideUrlLoading(
                    view: WebView?, request: WebResourceRequest?
                ): Boolean {
                    if (request != null) {

                        // The prefix test ignores case and also matches https, so an HTTPS link,
                        // for example, is handed to AppUtils.openUrl instead of loading in place.
                        return if (request.url.toString()
                                .startsWith(prefix = "http", ignoreCase = true)
                        ) {
                            AppUtils.openUrl(ctx, request.url.toString())


                            true // Return true to indicate that it was handled

                        } else if (request.url.toString()
                                .startsWith(prefix = "tel:", ignoreCase = true)
                        ) {
                            // A tel: link becomes an intent from AppUtils.buildDialIntent, started
                            // from the composable's context.
                            ctx.startActivity(
                                AppUtils.buildDialIntent(
                                    ctx, request.url.toString()
                                )
                            )
                            true
                        } else {
                            // Any other scheme, such as file: or mailto:, gets the superclass
                            // decision.
                            super.shouldOverrideUrlLoading(view, request)


                        }
                    }

                    // Reached only when request is null.
                    return super.shouldOverrideUrlLoading(view, request as WebResourceRequest?) // Use the default behavior for other URLs
                }

            }
        }

        // While the download flag is true the WebView leaves the composition. When the flag turns
        // false a new WebView is created, so onCreated runs again and the settings are applied
        // anew.
        if (!downloadHtmlState.value) {

            AccompanistWebView(
                state = state,
                modifier = Modifier
                    .fillMaxSize()
                    .alpha(0.99f),
                navigator = navigator,
                onCreated = { webView ->

                    webView.settings.apply {
                        loadsImagesAutomatically = true
                        // JavaScript and file access are turned on for every page this WebView
                        // loads.
                        javaScriptEnabled = true
                        allowFileAccess = true
                        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
                        builtInZoomControls = true
                        displayZoomControls = false
                        // Cached copies are used even when expired; the network is used only when
                        // no cache entry exists.
                        cacheMode =
                            WebSettings.LOAD_CACHE_ELSE_NETWORK

                        defaultTextEncodingName = "utf-8"


                        // With zoomDisabled, pinch zoom is switched off as well.
                        if (zoomDisabled) {
                            displayZoomControls = false
                            setSupportZoom(false)
                        }


                        webView.webChromeClient = chromeClient
                    }
                },

                client = webViewClient
            )

        }


        // The spinner shows in three cases: no page has finished yet, the download is running, or
        // the state reports Loading. For example, after the first page finishes isLoading is true,
        // but a later in-place navigation makes the state Loading and brings the spinner back.
        if (!isLoading || downloadHtmlState.value || state.loadingState is LoadingState.Loading) {

            CircularProgressIndicator(modifier = Modifier.then(modifier).align(Alignment.Center))


        }
    }
}

/**
 * Builds the full screen for one brand. With isChanged, the url is treated as a file name that may
 * be downloaded and resolved before loading.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun WebViewScreen(
    navController: NavController,
    appBrand: Brand,
    @StringRes titleRes: Int?,
    url: String,
    isChanged: Boolean = false,
    withPadding: Boolean = false,
    viewModel: WebViewViewModel = hiltViewModel()
) {
    // The view model's loading State, which WebViewComposeScreen reads to hide the WebView during
    // the download.
    val downloadHtmlState = viewModel.loading


    // Keyed on Unit, so it runs once each time the screen enters composition; later changes to url
    // or isChanged are not reacted to.
    LaunchedEffect(Unit) {

        if (isChanged) {
            val rinvoq = "isi_rinvoq_android.html"
            val humira = "isi_humira_android.html"
            val skyrizi = "isi_skyrizi_android.html"

            var rinvoqurl =
                "https://content.example/resources/Android/19.0/isi_rinvoq_android.html"
            var humiraurl =
                "https://content.example/resources/Android/19.0/isi_humira_android.html"
            var skyriziurl =
                "https://content.example/resources/Android/19.0/isi_skyrizi_android.html"


            var fileName = ""
            var fileUrl = ""
            // The url is matched against the three names ignoring case. For example, an upper-case
            // url matches and fileName becomes the lower-case name. No match leaves fileName
            // empty.
            when {
                url.equals(humira, ignoreCase = true) -> {
                    fileName =
                        "isi_humira_android.html".also { fileName = it }
                }

                url.equals(skyrizi, ignoreCase = true) -> {
                    fileName =
                        "isi_skyrizi_android.html".also { fileName = it }
                }

                url.equals(rinvoq, ignoreCase = true) -> {
                    fileName =
                        "isi_rinvoq_android.html".also { fileName = it }
                }
            }

            // Each name is paired with the remote address that ends in the same file name.
            if (fileName.equals(humira, ignoreCase = true)) {
                fileUrl = humiraurl
            } else if (fileName.equals(rinvoq, ignoreCase = true)) {
                fileUrl = rinvoqurl
            } else if (fileName.equals(skyrizi, ignoreCase = true)) {
                fileUrl = skyriziurl
            }

            // Only a matched name starts a download; any other url is loaded without one.
            if (fileName.isNotEmpty()) {

                viewModel.downloadAndSaveHtmlFile(
                    fileName = fileName, url = fileUrl
                )
            }
        }


    }


    // Computed during composition, before the effect above starts. With isChanged,
    // FileUtils2.resolveUrl gets url as both arguments; otherwise url is used as given.
    val finalurl =
        if (isChanged) FileUtils2.resolveUrl(LocalContext.current, url, url) else url

    // create WebView state
    val webViewState = rememberWebViewState(finalurl!!)

    // create WebViewNavigator for back/forward from compose
    val webViewNavigator = rememberWebViewNavigator()

    val modifier = Modifier.fillMaxSize()

    // Background behind the Scaffold: transparent for the brand that draws an image below, a
    // palette colour for one other brand, and the default palette colour for the rest.
    val col =
        when (appBrand) {
            Brand.SKYRIZI -> Color.Transparent
            Brand.HUMIRA -> ColorPalette.humiraBackground
            else -> ColorPalette.defaultBackground
        }


    Box(
        modifier = modifier.background(col)
    ) {
        // The image is drawn first, so the Scaffold sits above it. When withPadding is false, the
        // Scaffold's white background covers the image.
        if (appBrand == Brand.SKYRIZI) {
            Image(
                painter = painterResource(2131231628),
                contentDescription = "Skyrizi Bg",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
        }
        // With withPadding the Scaffold keeps clear of the status and navigation bars and lets the
        // brand background show through.
        Scaffold(modifier = if (withPadding) {
            Modifier.statusBarsPadding().navigationBarsPadding()
        } else {
            Modifier
        },
            backgroundColor = if (withPadding) Color.Transparent else Color.White,
            topBar = {

                AppTitleBar(
                    appBrand = appBrand,
                    title = titleRes?.let { stringResource(it) } ?: "",
                    showBackButton = true,
                    onBackClick = {
                        if (webViewNavigator.canGoBack) {
                            // Back goes through web history first. The screen is popped from
                            // navController only when the WebView has no earlier page.
                            webViewNavigator.navigateBack()
                        } else {
                            navController.popBackStack()
                        }
                    })

            }) {

            val color = brandColor(appBrand)
            Column(modifier = Modifier.fillMaxSize()) {
                // withPadding decides which routes the top bar's two actions use: openIsi and
                // openPi, or navigateToIsi and navigateToPdf.
                TopBar(
                    appBrand,
                    color,
                    withPadding,
                    {
                        if (withPadding) {
                            openIsi(navController, appBrand)
                        } else {
                            navigateToIsi(navController, appBrand)
                        }
                    },
                    {
                        if (withPadding) {
                            openPi(navController, appBrand)
                        } else {
                            navigateToPdf(navController, appBrand)
                        }
                    }
                )

                // Called with the defaults for zoomDisabled, withPadding and onBack, so zoom stays
                // on, there is no side inset, and finished pages trigger no extra action.
                WebViewComposeScreen(
                    state = webViewState,
                    navigator = webViewNavigator,
                    downloadHtmlState = downloadHtmlState,
                    appBrand = appBrand
                )
            }

        }
    }

}
