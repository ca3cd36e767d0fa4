/*
 * Maps a Brand to a tracking event or to an in-app web screen. initBrand and clearBrand only send
 * analytics events, one per brand. navigateToIsi and navigateToPdf pick a brand-specific page or
 * PDF link and push the matching AppScreen route.
 */
package com.dorviza.kotlin.feature_gateway.presentation

import app.analytics.MessagingTracking.trackImportantSafetyInfoMenu
import app.analytics.MessagingTracking.trackPrescribingInfoMenu
import app.analytics.trackPrescribingInfoView
import app.analytics.trackSafetyInfoView
import app.analytics.trackSkyriziPrescribingInfoView
import app.analytics.trackSkyriziSafetyInfoView
import androidx.navigation.NavController
import com.dorviza.kotlin.core.compose.Brand
import com.dorviza.kotlin.feature_gateway.R
import com.dorviza.kotlin.feature_gateway.presentation.navigation.AppScreen
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

/**
 * Sends the safety-information tracking event for the brand and changes no state.
 */
fun initBrand(appBrand: Brand) {
    when (appBrand) {
        Brand.HUMIRA -> trackImportantSafetyInfoMenu()
        Brand.SKYRIZI -> trackSkyriziSafetyInfoView()
        Brand.RINVOQ -> trackSafetyInfoView()
    }
}

/**
 * Sends the prescribing-information tracking event for the brand and changes no state.
 */
fun clearBrand(appBrand: Brand) {
    when (appBrand) {
        Brand.HUMIRA -> trackPrescribingInfoMenu()
        Brand.SKYRIZI -> trackSkyriziPrescribingInfoView()
        Brand.RINVOQ -> trackPrescribingInfoView()
    }
}

fun navigateToIsi(navController: NavController, appBrand: Brand) {
    val urlPartner = when (appBrand) {
        // These are bare file names, not full URLs, handed to buildRoute as they are.
        Brand.HUMIRA -> "isi_humira_android.html"
        Brand.SKYRIZI -> "isi_skyrizi_android.html"
        Brand.RINVOQ -> "isi_rinvoq_android.html"
    }

    navController.navigate(
        AppScreen.IsiWebScreen.buildRoute(
            appBrand.name,
            R.string.full_prescribing_information_heading,
            urlPartner,
            true
        )
    ) {
        // With launchSingleTop, a repeated call while this route is already on top reuses that
        // entry instead of stacking a duplicate.
        launchSingleTop = true
    }
}

fun navigateToPdf(navController: NavController, appBrand: Brand) {
    val link = when (appBrand) {
        Brand.HUMIRA -> "https://www.prescribing-info.example/pdf/humira.pdf"
        Brand.SKYRIZI -> "https://www.prescribing-info.example/pdf/skyrizi_pi.pdf"
        Brand.RINVOQ -> "https://www.prescribing-info.example/pdf/rinvoq_pi.pdf"
    }

    // The PDF is shown through the Google Docs viewer
    val encoded = URLEncoder.encode(
        "https://docs.google.com/gview?embedded=true&url=$link",
        StandardCharsets.UTF_8.toString()
    )

    navController.navigate(
        AppScreen.PiWebScreen.buildRoute(
            appBrand.name,
            R.string.pdf_view_title,
            encoded,
            false
        )
    ) {
        launchSingleTop = true
    }
}
