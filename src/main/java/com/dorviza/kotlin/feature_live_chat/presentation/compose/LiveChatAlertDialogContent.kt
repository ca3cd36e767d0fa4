/*
 * Lays out the dialog card body as one centered column from top to bottom: a close icon row, the
 * title, the body text, a confirm button wired to onEndChat and a cancel button wired to
 * onTryAgain. The class only holds the values passed in by LiveChatAlertDialogCompose, and
 * composeContent reads them during composition. Brand and isLowerRight choose fonts and colors
 * branch by branch. The close icon and the cancel button both run onTryAgain.
 */
package com.dorviza.kotlin.feature_live_chat.presentation.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorviza.kotlin.core.compose.AppButtonImpl
import com.dorviza.kotlin.core.compose.AppText
import com.dorviza.kotlin.core.compose.Brand
import com.dorviza.kotlin.core.compose.ResourceImage
import com.dorviza.kotlin.feature_live_chat.R
import app.theme.ColorPalette

// Card body of the live chat alert dialog: close icon, title, text and the two action buttons
internal class LiveChatAlertDialogContent(
    val appBrand: Brand,
    val dialogTitle: String,
    val dialogText: String,
    val isLowerRight: Boolean,
    val confirmButtonTitle: String?,
    val onEndChat: () -> Unit,
    val cancelButtonTitle: String?,
    val onTryAgain: () -> Unit,
) {

    /**
     * Must run inside a composable scope such as the Card, since it reads string resources and
     * emits the whole column on each recomposition.
     */
    @Composable
    fun composeContent() {
        val liveChatAlertDialog = stringResource(R.string.live_chat_alert_dialog)
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .padding(20.dp)
                .semantics {
                    // Labels the column for accessibility services with the live_chat_alert_dialog
                    // string.
                    contentDescription = liveChatAlertDialog
                }
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.fillMaxWidth()
            ) {
                val returnToChat =
                    stringResource(R.string.return_to_chat)
                // The icon is the only item in a start-aligned row, so it sits at the top left.
                // Tapping it runs onTryAgain, the same action as the cancel button, and not
                // onEndChat.
                ResourceImage(
                    resId = R.drawable.ui_close_x_icon_black_v2,
                    contentDescription = returnToChat,
                    modifier = Modifier
                        .clickable { onTryAgain.invoke() }
                )
            }
            Spacer(
                modifier = Modifier.height(15.dp),
            )
            // Marked as a heading for accessibility. The weight is Bold for HUMIRA and Medium
            // otherwise, the reverse of the buttons. The color is black for RINVOQ and the brand
            // primary color for other brands.
            AppText(
                modifier = Modifier
                    .semantics { heading() }
                    .padding(5.dp),
                text = dialogTitle,
                fontWeight = if (appBrand == Brand.HUMIRA) FontWeight.Bold
                else FontWeight.Medium,
                textAlign = TextAlign.Center,
                color = if (appBrand == Brand.RINVOQ) Color.Black
                else getBrandPrimaryColor(appBrand),
                textSize = 30.sp
            )
            Spacer(
                modifier = Modifier.height(20.dp),
            )
            AppText(
                modifier = Modifier
                    .padding(5.dp),
                text = dialogText,
                textAlign = TextAlign.Center,
                color = Color.Black,
                textSize = 16.sp
            )
            Spacer(
                modifier = Modifier.height(15.dp)
            )
            // Confirm button, wired to onEndChat. With the flags sent from
            // EndChatAlertSmallComposeKt, RINVOQ gets isLowerRight = true, so its text uses the
            // brand primary color on a black background and outlined is false. HUMIRA gets
            // isLowerRight = false, so its text and background both use the brand primary color,
            // outlined is true and the border is ColorPalette.color1.
            AppButtonImpl(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp),
                text = confirmButtonTitle,
                fontWeight = if (appBrand == Brand.HUMIRA) FontWeight.Medium
                else FontWeight.Bold,
                fontSize = 16.sp,
                textColor = if (appBrand == Brand.RINVOQ && !isLowerRight) Color.Black
                else getBrandPrimaryColor(appBrand),
                backgroundColor = if (appBrand == Brand.RINVOQ && isLowerRight) Color.Black
                else getBrandPrimaryColor(appBrand),
                borderColor = if (appBrand == Brand.HUMIRA) ColorPalette.color1 else ColorPalette.color3,
                appBrand = appBrand,
                onClick = { onEndChat.invoke() },
                outlined = (appBrand != Brand.RINVOQ)
            )
            Spacer(
                modifier = Modifier.height(15.dp)
            )
            // Cancel button, wired to onTryAgain, with no border color passed. For RINVOQ with
            // isLowerRight true, the background is the brand primary color and the text is black.
            // With isLowerRight false, the background is black and the text uses the primary
            // color. Every other brand gets a white background with primary-colored text.
            AppButtonImpl(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp),
                text = cancelButtonTitle,
                fontWeight = if (appBrand == Brand.HUMIRA) FontWeight.Medium
                else FontWeight.Bold,
                fontSize = 16.sp,
                backgroundColor = if (appBrand == Brand.RINVOQ && !isLowerRight) Color.Black
                else if (appBrand == Brand.RINVOQ) getBrandPrimaryColor(appBrand) else Color.White,
                textColor = if (appBrand == Brand.RINVOQ && isLowerRight) Color.Black
                else getBrandPrimaryColor(appBrand),
                appBrand = appBrand,
                onClick = { onTryAgain.invoke() }
            )
            // Adds space below the cancel button, on top of the column's 20dp padding, before the
            // card edge.
            Spacer(
                modifier = Modifier.height(25.dp)
            )
        }
    }

}
