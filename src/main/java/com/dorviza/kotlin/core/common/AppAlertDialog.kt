/*
 * Builds a reusable modal alert dialog in Compose. The dialog has a centred bold title, a body
 * slot and a right-aligned row with a dismiss button and a confirm button. The public
 * AppAlertDialog wraps a Surface in a Dialog and stacks the private title, content and action
 * composables from top to bottom in a Column. The brand passed in reaches only the two button
 * composables, where it picks the label colour. Both callbacks pass straight through and the
 * dialog keeps no state of its own, so the caller decides when to stop showing it.
 */
package com.dorviza.kotlin.core.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.paneTitle
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.dorviza.kotlin.core.R
import com.dorviza.kotlin.core.compose.AppText
import com.dorviza.kotlin.core.compose.Brand
import java.util.Locale
import theme.DefaultButtonColor
import theme.HumiraButtonColor
import theme.SecondaryTextColor

/**
 * content defaults to showing dialogMessage as body text. A caller who passes its own content
 * replaces that default, and dialogMessage is then not shown anywhere.
 */
@Composable
fun AppAlertDialog(
    appBrand: Brand,
    onDismiss: () -> Unit,
    onConfirmation: () -> Unit,
    dialogTitle: String,
    dialogMessage: String,
    confirmButtonText: String,
    dismissButtonText: String,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit = { AppAlertDialogMessage(dialogMessage) }
) {
    // Back press and outside clicks are turned off in DialogProperties, so those gestures do not
    // request dismissal and the user leaves through one of the two buttons.
    Dialog(
        onDismissRequest = { onDismiss() },
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false
        )
    ) {
        // The string is read here, in composable scope, because stringResource cannot be called
        // inside the non-composable semantics lambda below.
        val alertDialogString = stringResource(R.string.AlertDialog)
        // paneTitle gives accessibility services a name to announce for the pane. mergeDescendants
        // = false keeps the title, body and buttons as separate accessibility nodes.
        Surface(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = 10.dp)
                .semantics(mergeDescendants = false) { paneTitle = alertDialogString },
            shape = MaterialTheme.shapes.medium,
            color = Color.White,
            elevation = 8.dp
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp, top = 20.dp, end = 20.dp, bottom = 10.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                AppAlertDialogTitle(title = dialogTitle)
                Spacer(Modifier.height(10.dp)) // Spacer added here to show some space between 2 elements
                content()
                Spacer(Modifier.height(10.dp)) // Spacer added here to show some space between 2 elements
                AppAlertDialogActions(appBrand, onDismiss, onConfirmation, dismissButtonText, confirmButtonText)
            }
        }
    }
}

@Composable
private fun AppAlertDialogTitle(title: String, modifier: Modifier = Modifier) {
    // Heading semantics let screen reader users jump straight to the title.
    AppText(
        modifier = modifier.semantics { heading() },
        text = title,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
        color = Color.Black,
        textSize = 20.sp
    )
}

@Composable
private fun AppAlertDialogMessage(message: String, modifier: Modifier = Modifier) {
    AppText(
        modifier = modifier,
        text = message,
        fontWeight = FontWeight.Normal,
        textAlign = TextAlign.Center,
        color = SecondaryTextColor,
        textSize = 14.sp
    )
}

@Composable
private fun AppAlertDialogActions(
    appBrand: Brand,
    onDismiss: () -> Unit,
    onConfirmation: () -> Unit,
    dismissButtonText: String,
    confirmButtonText: String,
    modifier: Modifier = Modifier
) {
    // Arrangement.End pushes both buttons to the right edge. Dismiss is placed first, so confirm
    // ends up rightmost.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(end = 0.dp),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        AppAlertDialogDismissButton(appBrand, dismissButtonText, onDismiss = onDismiss)
        Spacer(Modifier.width(20.dp))
        AppAlertDialogConfirmButton(appBrand, confirmButtonText, onConfirmation = onConfirmation)
    }
}

@Composable
private fun AppAlertDialogDismissButton(
    appBrand: Brand,
    buttonText: String,
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit
) {
    TextButton(onClick = onDismiss) {
        AppText(
            modifier = modifier,
            text = buttonText.uppercase(Locale.ROOT),
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
            color = if (appBrand == Brand.RINVOQ) Color.Black else SecondaryTextColor,
            textSize = 14.sp
        )
    }
}

@Composable
private fun AppAlertDialogConfirmButton(
    appBrand: Brand,
    buttonText: String,
    modifier: Modifier = Modifier,
    onConfirmation: () -> Unit
) {
    TextButton(onClick = onConfirmation) {
        // The confirm text colour depends on the brand
        val color = when (appBrand) {
            Brand.HUMIRA -> HumiraButtonColor
            Brand.RINVOQ -> Color.Black
            else -> DefaultButtonColor
        }
        AppText(
            modifier = modifier,
            text = buttonText.uppercase(Locale.ROOT),
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
            color = color,
            textSize = 14.sp
        )
    }
}

/**
 * Shows the dialog in the IDE preview with no-op callbacks and the default message content.
 */
@Preview
@Composable
fun AppAlertDialogPreview() {
    AppAlertDialog(
        appBrand = Brand.HUMIRA,
        onDismiss = {},
        onConfirmation = {},
        dialogTitle = stringResource(2131951711),
        dialogMessage = stringResource(2131952462),
        confirmButtonText = stringResource(2131951990),
        dismissButtonText = stringResource(2131952469)
    )
}
