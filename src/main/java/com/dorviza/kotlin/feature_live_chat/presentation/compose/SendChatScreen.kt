/*
 * Shows a live chat with Jetpack Compose. SendChatScreen collects the view model's messages flow
 * as state, lists the messages in a LazyColumn and scrolls to the newest one when the count
 * changes. Each message is drawn in one of three layouts, chosen by its isAgent and isInfo flags.
 * Agent messages show an initial badge, linkified text and a name and time caption; other non-info
 * messages are right-aligned bubbles; info messages are centered text, with divider lines on both
 * sides when asked for. ChatInputBar and AgentAvatar use the same shared palette and brand
 * colours, and ChatInputBar passes its keyboard state on to SendChatTextField.
 */
package com.dorviza.kotlin.feature_live_chat.presentation.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.dorviza.kotlin.core.compose.Brand
import com.dorviza.kotlin.core.compose.AppText
import com.dorviza.kotlin.core.compose.LinkifyText
import com.dorviza.kotlin.feature_live_chat.R
import com.dorviza.kotlin.feature_live_chat.presentation.LiveChatViewModel
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import livechat.ChatMessage
import app.theme.ColorPalette

/**
 * Right-aligned bubble for messages that are neither agent nor info. Arrangement.End pushes the
 * content to the row's end, and the end padding is zero, so the bubble touches the right edge.
 */
@Composable
fun ChatMessageItem(chatMessage: ChatMessage) {

    Row(
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top,
        modifier = Modifier
            .padding(
                start = 10.dp,
                top = 10.dp,
                end = 0.dp
            )
            .fillMaxWidth()

    ) {

        // Takes 30% of the row width first, so the bubble never gets wider than the remaining 70%
        // minus the start padding; long text wraps inside that space.
        Spacer(Modifier.fillMaxWidth(0.3f))

        // drawBehind paints the rounded rectangle at the Box's measured size, so the bubble grows
        // and shrinks with the padded text inside it.
        Box(
            modifier = Modifier
                .drawBehind {
                    // Draw rounded corners rectangle
                    drawRoundRect(
                        color = ColorPalette.color15,
                        cornerRadius = CornerRadius(6.dp.toPx(), 6.dp.toPx())
                    )
                }
        ) {
            // TextAlign.End keeps every wrapped line flush right, to match the bubble's position.
            AppText(
                modifier = Modifier.padding(
                    all = 10.dp
                ),
                text = chatMessage.message,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.End,
                color = Color.White,
                textSize = 16.sp,
            )
        }

    }

}

// Agent message with the agent's initial
@Composable
fun AgentChatItem(
    agentChat: ChatMessage,
    appBrand: Brand
) {

    // Left-aligned row: an initial badge, a 10dp gap, then a column holding the message and its
    // caption.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
        modifier = Modifier
            .padding(
                start = 10.dp,
                top = 10.dp,
                end = 10.dp,
            )
            .fillMaxWidth()
    ) {
        Box(
            modifier = Modifier
                .drawBehind {
                    // Circular background
                    drawCircle(color = ColorPalette.color15)
                }
        ) {
            // Needs a non-empty name, because substring(0, 1) throws on an empty string; for a
            // name "sam" the badge shows "S".
            AppText(
                modifier = Modifier.padding(10.dp),
                text = agentChat.name.substring(0, 1).uppercase(),
                fontWeight = FontWeight.ExtraBold,
                color = Color.White,
                textSize = 20.sp
            )
        }

        Spacer(Modifier.width(10.dp))

        // Text message
        Column(
            modifier = Modifier.fillMaxWidth(0.8f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The padding comes before drawBehind, so the rounded rectangle is inset 10dp on each
            // side within the 80%-wide column.
            Box(
                modifier = Modifier
                    .padding(horizontal = 10.dp)
                    .drawBehind {
                        // Draw rounded corners rectangle
                        drawRoundRect(
                            color = ColorPalette.color14,
                            cornerRadius = CornerRadius(6.dp.toPx(), 6.dp.toPx())
                        )
                    }
            ) {
                // The colour comes from getBrandButtonColor with true as its second argument; the
                // caption below uses the one-argument form.
                LinkifyText(
                    modifier = Modifier.padding(
                        all = 10.dp
                    ),
                    text = agentChat.message,
                    color = getBrandButtonColor(appBrand, true),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal
                )
            }

            // The caption is built from the format_user string resource, with the agent's name and
            // time passed as format arguments in that order.
            AppText(
                modifier = Modifier.padding(
                    horizontal = 10.dp,
                    vertical = 2.dp
                ),
                text = stringResource(
                    R.string.format_user,
                    agentChat.name,
                    agentChat.time,
                ),
                fontWeight = FontWeight.Normal,
                color = getBrandButtonColor(appBrand),
                textSize = 14.sp
            )
        }

    }

}

// Centered chat bubble with optional divider lines on both sides
@Composable
fun ChatBubble(chatMessage: ChatMessage, appBrand: Brand) {

    // Centered info line. When showLines is set, the row is split by weights between two dividers
    // and the text.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()

    ) {

        // The left divider has weight w, the message's weight value. It is only added when
        // showLines is true; otherwise the text is the only weighted child and fills the whole
        // row.
        if (chatMessage.showLines) {
            Divider(
                modifier = Modifier
                    .height(1.dp)
                    .weight(chatMessage.weight),
                color = ColorPalette.color11
            )
        }

        // The text's weight is 2(1-w)+1. For w=0.5 that gives 2 against 0.5 per divider, so the
        // text gets 2/3 of the width; for w=1 all three parts get a third. Vertical padding is
        // 40dp with dividers and 8dp without.
        AppText(
            modifier = Modifier
                .padding(
                    horizontal = 10.dp,
                    vertical = if (chatMessage.showLines) 40.dp else 8.dp
                )
                .fillMaxWidth()
                .weight(2 * (1f - chatMessage.weight) + 1f),
            text = chatMessage.message,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
            color = getBrandButtonColor(appBrand),
            textSize = 14.sp,
        )

        // The right divider mirrors the left one, with the same weight, so the text stays
        // centered.
        if (chatMessage.showLines) {
            Divider(
                modifier = Modifier
                    .height(1.dp)
                    .weight(chatMessage.weight),
                color = ColorPalette.color11
            )
        }
    }

}

/**
 * Same initial badge as AgentChatItem, followed by a looping Lottie animation 70dp wide.
 */
@Composable
fun AgentAvatar(
    agentName: String,
) {
    // The composition loads from a raw resource and stays null until it is ready, so nothing is
    // animated before that.
    val agentAvatar by rememberLottieComposition(
        LottieCompositionSpec.RawRes(R.raw.profile_agent_lottie)
    )

    // IterateForever restarts the progress from the start after each run, so the animation loops
    // for as long as this is on screen.
    val progress by animateLottieCompositionAsState(
        composition = agentAvatar,
        iterations = LottieConstants.IterateForever
    )

    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .padding(
                start = 10.dp,
                top = 10.dp,
                end = 10.dp,
            )
            .fillMaxWidth()
    ) {
        Box(
            modifier = Modifier
                .drawBehind {
                    // Circular background
                    drawCircle(color = ColorPalette.color15)
                }
        ) {
            // Uses the same first-letter rule as AgentChatItem, so agentName must not be empty.
            AppText(
                modifier = Modifier.padding(10.dp),
                text = agentName.substring(0, 1).uppercase(),
                fontWeight = FontWeight.ExtraBold,
                color = Color.White,
                textSize = 20.sp
            )
        }

        Spacer(Modifier.width(10.dp))

        // Progress is passed as a lambda, so LottieAnimation reads each new frame value itself.
        LottieAnimation(
            composition = agentAvatar,
            progress = { progress },
            modifier = Modifier.width(70.dp)
        )
    }
}

/**
 * Input area: a thin top divider, the text field row, and the brand label below it, all on one
 * background colour.
 */
@Composable
fun ChatInputBar(
    appBrand: Brand,
    hideKeyBoard: MutableState<Boolean>
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = ColorPalette.color18,
            )
    ) {
        // Line divider at top
        Divider(
            color = ColorPalette.color21,
            thickness = 0.5.dp
        )
        // Row for chat
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 10.dp,
                    vertical = 10.dp
                )
        ) {

            // The same MutableState object is handed to the text field, so the field and the
            // caller share hideKeyBoard.
            SendChatTextField(
                appBrand = appBrand,
                hideKeyBoard = hideKeyBoard
            )

        }
        // Brand label at the bottom
        BrandLabel(
            appBrand,
            Modifier
                .padding(
                    horizontal = 20.dp,
                    vertical = 20.dp
                )
        )
    }
}

// Main function to create the chat screen
@Composable
fun SendChatScreen(
    viewModel: LiveChatViewModel,
    appBrand: Brand
) = ConstraintLayout(
    modifier = Modifier
        .fillMaxSize()
        .padding(20.dp)

) {
    // Observe messages
    val messages by viewModel.messages.collectAsState()
    // Prepare the lazy list state
    val listState = rememberLazyListState()

    // Destructures a single constraint reference, used only by the message list.
    val (latestMessagePosition) = createRefs()

    // Scroll to the newest message whenever the message count changes
    LaunchedEffect(messages.size) {
        // Guard needed because lastIndex is -1 for an empty list, which is not a valid scroll
        // target.
        if (messages.isNotEmpty()) {
            // The effect is keyed on the size, so it only reruns when messages are added or
            // removed. Editing an existing message does not scroll; going from 4 to 5 messages
            // scrolls to index 4.
            listState.animateScrollToItem(messages.lastIndex)
        }
    }

    // LazyColumn to display the messages
    LazyColumn(
        modifier = Modifier
            .constrainAs(latestMessagePosition) {
                // Only the top is constrained, so the list starts at the parent's top and takes
                // its height from its content.
                top.linkTo(parent.top)
            }
            .fillMaxWidth(),
        state = listState
    ) {
        // No key is given, so each item is identified by its position in the list.
        items(messages) { chatMessage ->
            when {
                // isAgent is checked first, so a message that is both agent and info is drawn as
                // an agent message.
                chatMessage.isAgent -> AgentChatItem(agentChat = chatMessage, appBrand = appBrand)
                // Any message that is neither agent nor info becomes a right-aligned bubble; only
                // info messages fall through to ChatBubble.
                !chatMessage.isInfo -> ChatMessageItem(chatMessage = chatMessage)
                else -> ChatBubble(chatMessage = chatMessage, appBrand = appBrand)
            }
        }
    }
}
