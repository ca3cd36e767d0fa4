package com.dorviza.kotlin.feature_gateway.presentation.navigation

/**
 * A sealed class representing the possible screens that can be navigated to.
 *
 * @param route The route associated with the screen.
 */
sealed class AppScreen(val route: String) {
    object GatewayScreen : AppScreen("gateway_screen")
    object PiWebScreen : AppScreen("pi_web_screen")
    object IsiWebScreen : AppScreen("isi_web_screen")

    // Appends each argument to the route as its own path segment.
    fun buildRoute(vararg args: Any): String {
        val routeBuilder = StringBuilder(route)
        /**
         * Each argument becomes its own path segment, in call order, with no encoding; e.g.
         * PiWebScreen.buildRoute("HUMIRA", 3, "x", true) gives "pi_web_screen/HUMIRA/3/x/true".
         */
        args.forEach { routeBuilder.append("/$it") }
        return routeBuilder.toString()
    }
}
