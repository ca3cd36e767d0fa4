/*
 * Defines the live chat destinations' base routes, plus a helper that appends path arguments to
 * them.
 */
package com.dorviza.kotlin.feature_live_chat.navigation

/**
 * Live chat screens and route configuration
 */
sealed class LiveChatScreen(val route: String) {
    /**
     * For example, IsiWebScreen.buildRoute("X", 5) yields "isi_web_screen/X/5", using each
     * argument's toString.
     */
    fun buildRoute(vararg args: Any) = buildString {
        append(route)
        args.forEach { append("/$it") }
    }

    object StartChatScreen: LiveChatScreen("start_chat")
    object IsiWebScreen: LiveChatScreen("isi_web_screen")
    object PiWebScreen: LiveChatScreen("pi_web_screen")
}
