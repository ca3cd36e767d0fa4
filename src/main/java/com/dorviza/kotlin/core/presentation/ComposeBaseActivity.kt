/*
 * Picks the activity theme from a brand name passed in the launching intent, so every subclass
 * starts with the matching brand style.
 */
package com.dorviza.kotlin.core.presentation

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import com.dorviza.kotlin.core.R
import com.dorviza.kotlin.core.compose.Brand
import dagger.hilt.android.AndroidEntryPoint

@StabilityInferred(parameters = 1)
@AndroidEntryPoint
open class ComposeBaseActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra falls back to HUMIRA; a string that names no Brand constant makes
        // valueOf throw IllegalArgumentException.
        val brand = intent.getStringExtra(BRAND_EXTRA)?.let {
            Brand.valueOf(it)
        } ?: Brand.HUMIRA

        when (brand) {
            Brand.HUMIRA -> setTheme(R.style.AppThemeHumira)
            Brand.SKYRIZI -> setTheme(R.style.AppThemeSkyrizi)
            Brand.RINVOQ -> setTheme(R.style.AppThemeRinvoq)
        }
    }

    companion object {
        const val BRAND_EXTRA = "app_brand"
    }
}
