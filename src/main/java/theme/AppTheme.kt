/*
 * Holds the app's colour values and wraps Compose content in MaterialTheme. Several names alias
 * other colours instead of holding values of their own, and AppTheme groups some of them with a
 * title font behind nested objects. Each brand theme function sets only the primary colour of
 * lightColors and leaves the other colours at Material defaults.
 */
package theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import fonts.FontsFamily

// Brand colours, as in res/values/colors_kotlin.xml (humira_primary, rinvoqMain, skyriziPrimaryColor).
val HumiraAccent = Color(0xFFB21A8C)
val RinvoqAccent = Color(0xFF933C96)
val SkyriziAccent = Color(0xFF1AB284)
val DefaultAccent = Color(0xFF1A237E)

/**
 * Each of these equals a colour defined above, so editing that accent changes them too.
 */
val HumiraButtonColor = HumiraAccent
val DefaultButtonColor = DefaultAccent
val accentLineColor = HumiraAccent
val brandBarColor = SkyriziAccent
val skyriziTextColor = DefaultAccent

val SecondaryTextColor = Color(0xFF595959)
val DescriptionTextColor = SecondaryTextColor
val DateTextColor = Color.Black
val LineColor = Color(0xFFD9D9D9)
val color17 = Color(0xFFF3F3F3)

object AppTheme {
    object Colors {
        val barBackgroundPrimary = HumiraAccent
        val barBackgroundSecondary = brandBarColor
        val barBackgroundDefault = RinvoqAccent
    }

    object Fonts {
        val titleFontFamily = FontsFamily.default()
    }
}

@Composable
fun HumiraTheme(content: @Composable () -> Unit) =
    MaterialTheme(colors = lightColors(primary = HumiraAccent), content = content)

@Composable
fun RinvoqTheme(content: @Composable () -> Unit) =
    MaterialTheme(colors = lightColors(primary = RinvoqAccent), content = content)

@Composable
fun SkyriziTheme(content: @Composable () -> Unit) =
    MaterialTheme(colors = lightColors(primary = SkyriziAccent), content = content)

/**
 * Uses MaterialTheme's default colours, unlike the accent-primary themes above. ProvideThemeAlt
 * below instead gives RinvoqAccent as primary.
 */
@Composable
fun ProvideTheme(content: @Composable () -> Unit) = MaterialTheme(content = content)

@Composable
fun ProvideThemeAlt(content: @Composable () -> Unit) = RinvoqTheme(content)
