/*
 * Holds the selected brand in Compose-observable state, starting from a fixed default, and
 * setAppBrand overwrites it; Hilt builds instances through the argument-free injected constructor.
 */
package com.dorviza.kotlin.feature_view_savings_card_activity

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.dorviza.kotlin.core.compose.Brand
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SavingsCardActivityViewModel @Inject constructor() : ViewModel() {

    private val appBrand: MutableState<Brand> = mutableStateOf(Brand.HUMIRA)

    fun setAppBrand(appBrand: Brand) {
        this.appBrand.value = appBrand
    }
}
