/*
 * Shows the savings card main screen for one brand inside a Compose NavHost whose graph has a
 * single destination, the main screen route, which is also where navigation starts. It is built
 * like the how-to-use host, differing only in route and screen.
 */
package com.dorviza.kotlin.feature_view_savings_card_activity.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.dorviza.kotlin.core.compose.Brand
import com.dorviza.kotlin.feature_view_savings_card_activity.ViewSavingsCardScreen

@Composable
fun ViewSavingsCardActivity(appBrand: Brand) {
    val navController = rememberNavController()
    val initialRoute = SavingsCardRoute.MainScreenRoute.route
    // Keyed on appBrand: the same brand reuses the lambda across recompositions, and a new brand
    // produces a fresh one.
    val navigationBuilder = remember<NavGraphBuilder.() -> Unit>(appBrand) {
        {
            addMainScreenDestination(appBrand, this)
        }
    }
    NavHost(
        navController = navController,
        startDestination = initialRoute,
        builder = navigationBuilder
    )
}

/**
 * Adds only the main screen route, rendering ViewSavingsCardScreen with the brand captured when
 * the builder was created.
 */
private fun addMainScreenDestination(
    appBrand: Brand,
    navGraphBuilder: NavGraphBuilder
) = navGraphBuilder.apply {
    composable(SavingsCardRoute.MainScreenRoute.route) {
        ViewSavingsCardScreen(appBrand)
    }
}
