@file:JvmName("InjectorIconAccessibility")

package app.accessibility

import android.content.Context
import android.widget.ImageView
import com.dorviza.patientapp.R

/**
 * Sets the contentDescription of the pen and syringe injector images.
 *
 * @param mContext Context for string resources
 * @param mPenView ImageView showing the pen injector
 * @param mSyringeView ImageView showing the syringe injector
 * @param isPenVisible selects which pair of descriptions is applied
 */
fun setIconDescriptions(
    mContext: Context,
    mPenView: ImageView,
    mSyringeView: ImageView,
    isPenVisible: Boolean
) {
    // Both images always get a description. The flag only chooses which pair of strings is
    // applied.
    if (isPenVisible) {
        mPenView.contentDescription = mContext.getString(R.string.inject_using_pen)
        mSyringeView.contentDescription = mContext.getString(R.string.inject_using_syringe)
    } else {
        mPenView.contentDescription = mContext.getString(R.string.pen_view_syringe_visible)
        mSyringeView.contentDescription = mContext.getString(R.string.syringe_view_syringe_visible)
    }
}
