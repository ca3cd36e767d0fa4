package fonts

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

object FontsFamily {
    // The numbers are font resource ids, as in app.theme.FontFamilies.
    private val family = FontFamily(Font(2131296257, FontWeight.Normal), Font(2131296256, FontWeight.Bold))

    fun default(): FontFamily = family
}
