package app.analytics

import com.dorviza.kotlin.core.compose.Brand

object ChatTracking {
    /**
     * Sends the page region "live chat" for every chat screen. hideIsi only swaps the sub-headline:
     * true sends an empty string and false sends "isi". The hub category is always empty.
     */
    internal fun trackScreenEvent(appBrand: Brand, screenName: String, hideIsi: Boolean = false) {
        TrackingFacade.trackScreenViewEvent(
            eventBrand = appBrand,
            eventScreenName = screenName,
            eventPageRegion = "live chat",
            eventSubHeadline = if (hideIsi) "" else "isi",
            eventHubCategory = "",
        )
    }

    // Event: Modal > End Chat
    internal fun trackEndChatModal(appBrand: Brand) {
        // This and the try-again modal share the headline "are you sure?", so only the three CTA
        // fields tell the two buttons apart in reports.
        TrackingFacade.trackComponentEvent(
            appBrand,
            eventPageName = "live chat",
            eventScreenName = "live chat",
            eventArticleId = "",
            eventTherapeuticArea = "",
            eventContextHeadline = "are you sure?",
            eventInteractionType = "internal",
            eventLinkModuleName = "modal",
            eventCallToAction = "end chat",
            eventCtaPage = "end chat",
            eventCtaName = "end chat",
        )
    }

    // Event: Modal > Try again
    internal fun trackTryAgainModal(appBrand: Brand) {
        TrackingFacade.trackComponentEvent(
            appBrand,
            eventPageName = "live chat",
            eventScreenName = "live chat",
            eventArticleId = "",
            eventTherapeuticArea = "",
            eventContextHeadline = "are you sure?",
            eventInteractionType = "internal",
            eventLinkModuleName = "modal",
            eventCallToAction = "try again",
            eventCtaPage = "try again",
            eventCtaName = "try again",
        )
    }

    // Event: Modal > Cancel Consent
    internal fun trackCancelConsent(appBrand: Brand) {
        // The consent modal events (cancel, continue, links) share page "consent", article id "isi"
        // and headline "attention". Keep them in step so they group together.
        TrackingFacade.trackComponentEvent(
            appBrand,
            eventPageName = "consent",
            eventScreenName = "live chat",
            eventArticleId = "isi",
            eventTherapeuticArea = "",
            eventContextHeadline = "attention",
            eventInteractionType = "internal",
            eventLinkModuleName = "modal",
            eventCallToAction = "cancel",
            eventCtaPage = "cancel",
            eventCtaName = "cancel",
        )
    }

    // Event: Modal > Continue Consent
    internal fun trackContinueConsent(appBrand: Brand) {
        TrackingFacade.trackComponentEvent(
            appBrand,
            eventPageName = "consent",
            eventScreenName = "live chat",
            eventArticleId = "isi",
            eventTherapeuticArea = "",
            eventContextHeadline = "attention",
            eventInteractionType = "internal",
            eventLinkModuleName = "modal",
            eventCallToAction = "continue",
            eventCtaPage = "continue",
            eventCtaName = "continue",
        )
    }

    // Event: Modal > Chat Consent Links
    internal fun trackConsentLink(appBrand: Brand, linkName: String) {
        // linkName goes unchanged into all three CTA fields. It is not lowercased, unlike the bubble
        // text in trackChatBubbleClick.
        TrackingFacade.trackComponentEvent(
            appBrand,
            eventPageName = "consent",
            eventScreenName = "live chat",
            eventArticleId = "isi",
            eventTherapeuticArea = "",
            eventContextHeadline = "attention",
            eventInteractionType = "internal",
            eventLinkModuleName = "modal",
            eventCallToAction = linkName,
            eventCtaPage = linkName,
            eventCtaName = linkName,
        )
    }

    // Event: Internal link clicks > Chat bubble selection
    internal fun trackChatBubbleClick(appBrand: Brand, bubbleMessage: String) {
        // Lowercasing keeps differently cased bubble text in one bucket, for example "Refill Help"
        // becomes "refill help". An empty message falls back to "chat bubble" so no event goes out
        // with a blank headline and CTA.
        val destination = if (bubbleMessage.isNotEmpty()) bubbleMessage.lowercase() else "chat bubble"
        // The same derived value fills the context headline and all three CTA fields.
        TrackingFacade.trackComponentEvent(
            appBrand,
            eventPageName = "live chat",
            eventScreenName = "live chat",
            eventArticleId = "",
            eventTherapeuticArea = "",
            eventContextHeadline = destination,
            eventInteractionType = "internal",
            eventLinkModuleName = "internal-link-click",
            eventCallToAction = destination,
            eventCtaPage = destination,
            eventCtaName = destination,
        )
    }

    // Event: Internal link clicks > End chat on connection issue
    internal fun trackConnectionIssueEndChat(appBrand: Brand) {
        TrackingFacade.trackComponentEvent(
            appBrand,
            eventPageName = "live chat",
            eventScreenName = "live chat",
            eventArticleId = "",
            eventTherapeuticArea = "",
            eventContextHeadline = "there is a connection issue",
            eventInteractionType = "internal",
            eventLinkModuleName = "internal-link-click",
            eventCallToAction = "end chat",
            eventCtaPage = "end chat",
            eventCtaName = "end chat",
        )
    }

    // Event: Internal link clicks > Try again on connection issue
    internal fun trackConnectionIssueTryAgain(appBrand: Brand) {
        TrackingFacade.trackComponentEvent(
            appBrand,
            eventPageName = "live chat",
            eventScreenName = "live chat",
            eventArticleId = "",
            eventTherapeuticArea = "",
            eventContextHeadline = "there is a connection issue",
            eventInteractionType = "internal",
            eventLinkModuleName = "internal-link-click",
            eventCallToAction = "try again",
            eventCtaPage = "try again",
            eventCtaName = "try again",
        )
    }

    // Event: Internal link clicks > Decline before starting chat
    internal fun trackSafetyDecline(appBrand: Brand) {
        // The decline and start-chat events share page "consent" and headline "important safety
        // information". Only the CTA fields differ.
        TrackingFacade.trackComponentEvent(
            appBrand,
            eventPageName = "consent",
            eventScreenName = "live chat",
            eventArticleId = "isi",
            eventTherapeuticArea = "",
            eventContextHeadline = "important safety information",
            eventInteractionType = "internal",
            eventLinkModuleName = "internal-link-click",
            eventCallToAction = "decline",
            eventCtaPage = "decline",
            eventCtaName = "decline",
        )
    }

    // Event: Internal link clicks > Start chat after consent
    internal fun trackSafetyStartChat(appBrand: Brand) {
        TrackingFacade.trackComponentEvent(
            appBrand,
            eventPageName = "consent",
            eventScreenName = "live chat",
            eventArticleId = "isi",
            eventTherapeuticArea = "",
            eventContextHeadline = "important safety information",
            eventInteractionType = "internal",
            eventLinkModuleName = "internal-link-click",
            eventCallToAction = "start chat",
            eventCtaPage = "start chat",
            eventCtaName = "start chat",
        )
    }

    // Event: Internal link clicks > Acknowledge safety information
    internal fun trackSafetyAcknowledge(appBrand: Brand) {
        // The page name "acknowledgement" keeps this apart from the consent-page decline/start events,
        // even though the headline is the same.
        TrackingFacade.trackComponentEvent(
            appBrand,
            eventPageName = "acknowledgement",
            eventScreenName = "live chat",
            eventArticleId = "isi",
            eventTherapeuticArea = "",
            eventContextHeadline = "important safety information",
            eventInteractionType = "internal",
            eventLinkModuleName = "internal-link-click",
            eventCallToAction = "acknowledge",
            eventCtaPage = "acknowledge",
            eventCtaName = "acknowledge",
        )
    }

    // Event: Internal link clicks > Close chat after end
    internal fun trackChatEndedCloseChat(appBrand: Brand, lastMessage: String) {
        // Branches are checked in order and the first match wins, so a message containing both phrases
        // reports "please try later". Matching ignores the case of lastMessage because it is
        // lowercased and the phrases are lowercase. Empty or unmatched text reports "chat ended".
        val status = when {
            lastMessage.lowercase().contains("please try later") -> "please try later"
            // This list of phrases must stay identical to the one in trackChatEndedStartNew, so close
            // and start-new events report the same status for the same message.
            lastMessage.lowercase().contains("chat ended from lost connection") -> "chat ended from lost connection"
            else -> "chat ended"
        }
        TrackingFacade.trackComponentEvent(
            appBrand,
            eventPageName = "live chat",
            eventScreenName = "live chat",
            eventArticleId = "",
            eventTherapeuticArea = "",
            eventContextHeadline = status,
            eventInteractionType = "internal",
            eventLinkModuleName = "internal-link-click",
            eventCallToAction = "close chat",
            eventCtaPage = "close chat",
            eventCtaName = "close chat",
        )
    }

    // Event: Internal link clicks > End chat link in live chat
    internal fun trackEndChatLink(appBrand: Brand) {
        TrackingFacade.trackComponentEvent(
            appBrand,
            eventPageName = "live chat",
            eventScreenName = "live chat",
            eventArticleId = "",
            eventTherapeuticArea = "",
            eventContextHeadline = "chat",
            eventInteractionType = "internal",
            eventLinkModuleName = "internal-link-click",
            eventCallToAction = "end chat",
            eventCtaPage = "end chat",
            eventCtaName = "end chat",
        )
    }

    // Event: Internal link clicks > Connecting status end chat
    internal fun trackConnectingStatus(appBrand: Brand, isConnecting: Boolean) {
        // When isConnecting is true the status is "connecting" for every brand. Only the
        // non-connecting case depends on the brand.
        val status = if (isConnecting) {
            "connecting"
        } else {
            // This `when` is used as a value and has no else branch, so it must cover every Brand
            // value. Adding a Brand stops this from compiling until a status is added here and in
            // trackBrandCallLink.
            when (appBrand) {
                Brand.HUMIRA -> "please call humira complete"
                Brand.SKYRIZI -> "please call skyrizi complete"
                Brand.RINVOQ -> "please call rinvoq complete"
            }
        }
        TrackingFacade.trackComponentEvent(
            appBrand,
            eventPageName = "live chat",
            eventScreenName = "live chat",
            eventArticleId = "",
            eventTherapeuticArea = "",
            eventContextHeadline = status,
            eventInteractionType = "internal",
            eventLinkModuleName = "internal-link-click",
            eventCallToAction = "end chat",
            eventCtaPage = "end chat",
            eventCtaName = "end chat",
        )
    }

    // Event: Internal link clicks > Brand call link
    internal fun trackBrandCallLink(appBrand: Brand, linkName: String) {
        // This must produce the same per-brand text as the non-connecting branch of
        // trackConnectingStatus, so both events report a matching headline.
        val status = when (appBrand) {
            Brand.HUMIRA -> "please call humira complete"
            Brand.SKYRIZI -> "please call skyrizi complete"
            Brand.RINVOQ -> "please call rinvoq complete"
        }
        TrackingFacade.trackComponentEvent(
            appBrand,
            eventPageName = "live chat",
            eventScreenName = "live chat",
            eventArticleId = "",
            eventTherapeuticArea = "",
            eventContextHeadline = status,
            eventInteractionType = "internal",
            eventLinkModuleName = "internal-link-click",
            eventCallToAction = linkName,
            eventCtaPage = linkName,
            eventCtaName = linkName,
        )
    }

    // Event: Internal link clicks > Send message button
    internal fun trackSendLink(appBrand: Brand) {
        TrackingFacade.trackComponentEvent(
            appBrand,
            eventPageName = "live chat",
            eventScreenName = "live chat",
            eventArticleId = "",
            eventTherapeuticArea = "",
            eventContextHeadline = "chat",
            eventInteractionType = "internal",
            eventLinkModuleName = "internal-link-click",
            eventCallToAction = "send",
            eventCtaPage = "send",
            eventCtaName = "send",
        )
    }

    // Event: Internal link clicks > Start new chat after end
    internal fun trackChatEndedStartNew(appBrand: Brand, lastMessage: String) {
        // This must stay identical to the matching in trackChatEndedCloseChat: first match wins, case
        // is ignored, and unmatched text reports "chat ended".
        val status = when {
            lastMessage.lowercase().contains("please try later") -> "please try later"
            lastMessage.lowercase().contains("chat ended from lost connection") -> "chat ended from lost connection"
            else -> "chat ended"
        }
        TrackingFacade.trackComponentEvent(
            appBrand,
            eventPageName = "live chat",
            eventScreenName = "live chat",
            eventArticleId = "",
            eventTherapeuticArea = "",
            eventContextHeadline = status,
            eventInteractionType = "internal",
            eventLinkModuleName = "internal-link-click",
            eventCallToAction = "start new chat",
            eventCtaPage = "start new chat",
            eventCtaName = "start new chat",
        )
    }

    // Event: Modal > Chat now
    internal fun trackHomeChatNow(appBrand: Brand) {
        // The home modal events send an empty screen name and page "home", unlike the chat events. All
        // four share the same headline and differ only in the CTA.
        TrackingFacade.trackComponentEvent(
            appBrand,
            eventPageName = "home",
            eventScreenName = "",
            eventArticleId = "",
            eventTherapeuticArea = "",
            eventContextHeadline = "live chat now available 24/7",
            eventInteractionType = "internal",
            eventLinkModuleName = "modal",
            eventCallToAction = "chat now",
            eventCtaPage = "chat now",
            eventCtaName = "chat now",
        )
    }

    // Event: Modal > Close
    internal fun trackHomeClose(appBrand: Brand) {
        TrackingFacade.trackComponentEvent(
            appBrand,
            eventPageName = "home",
            eventScreenName = "",
            eventArticleId = "",
            eventTherapeuticArea = "",
            eventContextHeadline = "live chat now available 24/7",
            eventInteractionType = "internal",
            eventLinkModuleName = "modal",
            eventCallToAction = "close",
            eventCtaPage = "close",
            eventCtaName = "close",
        )
    }

    // Event: Modal > Dismiss
    internal fun trackHomeDismiss(appBrand: Brand) {
        TrackingFacade.trackComponentEvent(
            appBrand,
            eventPageName = "home",
            eventScreenName = "",
            eventArticleId = "",
            eventTherapeuticArea = "",
            eventContextHeadline = "live chat now available 24/7",
            eventInteractionType = "internal",
            eventLinkModuleName = "modal",
            eventCallToAction = "dismiss",
            eventCtaPage = "dismiss",
            eventCtaName = "dismiss",
        )
    }

    // Event: Modal > Live chat resources
    internal fun trackHomeResources(appBrand: Brand) {
        TrackingFacade.trackComponentEvent(
            appBrand,
            eventPageName = "home",
            eventScreenName = "",
            eventArticleId = "",
            eventTherapeuticArea = "",
            eventContextHeadline = "live chat now available 24/7",
            eventInteractionType = "internal",
            eventLinkModuleName = "modal",
            eventCallToAction = "resources",
            eventCtaPage = "resources",
            eventCtaName = "resources",
        )
    }

    // Event: Internal link clicks > Please try later end chat
    internal fun trackPleaseTryLaterEndChat(appBrand: Brand) {
        // The headline here is the fixed "please try later", not one derived from the last message as
        // in the chat-ended events.
        TrackingFacade.trackComponentEvent(
            appBrand,
            eventPageName = "live chat",
            eventScreenName = "live chat",
            eventArticleId = "",
            eventTherapeuticArea = "",
            eventContextHeadline = "please try later",
            eventInteractionType = "internal",
            eventLinkModuleName = "internal-link-click",
            eventCallToAction = "end chat",
            eventCtaPage = "end chat",
            eventCtaName = "end chat",
        )
    }

    // Event: Internal link clicks > Please try later try again
    internal fun trackPleaseTryLaterTryAgain(appBrand: Brand) {
        TrackingFacade.trackComponentEvent(
            appBrand,
            eventPageName = "live chat",
            eventScreenName = "live chat",
            eventArticleId = "",
            eventTherapeuticArea = "",
            eventContextHeadline = "please try later",
            eventInteractionType = "internal",
            eventLinkModuleName = "internal-link-click",
            eventCallToAction = "try again",
            eventCtaPage = "try again",
            eventCtaName = "try again",
        )
    }

    // Event: Modal > Ready to leave
    internal fun trackReadyToLeaveEndChat(appBrand: Brand) {
        // This shares "end chat" CTA values with trackEndChatModal and trackEndChatLink. The headline
        // "ready to leave?" is what separates it.
        TrackingFacade.trackComponentEvent(
            appBrand,
            eventPageName = "live chat",
            eventScreenName = "live chat",
            eventArticleId = "",
            eventTherapeuticArea = "",
            eventContextHeadline = "ready to leave?",
            eventInteractionType = "internal",
            eventLinkModuleName = "modal",
            eventCallToAction = "end chat",
            eventCtaPage = "end chat",
            eventCtaName = "end chat",
        )
    }

    // Event: Modal > Keep chatting
    internal fun trackReadyToLeaveKeepChatting(appBrand: Brand) {
        TrackingFacade.trackComponentEvent(
            appBrand,
            eventPageName = "live chat",
            eventScreenName = "live chat",
            eventArticleId = "",
            eventTherapeuticArea = "",
            eventContextHeadline = "ready to leave?",
            eventInteractionType = "internal",
            eventLinkModuleName = "modal",
            eventCallToAction = "keep chatting",
            eventCtaPage = "keep chatting",
            eventCtaName = "keep chatting",
        )
    }

    // Event: Internal link clicks > Reconnecting end chat
    internal fun trackReconnectingEndChat(appBrand: Brand) {
        TrackingFacade.trackComponentEvent(
            appBrand,
            eventPageName = "live chat",
            eventScreenName = "live chat",
            eventArticleId = "",
            eventTherapeuticArea = "",
            eventContextHeadline = "reconnecting",
            eventInteractionType = "internal",
            eventLinkModuleName = "internal-link-click",
            eventCallToAction = "end chat",
            eventCtaPage = "end chat",
            eventCtaName = "end chat",
        )
    }
}
