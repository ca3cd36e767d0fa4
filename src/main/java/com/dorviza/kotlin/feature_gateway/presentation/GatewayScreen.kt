/*
 * Shows a brand-themed gateway splash screen with a progress bar, then hands off to that brand's
 * login activity once progress completes. On first composition it fires a brand-specific view
 * tracking event, marks the view model visible and starts its timer. The view model's visible and
 * progress state decide when the handoff runs. Both top-bar actions cancel the timer and clear
 * visibility before navigating, so the handoff can no longer fire. Every per-brand choice is a
 * `when` with two explicit brands and an `else` for all other brands.
 */
package com.dorviza.kotlin.feature_gateway.presentation

import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
import android.app.Activity
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.analytics.MessagingTracking
import app.analytics.trackGatewayPrescribingInfo
import app.analytics.trackGatewaySafetyInfo
import app.analytics.trackGatewayView
import app.analytics.trackSkyriziGatewayPrescribingInfo
import app.analytics.trackSkyriziGatewaySafetyInfo
import app.analytics.trackSkyriziGatewayView
import app.theme.ColorPalette
import app.util3.Logger
import com.dorviza.kotlin.core.compose.AppText
import com.dorviza.kotlin.core.compose.Brand
import com.dorviza.kotlin.core.compose.ResourceImage
import com.dorviza.kotlin.core.compose.TopBar
import com.dorviza.kotlin.core.compose.gatewayProgressBar
import com.dorviza.kotlin.feature_gateway.R
import com.dorviza.patientapp.ui.activity.LoginActivity
import com.dorviza.risa.ui.activity.RisaLoginActivity
import com.dorviza.upadac.ui.activity.UpadacLoginActivity

@Composable
fun GatewayScreen(
    navController: NavController,
    appBrand: Brand,
    viewModel: GatewayViewModel = hiltViewModel(),
    reminderId: Int,
    doseMissedForThisDay: Int,
    tagMoveToMenu: Int
) {


    // Keyed on Unit, so this runs once when the screen enters composition, not on every
    // recomposition as progress changes.
    LaunchedEffect(Unit) {
        resetBrandState(appBrand)
        viewModel.setVisible(true)
        viewModel.startGatewayTimer()
    }

    val color = brandColor(appBrand)
    val backgroundColor = brandBackground(appBrand)
    val logoIcon = brandLogoRes(appBrand)
    val gatewayIcon = brandIconRes(appBrand)
    val gatewayTitle = brandTitleRes(appBrand)
    // Once the gateway progress completes, hand over to the brand's login screen
    if (viewModel.visible.value && viewModel.progress.value == 1.0f){
        // Safe cast: if the context is not an Activity, nothing is finished, but the login
        // activity is still launched.
        val activity = LocalContext.current as? Activity
        val context = LocalContext.current
        // Runs once while the branch stays composed; if visibility drops and the condition later
        // holds again, it runs again.
        LaunchedEffect(Unit) {
            Logger.log(message = "Show login screen")
            if (activity != null) {
                // Finishes every activity in this task's affinity before the login activity is
                // started from the same context.
                activity.finishAffinity()
            }
            launchBrandLoginActivity(appBrand, context, reminderId, doseMissedForThisDay, tagMoveToMenu)
        }
    }

    Column(
        Modifier
            .fillMaxSize()
            .background(color),
        verticalArrangement = Arrangement.Top
    ) {

        // The top bar uses the brand background colour, while the full screen behind it uses
        // brandColor.
        TopBar(
            appBrand = appBrand,
            color = backgroundColor,
            firstAction = {
                onLoginClick(viewModel, navController, appBrand)
            },
            secondAction = {
                onRegisterClick(viewModel, navController, appBrand)
            }
        )

        // Padding is applied twice, so the top inset is medium_space plus 50dp. SpaceBetween
        // spreads the three children: logo and title at the top, icon in the middle, loading text
        // and bar at the bottom.
        Column(
            Modifier
                .fillMaxSize()
                .padding(dimensionResource(id = R.dimen.medium_space))
                .padding(top = (50).dp),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Column(
                Modifier
                    .fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                ResourceImage(
                    resId = logoIcon,
                    modifier = Modifier.padding(bottom = 30.dp)
                )
                AppText(
                    textRes = gatewayTitle,
                    textAlign = TextAlign.Center,
                    color = Color.White,
                    textSize = 14.sp
                )
            }
            ResourceImage(resId = gatewayIcon)

            Column(
                Modifier
                    .fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                AppText(
                    textRes = R.string.gatewayLoading,
                    textAlign = TextAlign.Center,
                    color = Color.White,
                    textSize = 16.sp,
                    modifier = Modifier.padding(bottom = 20.dp)
                )
                // Reading progress from state here makes the bar recompose on each timer tick.
                gatewayProgressBar(viewModel.progress.value)
            }
        }
    }
}

/**
 * Cancelling the timer and hiding first stops the automatic handoff from racing this navigation;
 * the event helper is called after navigating.
 */
private fun onLoginClick(
    viewModel: GatewayViewModel,
    navController: NavController,
    appBrand: Brand
) {
    viewModel.cancelTimer()
    viewModel.setVisible(false)
    navigateToIsi(navController, appBrand)
    clearBrandSessionData(appBrand)
    initBrand(appBrand)
}

/**
 * Follows the same order as onLoginClick: stop the timer and hide first, then navigate, then fire
 * the prescribing-info event and clear the brand.
 */
private fun onRegisterClick(
    viewModel: GatewayViewModel,
    navController: NavController,
    appBrand: Brand
) {
    viewModel.cancelTimer()
    viewModel.setVisible(false)
    navigateToPdf(navController, appBrand)
    clearBrandCache(appBrand)
    clearBrand(appBrand)
}

private fun launchBrandLoginActivity(
    appBrand: Brand,
    context: Context,
    reminderId: Int,
    doseMissedForThisDay: Int,
    tagMoveToMenu: Int
) {

    // Any brand other than the two explicit cases gets the third login activity.
    val intent = when (appBrand) {
        Brand.HUMIRA -> Intent(context, LoginActivity::class.java)
        Brand.SKYRIZI -> Intent(context, RisaLoginActivity::class.java)
        else -> Intent(context, UpadacLoginActivity::class.java)
    }

    // Non-positive ids, such as 0 or -1, add neither extra; the missed-dose value is only sent
    // together with a reminder id.
    if (reminderId > 0) {
        intent.putExtra("REMINDER_ID", reminderId)
        intent.putExtra("DOSE_MISSED_FOR_THIS_DAY", doseMissedForThisDay)
    }

    // Only the exact value 12 is forwarded; any other value, such as 5, adds no extra.
    if (tagMoveToMenu == 12) {
        intent.putExtra("TAG_MOVE_TO_MENU", tagMoveToMenu)
    }

    // If the target activity is already in the task, the activities above it are cleared instead
    // of a new copy being stacked.
    intent.addFlags(FLAG_ACTIVITY_CLEAR_TOP)
    intent.putExtra("LOGIN_THROUGH_EMAIL", false)
    context.startActivity(intent)
}

/**
 * Public entry point; it only fires the brand's gateway view tracking event through
 * clearBrandLocalState.
 */
fun resetBrandState(appBrand: Brand) {
    clearBrandLocalState(appBrand)
}

@Composable
private fun brandColor(appBrand: Brand): Color {
    return when (appBrand) {
        Brand.HUMIRA -> ColorPalette.color1
        Brand.SKYRIZI -> ColorPalette.color3
        else -> ColorPalette.color6
    }
}

@Composable
@DrawableRes
private fun brandIconRes(appBrand: Brand): Int {
    return when (appBrand) {
        Brand.HUMIRA -> R.drawable.gateway_icon_humira
        Brand.SKYRIZI -> R.drawable.gateway_icon_risa
        else -> R.drawable.gateway_icon_rinvoq
    }
}

@Composable
@DrawableRes
private fun brandLogoRes(appBrand: Brand): Int {
    return when (appBrand) {
        Brand.HUMIRA -> R.drawable.gateway_logo_humira
        Brand.SKYRIZI -> R.drawable.gateway_logo_risa
        else -> R.drawable.gateway_logo_rinvoq
    }
}

@Composable
@StringRes
private fun brandTitleRes(appBrand: Brand): Int {
    return when (appBrand) {
        Brand.HUMIRA -> R.string.gatewayMessageHumira
        Brand.SKYRIZI -> R.string.gatewayMessageRisa
        else -> R.string.gatewayMessageRinvoq
    }
}

@Composable
fun brandBackground(appBrand: Brand): Color {
    return when (appBrand) {
        Brand.HUMIRA -> Color.White
        Brand.SKYRIZI -> ColorPalette.color5
        else -> Color.Black
    }
}

/**
 * Fires the safety-info tracking event for the brand; it is called only from onLoginClick.
 */
private fun clearBrandSessionData(appBrand: Brand) {
    when (appBrand) {
        Brand.HUMIRA -> MessagingTracking.trackHumiraSafetyInfo()
        Brand.SKYRIZI -> trackSkyriziGatewaySafetyInfo()
        else -> trackGatewaySafetyInfo()
    }
}

/**
 * Fires the prescribing-info tracking event for the brand; it is called only from onRegisterClick.
 */
private fun clearBrandCache(appBrand: Brand) {
    when (appBrand) {
        Brand.HUMIRA -> MessagingTracking.trackHumiraPrescribing()
        Brand.SKYRIZI -> trackSkyriziGatewayPrescribingInfo()
        else -> trackGatewayPrescribingInfo()
    }
}

/**
 * Fires the gateway view tracking event; it is reached through resetBrandState on first
 * composition.
 */
private fun clearBrandLocalState(appBrand: Brand) {
    when (appBrand) {
        Brand.HUMIRA -> MessagingTracking.trackHumiraGateway()
        Brand.SKYRIZI -> trackSkyriziGatewayView()
        else -> trackGatewayView()
    }
}
