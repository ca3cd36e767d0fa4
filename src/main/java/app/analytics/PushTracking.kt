package app.analytics

import com.dorviza.kotlin.core.compose.Brand

/**
 * Push notification tracking facade that routes tracking calls to brand-specific
 * analytics through [TrackingFacade].
 */
class PushTracking {
  companion object {
    /**
     * Track live chat push notification interaction for the specified brand.
     *
     * @param appBrand The brand context for tracking.
     */
    fun trackLiveChatPush(appBrand: Brand) {
      // The brand is written into the screen name itself. With no else branch, a new Brand value
      // fails to compile until it is given a string here.
      val view =
        when (appBrand) {
          Brand.HUMIRA -> "push notification: humira - live chat"
          Brand.SKYRIZI -> "push notification: skyrizi - live chat"
          Brand.RINVOQ -> "push notification: rinvoq - live chat"
        }

      // All section and type fields are empty; only linkName and interaction carry "live chat".
      TrackingFacade.trackInteraction(
          brand = appBrand,
          screenName = view,
          section1 = "",
          section2 = "",
          section3 = "",
          linkType = "",
          interactionType = "",
          linkName = "live chat",
          interaction = "live chat",
      )
    }
  }
}
