/*
 * Keeps the app's colours as fixed values on one object, so every screen reads the same Color
 * instances instead of building its own. The numbered colorN entries hold the packed colour
 * values, and the named entries below only point back at them, so changing one colorN changes
 * every name that refers to it.
 */
package app.theme

import androidx.compose.ui.graphics.Color

/**
 * Predefined color values used by the application.
 *
 * Each color is a Compose Color, computed once when the object loads.
 */
object ColorPalette {
    /**
     * Literals with an L suffix are too large for Int and go through the Long overload of Color,
     * while the others go through the Int overload; both read a packed ARGB value.
     */
    val color1 = Color(4287955021L)
    val color2 = Color(1728053247)
    val color3 = Color(4278364129L)
    val color4 = Color(4287692872L)
    val color5 = Color(872415231)
    val color6 = Color(4283849307L)
    val color7 = Color(4294892042L)
    val color8 = Color(4294958848L)
    val color9 = Color(4294965186L)
    val color10 = Color(4294967295L)
    val color11 = Color(4289374890L)
    val color12 = Color(218671297)
    val color13 = Color(4278757569L)
    val color14 = Color(4291765054L)
    val color15 = Color(4292467161L)
    val color16 = Color(4284637794L)
    val color17 = Color(4294177779L)
    val color18 = Color(4294901502L)
    val color19 = Color(4280953386L)
    val color20 = Color(4285295724L)
    val color21 = Color(4286479998L)
    val color22 = Color(4288124823L)
    val color23 = Color(4292138196L)
    val color24 = Color(4293256677L)
    val color25 = Color(4281545523L)
    val color26 = Color(4279574087L)
    val color27 = Color(4283454298L)

    // Names the Kotlin screens use for some of the values above.
    val humiraColor = color1
    /**
     * Several names share one entry: color1 and color26 each back three names, and color19 and
     * color7 each back two.
     */
    val skyriziColor = color26
    val rinvoqColor = color19
    val textColor = color25
    val skyriziTextColor = color26
    val humiraBackground = color17
    val defaultBackground = color10
    val humiraBorder = color1
    val defaultBorder = color23
    val rinvoqText = color19
    val rinvoqButton = color7
    val brandBorderColor = color7
    val brandHumiraTextColor = color1
    val brandSkyriziTextColor = color26
    /**
     * blackColor comes from Compose's Color.Black, not from a colorN entry.
     */
    val blackColor = Color.Black
}
