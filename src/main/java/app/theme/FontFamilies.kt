package app.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

/**
 * Defines the font family used throughout the application.
 *
 * It is built from two bundled font resources with two different weights.
 */
object FontFamilies {
    // The family is built once when the object loads, and every caller gets this one shared
    // instance. The numbers are font resource ids.
    @JvmStatic
    val fontFamily: FontFamily = FontFamily(
        Font(2131296257, FontWeight.Normal),
        Font(2131296256, FontWeight.Bold)
    )
}
