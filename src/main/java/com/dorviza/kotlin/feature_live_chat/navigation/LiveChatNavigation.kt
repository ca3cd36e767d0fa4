/*
 * Builds the live chat navigation graph: a NavHost that opens on the start-chat destination and
 * also holds two web-view destinations. The start-chat screen gets the brand and both flags
 * directly from this composable. The two web destinations instead carry brand, title resource, url
 * and asset flag as route path segments. They share one argument list and one entry composable,
 * which reads those values back from the back stack entry and passes them to WebViewScreen.
 */
package com.dorviza.kotlin.feature_live_chat.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.dorviza.kotlin.core.compose.Brand
import com.dorviza.kotlin.feature_gateway.presentation.WebViewScreen
import com.dorviza.kotlin.feature_live_chat.navigation.StartChatScreen

@Composable
fun LiveChatNavigation(
    appBrand: Brand,
    isStartChatEnabled : Boolean = false,
    isReconnectEnabled: Boolean,
) {
    // Remembered across recompositions and handed to every destination so each can navigate within
    // this one graph.
    val navController = rememberNavController()
    NavHost(
        navController,
        startDestination = LiveChatScreen.StartChatScreen.route
    ) {
        startChatScreen(
            navController,
            appBrand,
            isStartChatEnabled = isStartChatEnabled,
            isReconnectEnabled = isReconnectEnabled
        )
        isiWeb(navController)
        piWeb(navController)
    }
}

private fun NavGraphBuilder.startChatScreen(
    navController: NavHostController,
    appBrand: Brand,
    isStartChatEnabled : Boolean,
    isReconnectEnabled: Boolean,
) {
    composable(
        route = LiveChatScreen.StartChatScreen.route
    ) {
        StartChatScreen(
            navController,
            appBrand,
            isStartChatEnabled = isStartChatEnabled,
            isReconnectEnabled = isReconnectEnabled
        )
    }
}

/**
 * isiWeb navigation screen
 */
private fun NavGraphBuilder.isiWeb(
    navController: NavHostController
) {
    // The placeholder names must match those declared in navArguments(). LiveChatScreen.buildRoute
    // appends arguments in call order, so callers must pass brand, resource, url and flag in that
    // order.
    composable(
        route = LiveChatScreen.IsiWebScreen.route + "/{appBrand}/{resInt}/{url}/{loadFromAsset}",
        arguments = navArguments()
    ) { backStackEntry ->
        WebScreenEntry(navController, backStackEntry)
    }
}

private fun NavGraphBuilder.piWeb(
    navController: NavHostController
) {
    composable(
        route = LiveChatScreen.PiWebScreen.route + "/{appBrand}/{resInt}/{url}/{loadFromAsset}",
        arguments = navArguments()
    ) { backStackEntry ->
        WebScreenEntry(navController, backStackEntry)
    }
}

@Composable
private fun WebScreenEntry(
    navController: NavHostController,
    navBackStackEntry: NavBackStackEntry
){
    val url = navBackStackEntry.arguments?.getString("url") ?: ""
    // An absent brand falls back to HUMIRA, but Brand.valueOf throws IllegalArgumentException for
    // a string that names no Brand constant.
    val appBrand = navBackStackEntry.arguments?.getString("appBrand")
        ?.let{ Brand.valueOf(it) } ?: Brand.HUMIRA
    // Bundle.getInt yields 0 when the key is missing, so this is null only when the entry has no
    // arguments bundle.
    val resInt = navBackStackEntry.arguments?.getInt("resInt")
    val loadFromAsset = navBackStackEntry.arguments?.getBoolean("loadFromAsset") ?: false

    WebViewScreen(
        navController = navController,
        appBrand =  appBrand,
        titleRes = resInt,
        url = url,
        isChanged = loadFromAsset,
    )
}

/**
 * Only appBrand has a default, so the other three segments must always be supplied in the route.
 */
private fun navArguments() : List<NamedNavArgument> = listOf(
    navArgument("appBrand") {
        type = NavType.StringType
        defaultValue = Brand.HUMIRA.name
    },
    navArgument("resInt") {
        type = NavType.IntType
    },
    navArgument("url") {
        type = NavType.StringType
    },
    navArgument("loadFromAsset") {
        type = NavType.BoolType
    },
)
