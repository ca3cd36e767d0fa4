/*
 * Turns live-chat user actions into analytics calls by forwarding fixed label sets to
 * TrackingFacade. Every method passes the active Brand first. trackScreenEvent sends a screen
 * view; every other method sends a component interaction with ten string arguments after the
 * brand. Most labels are literals; the rest come from caller text, from phrases matched in the
 * last chat message, or from a mapping of the Brand to a call-prompt status. The object holds no
 * state, so calls can come in any order.
 */
package app.analytics

import com.dorviza.kotlin.core.compose.Brand

object ChatTracking {
    /**
     * Sends a screen view for screenName under "live chat". hideIsi only changes the fourth
     * argument: the default false passes "isi" and true passes an empty string. The last argument
     * is always empty.
     */
    internal fun trackScreenEvent(appBrand: Brand, screenName: String, hideIsi: Boolean = false) {
        TrackingFacade.trackScreenView(
            appBrand,
            screenName,
            "live chat",
            if (hideIsi) "" else "isi",
            "",
        )
    }

    // Event: Modal > End Chat
    internal fun trackEndChatModal(appBrand: Brand) {
        // Shares its first seven values with trackTryAgainModal. The label repeated in the last
        // three slots is the only difference between the two events of the "are you sure?" modal.
        TrackingFacade.trackComponentInteraction(
            appBrand,
            "live chat",
            "live chat",
            "",
            "",
            "are you sure?",
            "internal",
            "modal",
            "end chat",
            "end chat",
            "end chat",
        )
    }

    // Event: Modal > Try again
    internal fun trackTryAgainModal(appBrand: Brand) {
        TrackingFacade.trackComponentInteraction(
            appBrand,
            "live chat",
            "live chat",
            "",
            "",
            "are you sure?",
            "internal",
            "modal",
            "try again",
            "try again",
            "try again",
        )
    }

    // Event: Modal > Cancel Consent
    internal fun trackCancelConsent(appBrand: Brand) {
        // Consent events pass "consent" and "isi" where chat-screen events pass "live chat" and an
        // empty string. Cancel and continue differ only in the repeated trailing label.
        TrackingFacade.trackComponentInteraction(
            appBrand,
            "consent",
            "live chat",
            "isi",
            "",
            "attention",
            "internal",
            "modal",
            "cancel",
            "cancel",
            "cancel",
        )
    }

    // Event: Modal > Continue Consent
    internal fun trackContinueConsent(appBrand: Brand) {
        TrackingFacade.trackComponentInteraction(
            appBrand,
            "consent",
            "live chat",
            "isi",
            "",
            "attention",
            "internal",
            "modal",
            "continue",
            "continue",
            "continue",
        )
    }

    // Event: Modal > Chat Consent Links
    internal fun trackConsentLink(appBrand: Brand, linkName: String) {
        // linkName is forwarded unchanged into each of the last three slots, so its casing and
        // wording reach the tracker as given. An empty linkName sends three empty labels.
        TrackingFacade.trackComponentInteraction(
            appBrand,
            "consent",
            "live chat",
            "isi",
            "",
            "attention",
            "internal",
            "modal",
            linkName,
            linkName,
            linkName,
        )
    }

    // Event: Internal link clicks > Chat bubble selection
    internal fun trackChatBubbleClick(appBrand: Brand, bubbleMessage: String) {
        // A non-empty bubble message is lowercased and used in four slots, for example "Refill
        // Help" becomes "refill help". An empty message falls back to "chat bubble". A message of
        // only spaces is not empty, so it is sent as is.
        val destination = if (bubbleMessage.isNotEmpty()) bubbleMessage.lowercase() else "chat bubble"
        TrackingFacade.trackComponentInteraction(
            appBrand,
            "live chat",
            "live chat",
            "",
            "",
            destination,
            "internal",
            "internal-link-click",
            destination,
            destination,
            destination,
        )
    }

    // Event: Internal link clicks > End chat on connection issue
    internal fun trackConnectionIssueEndChat(appBrand: Brand) {
        // The connection-issue pair shares the "there is a connection issue" label and the link
        // type. Only the trailing action differs.
        TrackingFacade.trackComponentInteraction(
            appBrand,
            "live chat",
            "live chat",
            "",
            "",
            "there is a connection issue",
            "internal",
            "internal-link-click",
            "end chat",
            "end chat",
            "end chat",
        )
    }

    // Event: Internal link clicks > Try again on connection issue
    internal fun trackConnectionIssueTryAgain(appBrand: Brand) {
        TrackingFacade.trackComponentInteraction(
            appBrand,
            "live chat",
            "live chat",
            "",
            "",
            "there is a connection issue",
            "internal",
            "internal-link-click",
            "try again",
            "try again",
            "try again",
        )
    }

    // Event: Internal link clicks > Decline before starting chat
    internal fun trackSafetyDecline(appBrand: Brand) {
        // The three safety-information events share "important safety information" in the sixth
        // slot. The acknowledge event also differs in its second argument, "acknowledgement"
        // instead of "consent".
        TrackingFacade.trackComponentInteraction(
            appBrand,
            "consent",
            "live chat",
            "isi",
            "",
            "important safety information",
            "internal",
            "internal-link-click",
            "decline",
            "decline",
            "decline",
        )
    }

    // Event: Internal link clicks > Start chat after consent
    internal fun trackSafetyStartChat(appBrand: Brand) {
        TrackingFacade.trackComponentInteraction(
            appBrand,
            "consent",
            "live chat",
            "isi",
            "",
            "important safety information",
            "internal",
            "internal-link-click",
            "start chat",
            "start chat",
            "start chat",
        )
    }

    // Event: Internal link clicks > Acknowledge safety information
    internal fun trackSafetyAcknowledge(appBrand: Brand) {
        TrackingFacade.trackComponentInteraction(
            appBrand,
            "acknowledgement",
            "live chat",
            "isi",
            "",
            "important safety information",
            "internal",
            "internal-link-click",
            "acknowledge",
            "acknowledge",
            "acknowledge",
        )
    }

    // Event: Internal link clicks > Close chat after end
    internal fun trackChatEndedCloseChat(appBrand: Brand, lastMessage: String) {
        // Picks a status from the last chat message case-insensitively, testing the phrases in
        // order, and the first match wins. A message containing both phrases yields "please try
        // later". "Chat ended from lost connection." matches the second phrase. Any other text,
        // including an empty string, yields "chat ended".
        val status = when {
            lastMessage.lowercase().contains("please try later") -> "please try later"
            lastMessage.lowercase().contains("chat ended from lost connection") -> "chat ended from lost connection"
            else -> "chat ended"
        }
        // trackChatEndedStartNew builds its status with the same phrase tests, so a change to the
        // phrases must be made in both methods.
        TrackingFacade.trackComponentInteraction(
            appBrand,
            "live chat",
            "live chat",
            "",
            "",
            status,
            "internal",
            "internal-link-click",
            "close chat",
            "close chat",
            "close chat",
        )
    }

    // Event: Internal link clicks > End chat link in live chat
    internal fun trackEndChatLink(appBrand: Brand) {
        TrackingFacade.trackComponentInteraction(
            appBrand,
            "live chat",
            "live chat",
            "",
            "",
            "chat",
            "internal",
            "internal-link-click",
            "end chat",
            "end chat",
            "end chat",
        )
    }

    // Event: Internal link clicks > Connecting status end chat
    internal fun trackConnectingStatus(appBrand: Brand, isConnecting: Boolean) {
        // If isConnecting is true, the status is "connecting". Otherwise the status comes from the
        // same brand mapping that trackBrandCallLink uses, so the two must be kept in step.
        val status = if (isConnecting) {
            "connecting"
        } else {
            // This when has no else branch, so as an expression it compiles only while it covers
            // every Brand value. Adding a brand means adding a branch here and in
            // trackBrandCallLink.
            when (appBrand) {
                Brand.HUMIRA -> "please call humira complete"
                Brand.SKYRIZI -> "please call skyrizi complete"
                Brand.RINVOQ -> "please call rinvoq complete"
            }
        }
        TrackingFacade.trackComponentInteraction(
            appBrand,
            "live chat",
            "live chat",
            "",
            "",
            status,
            "internal",
            "internal-link-click",
            "end chat",
            "end chat",
            "end chat",
        )
    }

    // Event: Internal link clicks > Brand call link
    internal fun trackBrandCallLink(appBrand: Brand, linkName: String) {
        // Maps the brand to its call-prompt status with no else branch, then passes linkName
        // unchanged into the last three slots.
        val status = when (appBrand) {
            Brand.HUMIRA -> "please call humira complete"
            Brand.SKYRIZI -> "please call skyrizi complete"
            Brand.RINVOQ -> "please call rinvoq complete"
        }
        TrackingFacade.trackComponentInteraction(
            appBrand,
            "live chat",
            "live chat",
            "",
            "",
            status,
            "internal",
            "internal-link-click",
            linkName,
            linkName,
            linkName,
        )
    }

    // Event: Internal link clicks > Send message button
    internal fun trackSendLink(appBrand: Brand) {
        TrackingFacade.trackComponentInteraction(
            appBrand,
            "live chat",
            "live chat",
            "",
            "",
            "chat",
            "internal",
            "internal-link-click",
            "send",
            "send",
            "send",
        )
    }

    // Event: Internal link clicks > Start new chat after end
    internal fun trackChatEndedStartNew(appBrand: Brand, lastMessage: String) {
        // Uses the same phrase tests, in the same order, as trackChatEndedCloseChat. Only the
        // "start new chat" trailing label differs.
        val status = when {
            lastMessage.lowercase().contains("please try later") -> "please try later"
            lastMessage.lowercase().contains("chat ended from lost connection") -> "chat ended from lost connection"
            else -> "chat ended"
        }
        TrackingFacade.trackComponentInteraction(
            appBrand,
            "live chat",
            "live chat",
            "",
            "",
            status,
            "internal",
            "internal-link-click",
            "start new chat",
            "start new chat",
            "start new chat",
        )
    }

    // Event: Modal > Chat now
    internal fun trackHomeChatNow(appBrand: Brand) {
        // The home-screen modal events pass "home" second and leave the next three slots empty.
        // Chat now, close, dismiss and resources share the "live chat now available 24/7" label
        // and differ only in the trailing label.
        TrackingFacade.trackComponentInteraction(
            appBrand,
            "home",
            "",
            "",
            "",
            "live chat now available 24/7",
            "internal",
            "modal",
            "chat now",
            "chat now",
            "chat now",
        )
    }

    // Event: Modal > Close
    internal fun trackHomeClose(appBrand: Brand) {
        TrackingFacade.trackComponentInteraction(
            appBrand,
            "home",
            "",
            "",
            "",
            "live chat now available 24/7",
            "internal",
            "modal",
            "close",
            "close",
            "close",
        )
    }

    // Event: Modal > Dismiss
    internal fun trackHomeDismiss(appBrand: Brand) {
        TrackingFacade.trackComponentInteraction(
            appBrand,
            "home",
            "",
            "",
            "",
            "live chat now available 24/7",
            "internal",
            "modal",
            "dismiss",
            "dismiss",
            "dismiss",
        )
    }

    // Event: Modal > Live chat resources
    internal fun trackHomeResources(appBrand: Brand) {
        TrackingFacade.trackComponentInteraction(
            appBrand,
            "home",
            "",
            "",
            "",
            "live chat now available 24/7",
            "internal",
            "modal",
            "resources",
            "resources",
            "resources",
        )
    }

    // Event: Internal link clicks > Please try later end chat
    internal fun trackPleaseTryLaterEndChat(appBrand: Brand) {
        // The please-try-later pair passes "please try later" in the sixth slot as a fixed
        // literal. It is the same string that trackChatEndedCloseChat and trackChatEndedStartNew
        // can derive from a message.
        TrackingFacade.trackComponentInteraction(
            appBrand,
            "live chat",
            "live chat",
            "",
            "",
            "please try later",
            "internal",
            "internal-link-click",
            "end chat",
            "end chat",
            "end chat",
        )
    }

    // Event: Internal link clicks > Please try later try again
    internal fun trackPleaseTryLaterTryAgain(appBrand: Brand) {
        TrackingFacade.trackComponentInteraction(
            appBrand,
            "live chat",
            "live chat",
            "",
            "",
            "please try later",
            "internal",
            "internal-link-click",
            "try again",
            "try again",
            "try again",
        )
    }

    // Event: Modal > Ready to leave
    internal fun trackReadyToLeaveEndChat(appBrand: Brand) {
        // The ready-to-leave pair uses the "modal" type. The end-chat events tied to connection
        // states use "internal-link-click" instead.
        TrackingFacade.trackComponentInteraction(
            appBrand,
            "live chat",
            "live chat",
            "",
            "",
            "ready to leave?",
            "internal",
            "modal",
            "end chat",
            "end chat",
            "end chat",
        )
    }

    // Event: Modal > Keep chatting
    internal fun trackReadyToLeaveKeepChatting(appBrand: Brand) {
        TrackingFacade.trackComponentInteraction(
            appBrand,
            "live chat",
            "live chat",
            "",
            "",
            "ready to leave?",
            "internal",
            "modal",
            "keep chatting",
            "keep chatting",
            "keep chatting",
        )
    }

    // Event: Internal link clicks > Reconnecting end chat
    internal fun trackReconnectingEndChat(appBrand: Brand) {
        // Passes the fixed status "reconnecting", which trackConnectingStatus never produces. Its
        // statuses are either "connecting" or a brand call prompt.
        TrackingFacade.trackComponentInteraction(
            appBrand,
            "live chat",
            "live chat",
            "",
            "",
            "reconnecting",
            "internal",
            "internal-link-click",
            "end chat",
            "end chat",
            "end chat",
        )
    }
}
