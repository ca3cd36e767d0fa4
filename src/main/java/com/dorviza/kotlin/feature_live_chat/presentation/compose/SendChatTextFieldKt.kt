/*
 * Renders the live chat input as a rounded text field whose text is read from the view model's
 * systemMessage flow and written back on each edit. Each edit also sets the typing indicator
 * visible. The send icon and the keyboard Send action both call sendMessage, which passes the
 * current text to LiveChatManager with a formatted timestamp, clears the field and appends the
 * message to the view model. On each composition the function also reports chat presence and, when
 * the caller sets hideKeyBoard, clears focus.
 */
package com.dorviza.kotlin.feature_live_chat.presentation.compose

import app.analytics.ChatTracking.trackSendLink
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.dorviza.kotlin.core.compose.Brand
import com.dorviza.kotlin.core.compose.appRoundedTextField
import com.dorviza.kotlin.core.compose.brandColor
import com.dorviza.kotlin.core.ext.formatTime
import com.dorviza.kotlin.feature_live_chat.LiveChatController
import com.dorviza.kotlin.feature_live_chat.LiveChatManager
import com.dorviza.kotlin.feature_live_chat.R
import com.dorviza.kotlin.feature_live_chat.presentation.LiveChatViewModel
import java.util.Calendar
import livechat.ChatMessage
import theme.color17

@Composable
fun SendChatTextField(
    modifier: Modifier = Modifier,
    viewModel: LiveChatViewModel = hiltViewModel(),
    appBrand: Brand,
    hideKeyBoard: MutableState<Boolean>
) {
    val interactionSource = remember { MutableInteractionSource() }

    val systemMessageState = viewModel.systemMessage.collectAsState()
    // This runs in the composable body, so presence is pushed again with the current
    // typing-indicator value whenever this function recomposes.
    LiveChatManager.setChatPresence(isActive = viewModel.typingIndicatorVisibleState.value)

    val keyboardController = LocalFocusManager.current

    // The flag acts as a one-shot request: resetting it to false after clearing focus stops later
    // recompositions from clearing focus again.
    if (hideKeyBoard.value) {
        keyboardController.clearFocus()
        hideKeyBoard.value = false
    }

    appRoundedTextField(
        brand = appBrand,
        modifier = modifier,
        text = systemMessageState.value,
        textStyle = LocalTextStyle.current.copy(
            color = Color.Unspecified,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal
        ),
        labelId = R.string.et_hint_send_message,
        onValueChange = { text ->
            onTextChanged(viewModel, text)
        },
        trailingIcon = {
            Image(
                painter = painterResource(R.drawable.ic_vector_send),
                contentDescription = null,
                modifier = Modifier.clickable {
                    // LiveChatController.chatStarted is shared state, so only the first send-icon
                    // tap records trackSendLink. The keyboard Send path never sets or checks this
                    // flag.
                    if (!LiveChatController.chatStarted) {
                        LiveChatController.chatStarted = true
                        trackSendLink(appBrand)
                    }
                    sendMessage(viewModel)
                }
            )
        },
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Send
        ),
        keyboardActions = KeyboardActions(onSend = {
            onKeyboardAction(viewModel, this)
        }),
        interactionSource = interactionSource,
        colors = TextFieldDefaults.textFieldColors(
            backgroundColor = color17,
            cursorColor = brandColor(appBrand),
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent,
            focusedLabelColor = Color.Transparent
        )
    )
}

/**
 * Every edit, including one that empties the field, sets the typing indicator to true. The stored
 * text flows back into the field through collectAsState.
 */
private fun onTextChanged(viewModel: LiveChatViewModel, text: String) {
    viewModel.setTypingIndicatorVisible(true)
    viewModel.setSystemMessage(text)
}

/**
 * The keyboard Send action reaches the same send path as the icon, without the analytics step.
 */
private fun onKeyboardAction(viewModel: LiveChatViewModel, scope: KeyboardActionScope) {
    sendMessage(viewModel)
}

private fun sendMessage(viewModel: LiveChatViewModel) {
    // Empty text sends nothing and leaves the field unchanged, but whitespace-only text is still
    // sent.
    if (viewModel.systemMessage.value.isNotEmpty()) {
        val text = viewModel.systemMessage.value
        // The timestamp is the device's current time at the moment of sending, formatted through
        // formatTime.
        val time = Calendar.getInstance().time
        val formattedTime = time.formatTime()
        val chatMessage = ChatMessage("", text, formattedTime, false, false)
        LiveChatManager.sendMessage(chatMessage)
        // The input is cleared after LiveChatManager.sendMessage returns and before the message is
        // appended to the view model's list.
        viewModel.setSystemMessage("")
        viewModel.appendMessage(chatMessage)
    }
}
