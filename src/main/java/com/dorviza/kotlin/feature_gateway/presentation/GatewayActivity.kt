/*
 * Reads the brand and three integer extras from the launching intent, then sets Compose content
 * that wraps the shared AppNavHost in the theme for that brand. onCreate resolves the brand first,
 * then readIntentExtras fills the three fields, and only then does setContent choose one of the
 * three show functions. Each show function passes the same three fields to AppNavHost and differs
 * only in the theme and the Brand value.
 */
package com.dorviza.kotlin.feature_gateway.presentation

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import com.dorviza.kotlin.core.compose.Brand
import com.dorviza.kotlin.feature_gateway.presentation.navigation.AppNavHost
import dagger.hilt.android.AndroidEntryPoint
import theme.HumiraTheme
import theme.RinvoqTheme
import theme.SkyriziTheme

@AndroidEntryPoint
class GatewayActivity : GatewayBaseActivity() {

    /**
     * These three fields stay 0 when the intent has no matching extra, because 0 is the default
     * given to getIntExtra.
     */
    private var reminderId: Int = 0
    private var doseMissedForThisDay: Int = 0
    private var tagMoveToMenu: Int = 0

    @Composable
    private fun showHumira() {
        HumiraTheme {
            AppNavHost(
                appBrand = Brand.HUMIRA,
                reminderId = reminderId,
                doseMissedForThisDay = doseMissedForThisDay,
                tagMoveToMenu = tagMoveToMenu,
            )
        }
    }

    @Composable
    private fun showRinvoq() {
        RinvoqTheme {
            AppNavHost(
                appBrand = Brand.RINVOQ,
                reminderId = reminderId,
                doseMissedForThisDay = doseMissedForThisDay,
                tagMoveToMenu = tagMoveToMenu,
            )
        }
    }

    @Composable
    private fun showSkyrizi() {
        SkyriziTheme {
            AppNavHost(
                appBrand = Brand.SKYRIZI,
                reminderId = reminderId,
                doseMissedForThisDay = doseMissedForThisDay,
                tagMoveToMenu = tagMoveToMenu,
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Falls back to Humira when no brand was passed in the intent
        val appBrand = intent.getStringExtra("app_brand")
            ?.let { Brand.valueOf(it) }
            ?: Brand.HUMIRA

        // This must run before setContent, because the show functions read the fields when they
        // compose.
        readIntentExtras()

        setContent {
            when (appBrand) {
                Brand.HUMIRA -> showHumira()
                Brand.SKYRIZI -> showSkyrizi()
                Brand.RINVOQ -> showRinvoq()
            }
        }

    }

    private fun readIntentExtras() {
        reminderId = intent.getIntExtra("REMINDER_ID", 0)
        doseMissedForThisDay = intent.getIntExtra("DOSE_MISSED_FOR_THIS_DAY", 0)
        tagMoveToMenu = intent.getIntExtra("TAG_MOVE_TO_MENU", 0)
    }
}
