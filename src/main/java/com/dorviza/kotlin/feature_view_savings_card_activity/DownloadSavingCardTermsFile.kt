/*
 * Starts a one-time download of a brand's savings-card terms HTML page. The given URL is reduced
 * to one of four known file names, that name is mapped to its remote address, and both are passed
 * to WebViewViewModel.downloadAndSaveHtmlFile. termsFileForBrand gives the file name each brand
 * should use.
 */
package com.dorviza.kotlin.feature_view_savings_card_activity

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.dorviza.kotlin.core.compose.Brand
import com.dorviza.kotlin.feature_gateway.presentation.WebViewViewModel
import com.dorviza.risa.utils.PatientStatusUtils

@Composable
fun DownloadSavingCardTermsFile(shouldDownload: Boolean, url: String, viewModel: WebViewViewModel) {
    // when requested, hand the terms file name and its remote URL to the view model
    LaunchedEffect(key1 = Unit) {
        // The effect is keyed on Unit, so it runs once when first composed; later changes to
        // shouldDownload or url do not restart it.
        if (shouldDownload) {
            val fileName = getTermsFileName(url)
            val remoteUrl = getTermsUrl(fileName)
            // An unknown URL gives an empty name, so nothing is downloaded.
            if (fileName.isNotEmpty()) {
                viewModel.downloadAndSaveHtmlFile(fileName, remoteUrl)
            }
        }
    }
}

/**
 * Matches the URL's ending without regard to case and returns the lower-case file name; for
 * example ".../SAVINGS_CARD_TERMS_RINVOQ_ANDROID.HTML" gives
 * "savings_card_terms_rinvoq_android.html", and any other ending gives "".
 */
private fun getTermsFileName(url: String): String {
    if (url.endsWith(
            "savings_card_terms_skyrizi_cd_android.html",
            true
        )
    ) return "savings_card_terms_skyrizi_cd_android.html"
    else if (url.endsWith(
            "savings_card_terms_skyrizi_android.html",
            true
        )
    ) return "savings_card_terms_skyrizi_android.html"
    else if (url.endsWith(
            "savings_card_terms_humira_android.html",
            true
        )
    ) return "savings_card_terms_humira_android.html"
    else if (url.endsWith(
            "savings_card_terms_rinvoq_android.html",
            true
        )
    ) return "savings_card_terms_rinvoq_android.html"
    else return ""
}

// remote URL for a terms file name
private fun getTermsUrl(fileName: String): String {
    // An empty or unknown name matches no branch and gives "".
    if (fileName.endsWith(
            "savings_card_terms_humira_android.html",
            true
        )
    ) return "https://terms.example/HComplete/resources/Android/19.0/savings_card_terms_humira_android.html"
    else if (fileName.endsWith(
            "savings_card_terms_skyrizi_cd_android.html",
            true
        )
    ) return "https://terms.example/HComplete/resources/Android/19.0/savings_card_terms_skyrizi_cd_android.html"
    else if (fileName.endsWith(
            "savings_card_terms_skyrizi_android.html",
            true
        )
    ) return "https://terms.example/HComplete/resources/Android/19.0/savings_card_terms_skyrizi_android.html"
    else if (fileName.endsWith(
            "savings_card_terms_rinvoq_android.html",
            true
        )
    ) return "https://terms.example/HComplete/resources/Android/19.0/savings_card_terms_rinvoq_android.html"
    else return ""
}

/**
 * The when has no else, so it compiles only while these three branches cover every Brand; adding a
 * Brand needs a branch here.
 */
fun termsFileForBrand(appBrand: Brand): String {
    return when (appBrand) {
        Brand.HUMIRA -> {
            "savings_card_terms_humira_android.html"
        }
        Brand.SKYRIZI -> {
            // PatientStatusUtils.isTreatmentActive() is read on each call, so the chosen file can
            // change between calls.
            if (PatientStatusUtils.isTreatmentActive()) {
                "savings_card_terms_skyrizi_cd_android.html"
            } else {
                "savings_card_terms_skyrizi_android.html"
            }
        }
        Brand.RINVOQ -> {
            "savings_card_terms_rinvoq_android.html"
        }
    }
}
