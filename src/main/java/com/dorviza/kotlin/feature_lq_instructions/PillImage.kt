/*
 * Maps the image names used in the instruction content to drawable resources. findImageResId
 * checks every entry for an exact, case-sensitive name match and returns -1 when none matches.
 */
package com.dorviza.kotlin.feature_lq_instructions

import androidx.annotation.DrawableRes
import com.dorviza.patientapp.R

enum class PillImage(
    private val imageFileName: String,
    @param:DrawableRes private val imageResId: Int,
) {
    PILL1_IMAGE("pill1", R.drawable.pill1),
    PILL2_IMAGE("pill2", R.drawable.pill2),
    PILL3_IMAGE("pill3", R.drawable.pill3),
    PILL4_IMAGE("pill4", R.drawable.pill4),
    PILL5_IMAGE("pill5", R.drawable.pill5),
    PILL6_IMAGE("pill6", R.drawable.pill6),
    PILL7_IMAGE("pill7", R.drawable.pill7),
    PILL8_IMAGE("pill8", R.drawable.pill8);

    companion object {
        @JvmStatic
        fun findImageResId(imageFileName: String): Int =
            entries.firstOrNull { it.imageFileName == imageFileName }?.imageResId ?: -1
    }
}
