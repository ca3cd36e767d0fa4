package com.dorviza.patientapp.utils;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

// Builds the outline paths and bounding rectangles for the body parts, scaled to the display and
// mapped through the display matrix.
public class BodyOutlinePaths {

    // Outline coordinates as x,y pairs.
    public static final int[] emptyIntTable5 = new int[]{
        600,952,
        600,943,
        601,934,
        606,927,
        612,925,
        620,924,
        801,924,
        810,925,
        817,930,
        820,938,
        820,951,
        820,1114,
        819,1123,
        817,1130,
        812,1135,
        805,1139,
        628,1139,
        618,1139,
        611,1137,
        604,1133,
        600,1125
    };

    // region General Utils

    // Maps an image point through the display matrix, when one is given.
    private static float[] mapPoint(float x, float y, Matrix mDisplayMatrix) {
        // Returns a new two-element array on every call, so a caller may keep or overwrite the
        // result without affecting later calls.
        float[] points = new float[] {x, y};
        if (mDisplayMatrix != null) {
            // mapPoints writes the mapped values back into the same array. With a null matrix the
            // point comes back unchanged, so the result stays in the scaled image space.
            mDisplayMatrix.mapPoints(points);
        }
        return points;
    }

    // endregion

    // region Path

    /**
     * Builds the hip {@link Path} for the current male/female variant.
     *
     * @param mXScaleFactor horizontal scale the image coordinates are divided by
     * @param mYScaleFactor vertical scale the image coordinates are divided by
     * @param displayMatrix matrix the points are mapped through, may be {@code null}
     * @param isMale {@code true} for the male silhouette, {@code false} for the female one
     * @return hip outline in view coordinates
     */
    public static Path createHipPath(float mXScaleFactor, float mYScaleFactor, Matrix displayMatrix, boolean isMale) {
        // Every call builds a fresh Path, so the caller owns it and may transform or reuse it.
        Path path = new Path();
        if (isMale) {
            // Each image coordinate is divided by its scale factor before the matrix is applied.
            // For example, x 600 with mXScaleFactor 2 becomes 300, and only then is it mapped. A
            // scale factor of 0 gives Infinity or NaN instead of an exception.
            float[] point = mapPoint(600f / mXScaleFactor, 952f / mYScaleFactor, displayMatrix);
            // The contour is never closed. Filling treats the last point as joined to this first
            // one, but a stroke draws no closing edge.
            path.moveTo(point[0], point[1]);

            point = mapPoint(600f / mXScaleFactor, 943f / mYScaleFactor, displayMatrix);
            path.lineTo(point[0], point[1]);

            point = mapPoint(601f / mXScaleFactor, 934f / mYScaleFactor, displayMatrix);
            path.lineTo(point[0], point[1]);

            point = mapPoint(606f / mXScaleFactor, 927f / mYScaleFactor, displayMatrix);
            path.lineTo(point[0], point[1]);

            point = mapPoint(612f / mXScaleFactor, 925f / mYScaleFactor, displayMatrix);
            path.lineTo(point[0], point[1]);

            point = mapPoint(620f / mXScaleFactor, 924f / mYScaleFactor, displayMatrix);
            path.lineTo(point[0], point[1]);

            point = mapPoint(801f / mXScaleFactor, 924f / mYScaleFactor, displayMatrix);
            path.lineTo(point[0], point[1]);

            point = mapPoint(810f / mXScaleFactor, 925f / mYScaleFactor, displayMatrix);
            path.lineTo(point[0], point[1]);

            point = mapPoint(817f / mXScaleFactor, 930f / mYScaleFactor, displayMatrix);
            path.lineTo(point[0], point[1]);

            point = mapPoint(820f / mXScaleFactor, 938f / mYScaleFactor, displayMatrix);
            path.lineTo(point[0], point[1]);

            point = mapPoint(820f / mXScaleFactor, 951f / mYScaleFactor, displayMatrix);
            path.lineTo(point[0], point[1]);

            point = mapPoint(820f / mXScaleFactor, 1114f / mYScaleFactor, displayMatrix);
            path.lineTo(point[0], point[1]);

            point = mapPoint(819f / mXScaleFactor, 1123f / mYScaleFactor, displayMatrix);
            path.lineTo(point[0], point[1]);

            point = mapPoint(817f / mXScaleFactor, 1130f / mYScaleFactor, displayMatrix);
            path.lineTo(point[0], point[1]);

            point = mapPoint(812f / mXScaleFactor, 1135f / mYScaleFactor, displayMatrix);
            path.lineTo(point[0], point[1]);

            point = mapPoint(805f / mXScaleFactor, 1139f / mYScaleFactor, displayMatrix);
            path.lineTo(point[0], point[1]);

            point = mapPoint(628f / mXScaleFactor, 1139f / mYScaleFactor, displayMatrix);
            path.lineTo(point[0], point[1]);

            point = mapPoint(618f / mXScaleFactor, 1139f / mYScaleFactor, displayMatrix);
            path.lineTo(point[0], point[1]);

            point = mapPoint(611f / mXScaleFactor, 1137f / mYScaleFactor, displayMatrix);
            path.lineTo(point[0], point[1]);

            point = mapPoint(604f / mXScaleFactor, 1133f / mYScaleFactor, displayMatrix);
            path.lineTo(point[0], point[1]);

            point = mapPoint(600f / mXScaleFactor, 1125f / mYScaleFactor, displayMatrix);
            path.lineTo(point[0], point[1]);
        } else {
            // The female hip is a four-corner quad with no rounded corners, unlike the male
            // outline.
            float[] point = mapPoint(611f / mXScaleFactor, 931f / mYScaleFactor, displayMatrix);
            path.moveTo(point[0], point[1]);

            point = mapPoint(843f / mXScaleFactor, 932f / mYScaleFactor, displayMatrix);
            path.lineTo(point[0], point[1]);

            point = mapPoint(845f / mXScaleFactor, 1158f / mYScaleFactor, displayMatrix);
            path.lineTo(point[0], point[1]);

            point = mapPoint(613f / mXScaleFactor, 1155f / mYScaleFactor, displayMatrix);
            path.lineTo(point[0], point[1]);
        }
        return path;
    }

    public static Path createShoulderPath(float mXScaleFactor, float mYScaleFactor, Matrix displayMatrix, boolean isMale) {
        Path path = new Path();
        if (isMale) {
            // The four corners go top-left, top-right, bottom-right, bottom-left. The female
            // branch starts at the bottom instead, so the two variants run in opposite directions.
            float[] point = mapPoint(774f / mXScaleFactor, 213f / mYScaleFactor, displayMatrix);
            path.moveTo(point[0], point[1]);

            point = mapPoint(963f / mXScaleFactor, 213f / mYScaleFactor, displayMatrix);
            path.lineTo(point[0], point[1]);

            point = mapPoint(963f / mXScaleFactor, 392f / mYScaleFactor, displayMatrix);
            path.lineTo(point[0], point[1]);

            point = mapPoint(775f / mXScaleFactor, 391f / mYScaleFactor, displayMatrix);
            path.lineTo(point[0], point[1]);
        } else {
            float[] point = mapPoint(798f / mXScaleFactor, 374f / mYScaleFactor, displayMatrix);
            path.moveTo(point[0], point[1]);

            point = mapPoint(997f / mXScaleFactor, 375f / mYScaleFactor, displayMatrix);
            path.lineTo(point[0], point[1]);

            point = mapPoint(995f / mXScaleFactor, 187f / mYScaleFactor, displayMatrix);
            path.lineTo(point[0], point[1]);

            point = mapPoint(796f / mXScaleFactor, 186f / mYScaleFactor, displayMatrix);
            path.lineTo(point[0], point[1]);
        }
        return path;
    }

    /**
     * The arm uses the same two rows as the male shoulder (213 and 392) but sits on the left of
     * the image, around x 114 to 303.
     */
    public static Path createArmPath(float mXScaleFactor, float mYScaleFactor, Matrix displayMatrix, boolean isMale) {
        Path path = new Path();
        if (isMale) {
            float[] point = mapPoint(114f / mXScaleFactor, 391f / mYScaleFactor, displayMatrix);
            path.moveTo(point[0], point[1]);

            point = mapPoint(302f / mXScaleFactor, 392f / mYScaleFactor, displayMatrix);
            path.lineTo(point[0], point[1]);

            point = mapPoint(303f / mXScaleFactor, 213f / mYScaleFactor, displayMatrix);
            path.lineTo(point[0], point[1]);

            point = mapPoint(114f / mXScaleFactor, 213f / mYScaleFactor, displayMatrix);
            path.lineTo(point[0], point[1]);
        } else {
            float[] point = mapPoint(105f / mXScaleFactor, 374f / mYScaleFactor, displayMatrix);
            path.moveTo(point[0], point[1]);

            point = mapPoint(303f / mXScaleFactor, 374f / mYScaleFactor, displayMatrix);
            path.lineTo(point[0], point[1]);

            point = mapPoint(303f / mXScaleFactor, 187f / mYScaleFactor, displayMatrix);
            path.lineTo(point[0], point[1]);

            point = mapPoint(105f / mXScaleFactor, 187f / mYScaleFactor, displayMatrix);
            path.lineTo(point[0], point[1]);
        }
        return path;
    }

    /**
     * The feet use one outline for both variants, so there is no isMale parameter.
     */
    public static Path createFeetPath(float mXScaleFactor, float mYScaleFactor, Matrix displayMatrix) {
        Path gender_path = new Path();
        // The first point is the bottom-left corner (y 1441). The path goes up first, then right,
        // then down.
        float[] point = mapPoint(644f / mXScaleFactor, 1441f / mYScaleFactor, displayMatrix);
        gender_path.moveTo(point[0], point[1]);

        point = mapPoint(645f / mXScaleFactor, 1140f / mYScaleFactor, displayMatrix);
        gender_path.lineTo(point[0], point[1]);

        point = mapPoint(957f / mXScaleFactor, 1139f / mYScaleFactor, displayMatrix);
        gender_path.lineTo(point[0], point[1]);

        point = mapPoint(958f / mXScaleFactor, 1442f / mYScaleFactor, displayMatrix);
        gender_path.lineTo(point[0], point[1]);

        return gender_path;
    }

    // endregion

    // region Rect

    public static RectF createHeadRect(float mXScaleFactor, float mYScaleFactor, Matrix displayMatrix, boolean isMale) {
        // Only two opposite corners are mapped. Under a rotating matrix the result is not the
        // bounding box of the rotated area. RectF.set does not reorder its arguments, so a matrix
        // that flips an axis gives left greater than right unless the caller sorts the rect.
        RectF rect = new RectF();
        if (isMale) {
            // The top-left corner (725, 140) is the same for both variants; only the bottom-right
            // corner differs.
            float[] point0 = mapPoint(725f / mXScaleFactor, 140f / mYScaleFactor, displayMatrix);
            float[] point1 = mapPoint(1056f / mXScaleFactor, 552f / mYScaleFactor, displayMatrix);
            rect.set(point0[0], point0[1], point1[0], point1[1]);
        } else {
            float[] point0 = mapPoint(725f / mXScaleFactor, 140f / mYScaleFactor, displayMatrix);
            float[] point1 = mapPoint(1076f / mXScaleFactor, 556f / mYScaleFactor, displayMatrix);
            rect.set(point0[0], point0[1], point1[0], point1[1]);
        }
        return rect;
    }

    public static RectF createChestRect(float mXScaleFactor, float mYScaleFactor, Matrix displayMatrix, boolean isMale) {
        RectF rect = new RectF();
        if (isMale) {
            // The male chest starts above the male head rect (y 122 against 140), so the two areas
            // overlap.
            float[] point0 = mapPoint(722f / mXScaleFactor, 122f / mYScaleFactor, displayMatrix);
            float[] point1 = mapPoint(1079f / mXScaleFactor, 491f / mYScaleFactor, displayMatrix);
            rect.set(point0[0], point0[1], point1[0], point1[1]);
        } else {
            float[] point0 = mapPoint(742f / mXScaleFactor, 142f / mYScaleFactor, displayMatrix);
            float[] point1 = mapPoint(1079f / mXScaleFactor, 491f / mYScaleFactor, displayMatrix);
            rect.set(point0[0], point0[1], point1[0], point1[1]);
        }
        return rect;
    }

    public static RectF createUpperArmRect(float mXScaleFactor, float mYScaleFactor, Matrix displayMatrix, boolean isMale) {
        RectF rect = new RectF();
        if (isMale) {
            // The male upper-arm rect is tall and narrow: 306 by 567 image units before scaling.
            float[] point0 = mapPoint(41f / mXScaleFactor, 57f / mYScaleFactor, displayMatrix);
            float[] point1 = mapPoint(347f / mXScaleFactor, 624f / mYScaleFactor, displayMatrix);
            rect.set(point0[0], point0[1], point1[0], point1[1]);
        } else {
            float[] point0 = mapPoint(3f / mXScaleFactor, 141f / mYScaleFactor, displayMatrix);
            float[] point1 = mapPoint(362f / mXScaleFactor, 573f / mYScaleFactor, displayMatrix);
            rect.set(point0[0], point0[1], point1[0], point1[1]);
        }
        return rect;
    }

    public static RectF createForearmRect(float mXScaleFactor, float mYScaleFactor, Matrix displayMatrix, boolean isMale) {
        RectF rect = new RectF();
        if (isMale) {
            float[] point0 = mapPoint(60f / mXScaleFactor, 131f / mYScaleFactor, displayMatrix);
            float[] point1 = mapPoint(501f / mXScaleFactor, 440f / mYScaleFactor, displayMatrix);
            rect.set(point0[0], point0[1], point1[0], point1[1]);
        } else {
            // Since x is 0, the left edge is 0 for any non-zero scale factor and depends only on
            // the matrix translation.
            float[] point0 = mapPoint(0f / mXScaleFactor, 142f / mYScaleFactor, displayMatrix);
            float[] point1 = mapPoint(337f / mXScaleFactor, 491f / mYScaleFactor, displayMatrix);
            rect.set(point0[0], point0[1], point1[0], point1[1]);
        }
        return rect;
    }

    public static RectF createKneeRect(float mXScaleFactor, float mYScaleFactor, Matrix displayMatrix, boolean isMale) {
        RectF rect = new RectF();
        if (isMale) {
            // The knee and thigh rects overlap the hip outline in the same image region (x about
            // 600 to 820, y about 840 to 1158).
            float[] point0 = mapPoint(624f / mXScaleFactor, 887f / mYScaleFactor, displayMatrix);
            float[] point1 = mapPoint(801f / mXScaleFactor, 1158f / mYScaleFactor, displayMatrix);
            rect.set(point0[0], point0[1], point1[0], point1[1]);
        } else {
            float[] point0 = mapPoint(619f / mXScaleFactor, 911f / mYScaleFactor, displayMatrix);
            float[] point1 = mapPoint(793f / mXScaleFactor, 1153f / mYScaleFactor, displayMatrix);
            rect.set(point0[0], point0[1], point1[0], point1[1]);
        }
        return rect;
    }

    public static RectF createThighRect(float mXScaleFactor, float mYScaleFactor, Matrix displayMatrix, boolean isMale) {
        RectF rect = new RectF();
        if (isMale) {
            float[] point0 = mapPoint(625f / mXScaleFactor, 840f / mYScaleFactor, displayMatrix);
            float[] point1 = mapPoint(797f / mXScaleFactor, 1141f / mYScaleFactor, displayMatrix);
            rect.set(point0[0], point0[1], point1[0], point1[1]);
        } else {
            float[] point0 = mapPoint(626f / mXScaleFactor, 840f / mYScaleFactor, displayMatrix);
            float[] point1 = mapPoint(789f / mXScaleFactor, 1156f / mYScaleFactor, displayMatrix);
            rect.set(point0[0], point0[1], point1[0], point1[1]);
        }
        return rect;
    }

    /**
     * The pelvis rect is the same for both variants. It spans 416 by 354 image units before
     * scaling.
     */
    public static RectF createPelvisRect(float mXScaleFactor, float mYScaleFactor, Matrix displayMatrix) {
        RectF rect = new RectF();
        float[] point0 = mapPoint(497f / mXScaleFactor, 945f / mYScaleFactor, displayMatrix);
        float[] point1 = mapPoint(913f / mXScaleFactor, 1299f / mYScaleFactor, displayMatrix);
        rect.set(point0[0], point0[1], point1[0], point1[1]);
        return rect;
    }

    // endregion
}
