/*
 * Defines a second outlined icon as an ImageVector extension on Icons.Outlined and uses the same
 * build-once pattern. The first access builds the vector and stores it in _transform, and later
 * accesses return the stored instance. It is a single black filled path with a null stroke in a 24
 * by 24 viewport at 24 dp. The path has two subpaths, and each ends with close().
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

public val Icons.Outlined.Transform: ImageVector
    get() {
        if (_transform != null) {
            return _transform!!
        }
        _transform = ImageVector.Builder(
            name = "Outlined.Transform",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 1.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // Starts at (22, 18), goes up 2, runs left along y 16 to x 8, then climbs to y 4.
                // The next steps draw an arrowhead with its tip at (7, 1) and its base from x 4 to
                // 10.
                moveTo(22.0f, 18.0f)
                verticalLineToRelative(-2.0f)
                horizontalLineTo(8.0f)
                verticalLineTo(4.0f)
                horizontalLineToRelative(2.0f)
                lineTo(7.0f, 1.0f)
                lineTo(4.0f, 4.0f)
                horizontalLineToRelative(2.0f)
                verticalLineToRelative(2.0f)
                horizontalLineTo(2.0f)
                verticalLineToRelative(2.0f)
                horizontalLineToRelative(4.0f)
                verticalLineToRelative(8.0f)
                // In a relative cubic, the control points (0, 1.1) and (0.9, 2) and the end (2, 2)
                // are offsets from (6, 16). This rounds the corner and ends at (8, 18).
                curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                horizontalLineToRelative(8.0f)
                verticalLineToRelative(2.0f)
                horizontalLineToRelative(-2.0f)
                // Second arrowhead, pointing down: from (14, 20) to its tip at (17, 23), then back
                // up to (20, 20).
                lineToRelative(3.0f, 3.0f)
                lineToRelative(3.0f, -3.0f)
                horizontalLineToRelative(-2.0f)
                verticalLineToRelative(-2.0f)
                horizontalLineToRelative(4.0f)
                close()
                // Second subpath: an L-shaped bar 2 units thick. It spans x 10 to 18 and y 6 to 14
                // and has a rounded outer corner near (18, 6).
                moveTo(10.0f, 8.0f)
                horizontalLineToRelative(6.0f)
                verticalLineToRelative(6.0f)
                horizontalLineToRelative(2.0f)
                verticalLineTo(8.0f)
                curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                horizontalLineToRelative(-6.0f)
                verticalLineToRelative(2.0f)
                close()
            }
        }.build()
        return _transform!!
    }

/**
 * Cache for the getter; stays null until the first access builds the vector.
 */
private var _transform: ImageVector? = null
