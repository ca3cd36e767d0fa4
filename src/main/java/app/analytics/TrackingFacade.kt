package app.analytics

import com.dorviza.kotlin.core.compose.Brand
import com.dorviza.patientapp.utils.AnalyticsTracker as PatientAppTracker
import com.dorviza.risa.utils.AnalyticsTracker as RisaTracker
import com.dorviza.upadac.utils.AnalyticsTracker as UpadacTracker
import kotlin.jvm.JvmStatic

/**
 * Consolidated tracking facade that routes tracking calls directly to brand-specific
 * AnalyticsTracker implementations based on the provided Brand.
 */
class TrackingFacade {
  companion object {
    /**
     * Tracks a link click/interaction event.
     *
     * @param brand The brand context for tracking.
     * @param screenName The screen being interacted with.
     * @param section1 First section descriptor.
     * @param section2 Second section descriptor.
     * @param section3 Third section descriptor.
     * @param linkType Link type for tracking.
     * @param interactionType Interaction type for tracking.
     * @param linkName Link name for tracking.
     * @param interaction Interaction for tracking.
     */
    @JvmStatic
    fun trackInteraction(
      brand: Brand,
      screenName: String,
      section1: String,
      section2: String,
      section3: String,
      linkType: String,
      interactionType: String,
      linkName: String,
      interaction: String,
    ) {
      // Each brand's tracker names this event differently, but all three take the arguments in
      // this function's parameter order. Every argument is a String, so a swapped position still
      // compiles and only shows up as mislabelled data.
      when (brand) {
        Brand.HUMIRA -> PatientAppTracker
          .trackLinkWithType(screenName, section1, section2, section3, linkType, interactionType, linkName, interaction)
        Brand.SKYRIZI -> RisaTracker
          .trackConfigurableLink(screenName, section1, section2, section3, linkType, interactionType, linkName, interaction)
        Brand.RINVOQ -> UpadacTracker
          .trackInteraction(screenName, section1, section2, section3, linkType, interactionType, linkName, interaction)
      }
    }

    /**
     * Tracks a component-level interaction event.
     *
     * @param brand The brand context for tracking.
     * @param screenName The screen being interacted with.
     * @param section1 First section descriptor.
     * @param section2 Second section descriptor.
     * @param section3 Third section descriptor.
     * @param componentTitle Component title for tracking.
     * @param linkType Link type for tracking.
     * @param interactionType Interaction type for tracking.
     * @param linkName Link name for tracking.
     * @param displayTitle Display title for tracking.
     * @param interaction Interaction for tracking.
     */
    @JvmStatic
    fun trackComponentInteraction(
      brand: Brand,
      screenName: String,
      section1: String,
      section2: String,
      section3: String,
      componentTitle: String,
      linkType: String,
      interactionType: String,
      linkName: String,
      displayTitle: String,
      interaction: String,
    ) {
      // All three trackers take displayTitle before linkName and componentTitle last, which is not
      // this function's parameter order. Keep that positional order when editing these calls.
      when (brand) {
        Brand.HUMIRA -> PatientAppTracker
          .trackLinkWithDisplayTitle(
            screenName, section1, section2, section3, linkType, interactionType, displayTitle, linkName, interaction,
            componentTitle,
          )
        Brand.SKYRIZI -> RisaTracker
          .trackLinkWithTitle(
            screenName, section1, section2, section3, linkType, interactionType, displayTitle, linkName, interaction,
            componentTitle,
          )
        Brand.RINVOQ -> UpadacTracker
          .trackInteractionWithTitle(
            screenName, section1, section2, section3, linkType, interactionType, displayTitle, linkName, interaction,
            componentTitle,
          )
      }
    }

    /**
     * Tracks a full-screen view event.
     *
     * @param brand The brand context for tracking.
     * @param screenName The screen name for tracking.
     * @param section1 First section descriptor for tracking path.
     * @param section2 Second section descriptor for tracking path.
     * @param section3 Third section descriptor for tracking path.
     */
    @JvmStatic
    fun trackScreenView(
      brand: Brand,
      screenName: String,
      section1: String = "",
      section2: String = "",
      section3: String = "",
    ) {
      when (brand) {
        // The HUMIRA tracker takes a fifth argument, passed as an empty string. The other two
        // trackers take only the four screen path values.
        Brand.HUMIRA -> PatientAppTracker
          .trackScreenView(screenName, section1, section2, section3, "")
        Brand.SKYRIZI -> RisaTracker.trackRisaPage(screenName, section1, section2, section3)
        Brand.RINVOQ -> UpadacTracker.trackScreen(screenName, section1, section2, section3)
      }
    }

    /**
     * Tracks an MVA interaction.
     *
     * @param brand The brand context for tracking.
     * @param fullScreenName The full screen name for tracking.
     * @param pageName The page name for tracking.
     * @param interactionType Interaction type for tracking.
     * @param mvaType MVA type for tracking.
     * @param mvaCategory MVA category for tracking.
     * @param mvaTier MVA tier for tracking.
     * @param componentTitle Component title for tracking.
     * @param displayTitle Display title for tracking.
     */
    @JvmStatic
    fun trackMvaClick(
      brand: Brand,
      fullScreenName: String,
      pageName: String,
      interactionType: String,
      mvaType: String = "",
      mvaCategory: String = "",
      mvaTier: String = "",
      componentTitle: String = "",
      displayTitle: String = "",
    ) {
      // All three trackers take componentTitle and displayTitle ahead of the three MVA values,
      // unlike this function's parameter list. Omitted MVA and title values arrive as empty
      // strings.
      when (brand) {
        Brand.HUMIRA -> PatientAppTracker
          .trackVideo(
            fullScreenName, pageName, interactionType, componentTitle, displayTitle, mvaType, mvaCategory, mvaTier,
          )
        Brand.SKYRIZI -> RisaTracker
          .trackMvaInteraction(
            fullScreenName, pageName, interactionType, componentTitle, displayTitle, mvaType, mvaCategory, mvaTier,
          )
        Brand.RINVOQ -> UpadacTracker
          .trackContentInteraction(
            fullScreenName, pageName, interactionType, componentTitle, displayTitle, mvaType, mvaCategory, mvaTier,
          )
      }
    }
    /**
   * Tracks form submission events.
   * Uses form-specific tracking methods to provide form context and categorization.
   *
   * @param brand The brand context for tracking.
   * @param fullScreenName The full screen name for tracking.
   * @param pageName The page name for tracking.
   * @param formName Form name for tracking.
   * @param stepName Form step name for tracking.
   * @param linkType Link type for tracking.
   * @param componentTitle Component title for tracking.
   * @param fieldName Field name for tracking.
   * @param fieldValue Field value for tracking.
   * @param fieldDetails Field details for tracking.
   * @param mvaType MVA type for tracking.
   * @param mvaCategory MVA category for tracking.
   * @param mvaTier MVA tier for tracking.
   * @param formCategory Form category for analytics grouping.
   * @param formSubCategory Form subcategory for analytics grouping.
   */
  @JvmStatic
  fun trackFormSubmit(
      brand: Brand,
      fullScreenName: String,
      pageName: String,
      formName: String,
      stepName: String,
      linkType: String,
      componentTitle: String,
      fieldName: String,
      fieldValue: String,
      fieldDetails: String,
      mvaType: String,
      mvaCategory: String,
      mvaTier: String,
      formCategory: String,
      formSubCategory: String,
  ) {
    // Unlike trackSignUp, the category and subcategory come from the caller rather than being
    // fixed.
    when (brand) {
      Brand.HUMIRA -> PatientAppTracker
        .trackFormWithCategories(
            fullScreenName, pageName, formName, stepName, linkType, componentTitle, fieldName, fieldValue,
            fieldDetails, mvaType, mvaCategory, mvaTier, formCategory, formSubCategory,
        )
      Brand.SKYRIZI -> RisaTracker
        .trackFormEvent(
            fullScreenName, pageName, formName, stepName, linkType, componentTitle, fieldName, fieldValue,
            fieldDetails, mvaType, mvaCategory, mvaTier, formCategory, formSubCategory,
        )
      Brand.RINVOQ -> UpadacTracker
        .trackFormField(
            fullScreenName, pageName, formName, stepName, linkType, componentTitle, fieldName, fieldValue,
            fieldDetails, mvaType, mvaCategory, mvaTier, formCategory, formSubCategory,
        )
    }
  }

  /**
   * Tracks sign-up form interaction under the "registration" / "sign up" form categories.
   *
   * @param brand The brand context for tracking.
   * @param fullScreenName The full screen name for tracking.
   * @param pageName The page name for tracking.
   * @param formName Form name for tracking.
   * @param stepName Form step name for tracking.
   * @param linkType Link type for tracking.
   * @param componentTitle Component title for tracking.
   * @param fieldName Field name for tracking.
   * @param fieldValue Field value for tracking.
   * @param fieldDetails Field details for tracking.
   * @param mvaType MVA type for tracking.
   * @param mvaCategory MVA category for tracking.
   * @param mvaTier MVA tier for tracking.
   * @param linkName Link name for tracking.
   * @param displayTitle Display title for tracking.
   */
  @JvmStatic
  fun trackSignUp(
      brand: Brand,
      fullScreenName: String,
      pageName: String,
      formName: String,
      stepName: String,
      linkType: String,
      componentTitle: String,
      fieldName: String,
      fieldValue: String,
      fieldDetails: String,
      mvaType: String,
      mvaCategory: String,
      mvaTier: String,
      linkName: String,
      displayTitle: String,
  ) {
    // Sign-up is a form event with the category fixed to "registration" and the subcategory to
    // "sign up". For HUMIRA and RINVOQ this is the same call trackFormSubmit makes, with those two
    // values fixed, and linkName and displayTitle are not passed on.
    when (brand) {
      Brand.HUMIRA -> PatientAppTracker
        .trackFormWithCategories(
            fullScreenName, pageName, formName, stepName, linkType, componentTitle, fieldName, fieldValue,
            fieldDetails, mvaType, mvaCategory, mvaTier, "registration", "sign up",
        )
      // Only this tracker receives linkName and displayTitle, placed ahead of the two fixed
      // category values.
      Brand.SKYRIZI -> RisaTracker
        .trackFormLink(
            fullScreenName, pageName, formName, stepName, linkType, componentTitle, fieldName, fieldValue,
            fieldDetails, mvaType, mvaCategory, mvaTier, linkName, displayTitle, "registration", "sign up",
        )
      Brand.RINVOQ -> UpadacTracker
        .trackFormField(
            fullScreenName, pageName, formName, stepName, linkType, componentTitle, fieldName, fieldValue,
            fieldDetails, mvaType, mvaCategory, mvaTier, "registration", "sign up",
        )
    }
  }

  /**
     * Builds a full screen name string for tracking based on brand-specific formatting rules.
     *
     * @param brand The brand context for tracking
     * @param screenName The main screen name
     * @param section1 First section descriptor (optional)
     * @param section2 Second section descriptor (optional)
     * @param section3 Third section descriptor (optional)
     * @return Formatted full screen name string for tracking
     */
  @JvmStatic
  fun buildFullScreenName(
      brand: Brand,
      screenName: String,
      section1: String = "",
      section2: String = "",
      section3: String = "",
    ): String =
      when (brand) {
        // This when supplies the return value and has no else branch, so a Brand value without a
        // branch here stops compilation. Each tracker applies its own joining rules to the four
        // parts.
        Brand.HUMIRA -> PatientAppTracker
          .buildCategoryPath(section1, section2, section3, screenName)
        Brand.SKYRIZI -> RisaTracker
          .buildPagePath(screenName, section1, section2, section3)
        Brand.RINVOQ -> UpadacTracker
          .buildPagePath(screenName, section1, section2, section3)
      }
  }
}
