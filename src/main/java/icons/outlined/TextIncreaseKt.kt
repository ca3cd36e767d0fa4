/*
 * Defines an outlined icon as an ImageVector extension property on Icons.Outlined. The getter
 * builds the vector on first access, stores it in the file-private _textIncrease and returns that
 * same instance on every later access. The icon is one black path with NonZero fill in a 24 by 24
 * viewport drawn at 24 dp, so one viewport unit equals one dp at default size.
 */
package icons.outlined

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

public val Icons.Outlined.TextIncrease: ImageVector
    get() {
        if (_textIncrease != null) {
            return _textIncrease!!
        }
        _textIncrease = ImageVector.Builder(
            name = "Outlined.TextIncrease",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f
        ).apply {
            // The stroke is null, so the stroke width, cap, join and miter values have no visible
            // effect; only the fill is drawn.
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 1.0f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(0.99f, 19.0f)
                horizontalLineToRelative(2.42f)
                // Relative steps add to the current point: starting from (3.41, 19), this lands at
                // (4.68, 15.42).
                lineToRelative(1.27f, -3.58f)
                horizontalLineToRelative(5.65f)
                lineTo(11.59f, 19.0f)
                horizontalLineToRelative(2.42f)
                lineTo(8.75f, 5.0f)
                horizontalLineToRelative(-2.5f)
                lineTo(0.99f, 19.0f)
                close()
                moveTo(5.41f, 13.39f)
                lineTo(7.44f, 7.6f)
                horizontalLineToRelative(0.12f)
                lineToRelative(2.03f, 5.79f)
                horizontalLineTo(5.41f)
                close()
                // Third subpath: a plus sign whose arms are 2 units thick. It spans x 15 to 23 and
                // y 8 to 16 and is centred on (19, 12).
                moveTo(20.0f, 11.0f)
                horizontalLineToRelative(3.0f)
                verticalLineToRelative(2.0f)
                horizontalLineToRelative(-3.0f)
                verticalLineToRelative(3.0f)
                horizontalLineToRelative(-2.0f)
                verticalLineToRelative(-3.0f)
                horizontalLineToRelative(-3.0f)
                verticalLineToRelative(-2.0f)
                horizontalLineToRelative(3.0f)
                verticalLineTo(8.0f)
                horizontalLineToRelative(2.0f)
                verticalLineTo(11.0f)
                close()
            }
        }.build()
        return _textIncrease!!
    }

/**
 * Cache for the getter; stays null until the first access builds the vector.
 */
private var _textIncrease: ImageVector? = null
