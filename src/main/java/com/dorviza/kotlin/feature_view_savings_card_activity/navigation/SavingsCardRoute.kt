/*
 * Closed set of routes, each carrying the string that NavHost destinations register and start
 * under.
 */
package com.dorviza.kotlin.feature_view_savings_card_activity.navigation

sealed class SavingsCardRoute(val route: String) {
    object HowToUseRoute: SavingsCardRoute("how_to_use")
    object MainScreenRoute : SavingsCardRoute("main_screen")
}
