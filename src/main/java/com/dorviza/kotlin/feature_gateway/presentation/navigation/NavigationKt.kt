/*
 * Builds the app's navigation graph with the gateway screen as the start destination and two web
 * routes, ISI and PI, that take the same four path arguments and render through the same
 * WebScreen. The values passed to AppNavHost go only to the gateway screen. A web route must carry
 * its segments in the order appBrand, resInt, url, loadFromAsset, matching the placeholders and
 * webScreenArguments.
 */
package com.dorviza.kotlin.feature_gateway.presentation.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.dorviza.kotlin.core.compose.Brand
import com.dorviza.kotlin.feature_gateway.presentation.GatewayScreen
import com.dorviza.kotlin.feature_gateway.presentation.WebViewScreen

/**
 * Composable function that represents the navigation host for the app.
 *
 * @param appBrand The brand of the app.
 * @param showNavBar Passed on to the gateway screen.
 * @param showNavBarHumira Passed on to the gateway screen.
 * @param showNavBarStelara Passed on to the gateway screen.
 */
@Composable
fun AppNavHost(
    appBrand: Brand,
    reminderId: Int,
    doseMissedForThisDay: Int,
    tagMoveToMenu: Int
) {
    // Remembered across recompositions; this one controller is handed to every destination so each
    // can navigate.
    val navController = rememberNavController()

    NavHost(
        navController = navController,
        startDestination = AppScreen.GatewayScreen.route
    ) {
        // Gateway Screen
        composable(route = AppScreen.GatewayScreen.route) {
            GatewayScreen(
                navController = navController,
                appBrand = appBrand,
                reminderId = reminderId,
                doseMissedForThisDay = doseMissedForThisDay,
                tagMoveToMenu = tagMoveToMenu
            )
        }

        // ISI Web Screen
        composable(
            route = AppScreen.IsiWebScreen.route + "/{appBrand}/{resInt}/{url}/{loadFromAsset}",
            arguments = webScreenArguments()
        ) { navBackStackEntry ->
            WebScreen(navController = navController, navBackStackEntry = navBackStackEntry)
        }

        // PI Web Screen
        composable(
            route = AppScreen.PiWebScreen.route + "/{appBrand}/{resInt}/{url}/{loadFromAsset}",
            arguments = webScreenArguments()
        ) { navBackStackEntry ->
            WebScreen(navController = navController, navBackStackEntry = navBackStackEntry)
        }
    }
}

@Composable
private fun WebScreen(navController: NavHostController, navBackStackEntry: NavBackStackEntry) {
    // Fallbacks apply only when a value is absent: brand HUMIRA, url empty, isChanged false.
    // Brand.valueOf throws if the segment is not an exact Brand constant name. Bundle.getInt
    // returns 0 for a missing key, so titleRes is null only when arguments itself is null.
    WebViewScreen(
        navController = navController,
        appBrand = navBackStackEntry.arguments?.getString("appBrand")?.let { Brand.valueOf(it) }
            ?: Brand.HUMIRA,
        titleRes = navBackStackEntry.arguments?.getInt("resInt"),
        url = navBackStackEntry.arguments?.getString("url") ?: "",
        isChanged = navBackStackEntry.arguments?.getBoolean("loadFromAsset") ?: false
    )
}

/**
 * Shared by both web routes, so a change here changes both.
 */
private fun webScreenArguments(): List<NamedNavArgument> = listOf(
    navArgument("appBrand") {
        type = NavType.StringType
        // Must equal a Brand constant name so that valueOf in WebScreen accepts it.
        defaultValue = "HUMIRA"
    },
    navArgument("resInt") {
        // No default is set, so the route must always supply an integer here.
        type = NavType.IntType
    },
    navArgument("url") {
        type = NavType.StringType
    },
    navArgument("loadFromAsset") {
        type = NavType.BoolType
    }
)
