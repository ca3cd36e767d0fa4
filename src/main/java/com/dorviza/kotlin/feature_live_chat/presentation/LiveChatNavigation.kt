/*
 * Gives the live chat screens per-brand data and routes. Three getters pick the brand's entry from
 * the live chat config, with any brand other than HUMIRA or SKYRIZI using the rinvoq entry. They
 * return an empty string or null when the config or entry is missing. The two open functions build
 * a brand's web route and navigate to it with launchSingleTop, so tapping twice does not stack a
 * second copy.
 */
package com.dorviza.kotlin.feature_live_chat.presentation

import androidx.navigation.NavController
import com.dorviza.kotlin.core.compose.Brand
import com.dorviza.kotlin.feature_live_chat.navigation.LiveChatScreen
import com.dorviza.patientapp.R
import com.dorviza.patientapp.utils.ConfigRepository
import livechat.WelcomeMessageLink
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

fun getBrandPiUrl(appBrand: Brand): String {
    val config = ConfigRepository.getLiveChatConfig()
    val brandValue = when (appBrand) {
        Brand.HUMIRA  -> config?.humira
        Brand.SKYRIZI -> config?.skyrizi
        else          -> config?.rinvoq
    }
    // Returns the entry's title field, not a URL; an empty string if the config or brand entry is
    // null.
    return brandValue?.title ?: ""
}

fun getBrandPiTitle(appBrand: Brand): String {
    val config = ConfigRepository.getLiveChatConfig()
    val brandValue = when (appBrand) {
        Brand.HUMIRA  -> config?.humira
        Brand.SKYRIZI -> config?.skyrizi
        else          -> config?.rinvoq
    }
    return brandValue?.welcomeMessage ?: ""
}

fun getBrandDocuments(appBrand: Brand): List<WelcomeMessageLink>? {
    val config = ConfigRepository.getLiveChatConfig()
    val brandValue = when (appBrand) {
        Brand.HUMIRA  -> config?.humira
        Brand.SKYRIZI -> config?.skyrizi
        else          -> config?.rinvoq
    }
    // Unlike the other two getters this returns null, not an empty value, when the config or entry
    // is missing.
    return brandValue?.welcomeMessageLinks
}

fun openIsi(navController: NavController, appBrand: Brand) {
    val isiUrl = when (appBrand) {
        // A page name, not a full URL; the trailing true flag differs from openPi's false.
        Brand.HUMIRA  -> "isi_humira_android.html"
        Brand.SKYRIZI -> "isi_skyrizi_android.html"
        Brand.RINVOQ  -> "isi_rinvoq_android.html"
    }
    navController.navigate(
        LiveChatScreen.IsiWebScreen.buildRoute(
            appBrand.name,
            R.string.live_chat_isi_btn,
            isiUrl,
            true
        )
    ) { launchSingleTop = true }
}

// Shows the prescribing information PDF through the Google Docs viewer.
fun openPi(navController: NavController, appBrand: Brand) {
    val piUrl = when (appBrand) {
        Brand.HUMIRA  -> "https://www.prescribing-info.example/pdf/humira.pdf"
        Brand.SKYRIZI -> "https://www.prescribing-info.example/pdf/skyrizi_pi.pdf"
        Brand.RINVOQ  -> "https://www.prescribing-info.example/pdf/rinvoq_pi.pdf"
    }
    // Encodes the whole viewer URL so that its '/', ':', '?' and '&' become %2F, %3A, %3F and %26,
    // letting it travel as a single route argument.
    val encoded = URLEncoder.encode(
        "https://docs.google.com/gview?embedded=true&url=$piUrl",
        StandardCharsets.UTF_8.toString()
    )
    navController.navigate(
        LiveChatScreen.PiWebScreen.buildRoute(
            appBrand.name,
            R.string.live_chat_pi_btn,
            encoded,
            false
        )
    ) { launchSingleTop = true }
}
