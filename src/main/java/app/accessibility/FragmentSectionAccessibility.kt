/*
 * Announces the first invalid of two form sections inside a fragment's view to accessibility
 * services. announceValidation checks the first section, and checks the second only when the first
 * passes. At most one section gets a new description, a focus event and a posted scroll to the top
 * of the R.id.scroll view, which the two private helpers perform. All views are looked up by id on
 * each call, so the view passed in must hold R.id.scroll, sectionOne and sectionTwo.
 */
package app.accessibility

import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import com.dorviza.kotlin.core.utils.accessibility.setDescription
import com.dorviza.patientapp.R

class FragmentSectionAccessibility {
    companion object {

        // Posted to the scroll view so the fragment returns to the top when a
        // section error is announced.

        private fun scrollSectionToTopForFirst(mFragmentView: View) {
            mFragmentView.findViewById<NestedScrollView>(R.id.scroll).scrollTo(0, 0)
        }

        private fun scrollSectionToTopForSecond(mFragmentView: View) {
            mFragmentView.findViewById<NestedScrollView>(R.id.scroll).scrollTo(0, 0)
        }

        fun announceValidation(isFirstSectionValid: Boolean, isSecondSectionValid: Boolean, mFragmentView: View) {
            if (isFirstSectionValid.not()) {
                // The scroll is posted, so it runs on a later pass of the main looper, after the
                // description below is set and the focus event is sent.
                mFragmentView.findViewById<NestedScrollView>(R.id.scroll).post { scrollSectionToTopForFirst(mFragmentView) }
                mFragmentView.findViewById<View>(R.id.sectionOne).setDescription(
                    mFragmentView.context.getString(R.string.section_1_quality_measure) +
                        mFragmentView.context.getString(R.string.section_error_hint)
                )
                mFragmentView.findViewById<LinearLayout>(R.id.sectionOne).sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            } else if (isSecondSectionValid.not()) {
                mFragmentView.findViewById<NestedScrollView>(R.id.scroll).post { scrollSectionToTopForSecond(mFragmentView) }
                mFragmentView.findViewById<View>(R.id.sectionTwo).setDescription(
                    mFragmentView.context.getString(R.string.section_2_quality_measure) +
                        mFragmentView.context.getString(R.string.section_error_hint)
                )
                mFragmentView.findViewById<LinearLayout>(R.id.sectionTwo).sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            }
        }
    }
}
