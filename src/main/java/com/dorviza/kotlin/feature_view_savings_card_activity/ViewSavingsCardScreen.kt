/*
 * Shows a brand-styled list of the dates of the saved card's debit load events, with a setup
 * button and a card view underneath. ViewSavingsCardScreen reads the stored card from
 * SavingsCardDao and parses its fundResponseJson into DebitLoadEvents. It renders one dated row
 * per event: a Bubble for SKYRIZI, or a row inside an elevated Card for any other brand.
 * SavingsCardButton logs a tracking event and asks the host activity to show a brand-specific
 * usage fragment. Calling ViewSavingsCardPreview at the top of the screen disables system back for
 * as long as the screen is composed.
 */
package com.dorviza.kotlin.feature_view_savings_card_activity

import app.analytics.TrackingFacade
import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.ui.platform.LocalContext
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.dorviza.kotlin.core.compose.AppButton
import com.dorviza.kotlin.core.compose.AppText
import com.dorviza.kotlin.core.compose.Bubble
import com.dorviza.kotlin.core.compose.Brand
import com.dorviza.kotlin.core.compose.RinvoqListItem
import com.dorviza.kotlin.feature_live_chat.presentation.compose.getBrandContentColor
import com.dorviza.kotlin.feature_view_savings_card_activity.risa.HowToUseSavingsCardFragment
import com.dorviza.kotlin.feature_view_savings_card_activity.upadac.UpadacSavingsCardUsageFragment
import com.dorviza.patientapp.access.SavingsCardDao
import com.dorviza.patientapp.brandapi.pojo.profile.DebitLoadEvents
import com.dorviza.patientapp.utils.AppUtils
import com.dorviza.patientapp.utils.JsonUtils
import com.dorviza.risa.ui.activity.RisaMainActivity
import com.dorviza.upadac.ui.activity.UpadacHomeActivity
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import app.theme.ColorPalette

// Swallows the system back press while the screen is shown.
@Composable
fun ViewSavingsCardPreview() {
    BackHandler(true) { }
}

/**
 * The caller passes the activity in: SKYRIZI requires a RisaMainActivity and every other brand
 * requires an UpadacHomeActivity. A null activity or one of another type makes the non-null cast
 * in onClick throw. The tracking call runs before the cast, so the event is logged even when
 * navigation fails.
 */
@Composable
fun SavingsCardButton(
    color: Color,
    appBrand : Brand,
    activity: Activity?,
    modifier: Modifier = Modifier
) {
    AppButton(
        modifier = modifier
            .fillMaxWidth()
            .height(56.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = color,
            contentColor = getBrandContentColor(appBrand),
            disabledBackgroundColor = color.copy(alpha = 0.3f),
            disabledContentColor = if (appBrand == Brand.RINVOQ) Color.Black.copy(alpha = 0.2f) else Color.White
        ),
        color = if (appBrand == Brand.HUMIRA) ColorPalette.color1 else ColorPalette.color3,
        text = stringResource(id = R.string.set_up_card),
        fontSize = 16.sp,
        fontWeight = if (appBrand == Brand.HUMIRA) FontWeight.Normal else FontWeight.Bold,
        brand = appBrand,
        onClick = {
            TrackingFacade.trackComponentInteraction(
                appBrand,
                "savings card activity",
                "savings card",
                "savings card activity",
                "",
                "savings card activity",
                "",
                "",
                "",
                "",
                "how to use your savings card"
            )
            if (appBrand == Brand.SKYRIZI){
                (activity as RisaMainActivity).showFragment2(HowToUseSavingsCardFragment(), true)
            }else{
                (activity as UpadacHomeActivity).showFragment(UpadacSavingsCardUsageFragment(), true)
            }
                      },
        )
}

/**
 * Gives the button background: color10 for SKYRIZI and black otherwise. SKYRIZI's screen
 * background is color3, the reverse pairing of the other brands, whose background is color10.
 */
@Composable
private fun brandColor(appBrand: Brand): Color {
    return when (appBrand) {
        Brand.SKYRIZI -> ColorPalette.color10
        else -> Color.Black
    }
}

@Composable
fun ViewSavingsCardScreen(appBrand: Brand,viewModel: SavingsCardActivityViewModel = hiltViewModel()) {
    // The safe cast gives null when the context is not an Activity, and that null is passed on to
    // both the button and CardView.
    val activity = LocalContext.current as? Activity
    // Calling it here makes its BackHandler part of this screen's composition, so back stays
    // blocked while the screen is shown.
    ViewSavingsCardPreview()
    // This runs in the composable body, so it is called again on every recomposition, not only
    // once.
    viewModel.setAppBrand(appBrand)
    LaunchedEffect(Unit) {
    }

    val scroll = rememberScrollState()
    // The anonymous TypeToken subclass keeps the generic element type, so the parser can build
    // DebitLoadEvents items instead of working from the erased List type.
    val type: Type = object : TypeToken<List<DebitLoadEvents>>() {}.type

    val card = SavingsCardDao.getCard()
    // The parsed result is cast to a non-null List, and both branches below iterate it directly.
    val list = JsonUtils.fromJson(card?.fundResponseJson, type)
            as List<DebitLoadEvents>
    Box(modifier = Modifier
        .fillMaxSize()
        .background(if (appBrand == Brand.SKYRIZI) ColorPalette.color3 else ColorPalette.color10))
    {

        if (appBrand == Brand.RINVOQ) {
            // matchParentSize sizes the image to the Box after the Box is measured, so the
            // stretched background fills the screen without changing the Box's size.
            Image(
                painter = painterResource(id = R.drawable.rinvoq_savingscard),
                contentDescription = null, // Set a content description if needed
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.FillBounds
            )
        }

        Column(modifier = Modifier
            .padding(20.dp)
            .fillMaxSize()
            .verticalScroll(scroll),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            SavingsCardButton(
                color = brandColor(appBrand),
                appBrand = appBrand,
                activity = activity
            )
            AppText(
                modifier = Modifier
                    .semantics { heading() }
                    .padding(top = 20.dp, bottom = 10.dp),
                text = stringResource(id = R.string.view_savings_card),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                color =  if (appBrand == Brand.SKYRIZI) ColorPalette.color10 else Color.Black,
                textSize = 18.sp
            )



            // The two branches render the same dates with the same R.string.sky label; only the
            // container differs.
            if (appBrand == Brand.SKYRIZI) {
                for (e in list) {
                   // Each timestamp is parsed with an ISO-style pattern that ends in a numeric
                   // zone offset, then reformatted as abbreviated month, two-digit day and
                   // four-digit year.
                   val date = AppUtils.formatDate(
                        AppUtils.parseDate(
                            e.timeStamp,
                            "yyyy-MM-dd'T'HH:mm:ssZ"
                        ),
                        "MMM dd, yyyy"
                    )
                    // The date is upper-cased for the bubble, so the month abbreviation appears in
                    // capitals.
                    Bubble(date.uppercase(), stringResource(R.string.sky))
                }
            }else{
                Box(modifier = Modifier.fillMaxSize()) {
                    // The rounded, elevated card wraps the height of its rows, so it grows with
                    // the number of events.
                    Card(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        shape = RoundedCornerShape(20.dp),
                        elevation = 5.dp
                    ) {
                        Column(
                            modifier = Modifier
                                .padding(top = 10.dp, bottom = 20.dp)
                        ) {
                            for (e in list) {
                                val date = AppUtils.formatDate(
                                        AppUtils.parseDate(
                                            e.timeStamp,
                                            "yyyy-MM-dd'T'HH:mm:ssZ"
                                        ),
                                        "MMM dd, yyyy"
                                    )
                                // The !! requires formatDate to return a value; a null here throws
                                // while composing.
                                RinvoqListItem(date!!, stringResource(R.string.sky))
                            }
                        }
                    }
                }
            }
            Spacer(modifier = Modifier.weight(1f))
            // CardView gets the brand, the possibly-null activity and a brand-specific integer
            // argument.
            CardView(
                appBrand,
                activity,
                if (appBrand == Brand.SKYRIZI) 2131953157 else 2131954500
            )
        }
    }
}
