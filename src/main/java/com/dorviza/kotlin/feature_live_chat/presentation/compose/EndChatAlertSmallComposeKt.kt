/*
 * Builds two live chat alert dialogs, one to end the chat and one for a chat error, on top of one
 * shared dialog composable. Each public composable shows its dialog only while the caller's
 * MutableState is true. The caller owns that state and must set it to true to open a dialog. Each
 * button handler sets the state back to false and records a tracking event. The confirm handler
 * then ends the chat, through the caller's closeChatSession in one dialog and through
 * LiveChatManager.reset() in the other.
 */
@file:JvmName("EndChatAlertSmallComposeKt")

package com.dorviza.kotlin.feature_live_chat.presentation.compose

import app.analytics.ChatTracking
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.dorviza.kotlin.core.compose.Brand
import com.dorviza.kotlin.feature_live_chat.LiveChatManager
import com.dorviza.kotlin.feature_live_chat.R

@Composable
fun endChatAlert(appBrand: Brand, openAlertDialog: MutableState<Boolean>, closeChatSession: () -> Unit) {
    if (openAlertDialog.value) {
        // OK runs dismissAndCloseChat and Cancel runs dismissAndTryAgain; isLowerRight is true
        // only for RINVOQ, which swaps the button colors in LiveChatAlertDialogContent.
        LiveChatAlertDialogCompose(
            { dismissAndCloseChat(openAlertDialog, appBrand, closeChatSession) },
            { dismissAndTryAgain(openAlertDialog, appBrand) },
            stringResource(R.string.end_chat),
            stringResource(R.string.default_end_chat_message),
            stringResource(R.string.ok),
            stringResource(R.string.cancel),
            appBrand,
            appBrand == Brand.RINVOQ
        )
    }
}

private fun dismissAndCloseChat(
    openAlertDialog: MutableState<Boolean>,
    appBrand: Brand,
    closeChatSession: () -> Unit
) {
    // Clearing the state removes the dialog on the next recomposition, because endChatAlert
    // composes it only while the value is true.
    openAlertDialog.value = false
    ChatTracking.trackEndChatModal(appBrand)
    closeChatSession.invoke()
}

private fun dismissAndTryAgain(openAlertDialog: MutableState<Boolean>, appBrand: Brand) {
    openAlertDialog.value = false
    ChatTracking.trackTryAgainModal(appBrand)
}

@Composable
fun chatErrorAlert(appBrand: Brand, openAlertDialog: MutableState<Boolean>) {
    if (openAlertDialog.value) {
        // Uses the same layout as endChatAlert with the try-again strings, but its confirm action
        // resets LiveChatManager instead of calling back to the caller.
        LiveChatAlertDialogCompose(
            { dismissAndEndSession(openAlertDialog, appBrand) },
            { dismissAndReconnect(openAlertDialog, appBrand) },
            stringResource(R.string.dialog_title_try_again),
            stringResource(R.string.dialog_text_try_again),
            stringResource(R.string.ok),
            stringResource(R.string.dialog_cancel_button_label_try_again),
            appBrand,
            appBrand == Brand.RINVOQ
        )
    }
}

private fun dismissAndEndSession(openAlertDialog: MutableState<Boolean>, appBrand: Brand) {
    openAlertDialog.value = false
    ChatTracking.trackReadyToLeaveEndChat(appBrand)
    // Ends the session through the shared manager, so the caller is not notified by a callback
    // here.
    LiveChatManager.reset()
}

private fun dismissAndReconnect(openAlertDialog: MutableState<Boolean>, appBrand: Brand) {
    openAlertDialog.value = false
    ChatTracking.trackReadyToLeaveKeepChatting(appBrand)
}

@Composable
fun LiveChatAlertDialogCompose(
    onEndChat: () -> Unit,
    onTryAgain: () -> Unit,
    dialogTitle: String,
    dialogText: String,
    confirmButtonTitle: String? = "OK",
    cancelButtonTitle: String? = "CANCEL",
    appBrand: Brand,
    isLowerRight: Boolean = false
) {
    // onDismissRequest maps to onEndChat, but back press and outside clicks are both disabled, so
    // neither gesture dismisses the dialog and the user must use its buttons or close icon.
    Dialog(
        onDismissRequest = onEndChat,
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
    ) {
        // The corner radius is 10dp for HUMIRA and 30dp for every other brand.
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(if (appBrand == Brand.HUMIRA) 10.dp else 30.dp),
            backgroundColor = Color.White,
            elevation = 8.dp
        ) {
            LiveChatAlertDialogContent(
                appBrand,
                dialogTitle,
                dialogText,
                isLowerRight,
                confirmButtonTitle,
                onEndChat,
                cancelButtonTitle,
                onTryAgain
            ).composeContent()
        }
    }
}
