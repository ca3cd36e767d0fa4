package app.accessibility2

import android.view.View
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper

/**
 * TalkBack set-up of a risa home card (CardAdapter): the card logo is skipped, the header is a
 * heading, the body keeps its own text and the arrow, the card's secondary action, is announced
 * as a button with the description the adapter builds (the card's string followed by the shared
 * secondary-action string). Layouts that lack one of the views pass null for it.
 */
class RisaHomeCardAdapterAccessibility {
    companion object {
        fun setupCardAccessibility(logo: View?, header: View?, body: View?, arrow: View?, description: String?) {
            logo?.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            header?.let { AccessibilityHelper.markAsHeading(it) }
            body?.let { AccessibilityHelper.setAccessibilityImportance(it, true) }
            arrow?.let {
                AccessibilityHelper.setDescription(it, description)
                AccessibilityHelper.markAsButton(it)
            }
        }
    }
}
