package com.dorviza.patientapp.utils;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * Outlines and boxes of body regions, given as fixed coordinates. Each coordinate is divided by
 * its axis scale factor and then passed with displayMatrix through mapPoint. Every call builds a
 * new Path or RectF, so the caller owns the result.
 */
public class BodyOutlinePaths {

    /**
     * Male hips trace a rounded rectangle spanning x 272 to 494 and y 924 to 1140, about 222 by
     * 216 units before scaling. Female hips are a plain four-corner quad. A scale factor of 2
     * halves every value, so 272 becomes 136. A zero scale factor does not throw, because float
     * division yields Infinity or NaN points.
     */
    public static Path getHipsPath(float mXScaleFactor, float mYScaleFactor, Matrix displayMatrix, boolean isMale) {
        Path path = new Path();
        if (isMale) {
            // Coordinates alternate x then y, so the array length must stay even. The loop reads
            // pts[i + 1], and an odd length throws ArrayIndexOutOfBoundsException. An int literal
            // divided by a float gives a float, so no integer truncation happens.
            float[] pts = {
                    272/mXScaleFactor, 1112/mYScaleFactor,
                    273/mXScaleFactor, 954/mYScaleFactor,
                    272/mXScaleFactor, 944/mYScaleFactor,
                    276/mXScaleFactor, 935/mYScaleFactor,
                    280/mXScaleFactor, 929/mYScaleFactor,
                    286/mXScaleFactor, 925/mYScaleFactor,
                    294/mXScaleFactor, 924/mYScaleFactor,
                    469/mXScaleFactor, 924/mYScaleFactor,
                    476/mXScaleFactor, 925/mYScaleFactor,
                    483/mXScaleFactor, 927/mYScaleFactor,
                    489/mXScaleFactor, 931/mYScaleFactor,
                    492/mXScaleFactor, 937/mYScaleFactor,
                    494/mXScaleFactor, 944/mYScaleFactor,
                    494/mXScaleFactor, 953/mYScaleFactor,
                    492/mXScaleFactor, 1114/mYScaleFactor,
                    492/mXScaleFactor, 1123/mYScaleFactor,
                    490/mXScaleFactor, 1130/mYScaleFactor,
                    484/mXScaleFactor, 1137/mYScaleFactor,
                    476/mXScaleFactor, 1140/mYScaleFactor,
                    300/mXScaleFactor, 1139/mYScaleFactor,
                    290/mXScaleFactor, 1139/mYScaleFactor,
                    282/mXScaleFactor, 1137/mYScaleFactor,
                    276/mXScaleFactor, 1131/mYScaleFactor,
                    273/mXScaleFactor, 1122/mYScaleFactor
            };
            int size = pts.length;
            // The first pair starts the contour and each later pair adds a straight edge. close()
            // is never called. A fill closes the contour implicitly, but a stroke leaves the edge
            // back to the start undrawn.
            float[] start = mapPoint(pts[0], pts[1], displayMatrix);
            path.moveTo(start[0], start[1]);
            for(int i=2; i<size; i+=2) {
                float[] mapped = mapPoint(pts[i], pts[i+1], displayMatrix);
                path.lineTo(mapped[0], mapped[1]);
            }
        } else {
            float[] pts = {
                    267/mXScaleFactor, 1155/mYScaleFactor,
                    499/mXScaleFactor, 1158/mYScaleFactor,
                    499/mXScaleFactor, 931/mYScaleFactor,
                    267/mXScaleFactor, 931/mYScaleFactor
            };
            int size = pts.length;
            float[] start = mapPoint(pts[0], pts[1], displayMatrix);
            path.moveTo(start[0], start[1]);
            for(int i=2; i<size; i+=2) {
                float[] mapped = mapPoint(pts[i], pts[i+1], displayMatrix);
                path.lineTo(mapped[0], mapped[1]);
            }
        }
        return path;
    }

    /**
     * The leg outline takes no sex flag, so both sexes share one quad.
     */
    public static Path getLegPath(float mXScaleFactor, float mYScaleFactor, Matrix displayMatrix) {
        Path path = new Path();
        float[] pts = {
                260/mXScaleFactor, 1442/mYScaleFactor,
                573/mXScaleFactor, 1441/mYScaleFactor,
                573/mXScaleFactor, 1141/mYScaleFactor,
                261/mXScaleFactor, 1140/mYScaleFactor
        };
        int size = pts.length;
        float[] start = mapPoint(pts[0], pts[1], displayMatrix);
        path.moveTo(start[0], start[1]);
        for(int i=2; i<size; i+=2) {
            float[] mapped = mapPoint(pts[i], pts[i+1], displayMatrix);
            path.lineTo(mapped[0], mapped[1]);
        }
        return path;
    }

    /**
     * The first point goes to set() as left and top, and the second as right and bottom. If
     * mapping reverses their order, the rect stays unsorted because sort() is not called, and
     * width() or height() come out negative. The same holds for every bounds method here.
     */
    public static RectF getHipBounds(float mXScaleFactor, float mYScaleFactor, Matrix displayMatrix, boolean isMale) {
        RectF rect = new RectF();
        if (isMale) {
            float[] p1 = mapPoint(289/mXScaleFactor, 859/mYScaleFactor, displayMatrix);
            float[] p2 = mapPoint(474/mXScaleFactor, 1188/mYScaleFactor, displayMatrix);
            rect.set(p1[0], p1[1], p2[0], p2[1]);
        } else {
            float[] p1 = mapPoint(294/mXScaleFactor, 899/mYScaleFactor, displayMatrix);
            float[] p2 = mapPoint(452/mXScaleFactor, 1164/mYScaleFactor, displayMatrix);
            rect.set(p1[0], p1[1], p2[0], p2[1]);
        }
        return rect;
    }

    public static RectF getWaistBounds(float mXScaleFactor, float mYScaleFactor, Matrix displayMatrix, boolean isMale) {
        RectF rect = new RectF();
        if (isMale) {
            float[] p1 = mapPoint(297/mXScaleFactor, 806/mYScaleFactor, displayMatrix);
            float[] p2 = mapPoint(458/mXScaleFactor, 1141/mYScaleFactor, displayMatrix);
            rect.set(p1[0], p1[1], p2[0], p2[1]);
        } else {
            float[] p1 = mapPoint(292/mXScaleFactor, 852/mYScaleFactor, displayMatrix);
            float[] p2 = mapPoint(453/mXScaleFactor, 1148/mYScaleFactor, displayMatrix);
            rect.set(p1[0], p1[1], p2[0], p2[1]);
        }
        return rect;
    }

    // Thigh Bounds using bounding box
    public static RectF getThighBounds(float mXScaleFactor, float mYScaleFactor, Matrix displayMatrix) {
        // The thigh box is shared by both sexes.
        RectF rect = new RectF();
        float[] p1 = mapPoint(124/mXScaleFactor, 926/mYScaleFactor, displayMatrix);
        float[] p2 = mapPoint(578/mXScaleFactor, 1338/mYScaleFactor, displayMatrix);
        rect.set(p1[0], p1[1], p2[0], p2[1]);
        return rect;
    }

    public static RectF getTorsoBounds(float mXScaleFactor, float mYScaleFactor, Matrix displayMatrix, boolean isMale) {
        RectF rect = new RectF();
        if (isMale) {
            float[] p1 = mapPoint(53/mXScaleFactor, 134/mYScaleFactor, displayMatrix);
            float[] p2 = mapPoint(1029/mXScaleFactor, 1140/mYScaleFactor, displayMatrix);
            rect.set(p1[0], p1[1], p2[0], p2[1]);
        } else {
            float[] p1 = mapPoint(84/mXScaleFactor, 172/mYScaleFactor, displayMatrix);
            float[] p2 = mapPoint(989/mXScaleFactor, 1158/mYScaleFactor, displayMatrix);
            rect.set(p1[0], p1[1], p2[0], p2[1]);
        }
        return rect;
    }

    public static RectF getBodyBounds(float mXScaleFactor, float mYScaleFactor, Matrix displayMatrix, boolean isMale) {
        RectF rect = new RectF();
        if (isMale) {
            float[] p1 = mapPoint(53/mXScaleFactor, 119/mYScaleFactor, displayMatrix);
            float[] p2 = mapPoint(1036/mXScaleFactor, 1290/mYScaleFactor, displayMatrix);
            rect.set(p1[0], p1[1], p2[0], p2[1]);
        } else {
            // The female body box starts at y 24, well above the male top at 119.
            float[] p1 = mapPoint(88/mXScaleFactor, 24/mYScaleFactor, displayMatrix);
            float[] p2 = mapPoint(988/mXScaleFactor, 1244/mYScaleFactor, displayMatrix);
            rect.set(p1[0], p1[1], p2[0], p2[1]);
        }
        return rect;
    }

    /**
     * Male chest is a rounded rectangle spanning x 374 to 728 and y 358 to 577. The trace starts
     * at (409, 577) on the bottom edge and ends at (709, 577), so the span between them is left to
     * the implicit close.
     */
    public static Path getChestPath(float mXScaleFactor, float mYScaleFactor, Matrix displayMatrix, boolean isMale) {
        Path path = new Path();
        if (isMale) {
            float[] pts = {
                    409/mXScaleFactor, 577/mYScaleFactor,
                    401/mXScaleFactor, 577/mYScaleFactor,
                    393/mXScaleFactor, 577/mYScaleFactor,
                    385/mXScaleFactor, 575/mYScaleFactor,
                    379/mXScaleFactor, 569/mYScaleFactor,
                    375/mXScaleFactor, 561/mYScaleFactor,
                    375/mXScaleFactor, 554/mYScaleFactor,
                    374/mXScaleFactor, 386/mYScaleFactor,
                    375/mXScaleFactor, 376/mYScaleFactor,
                    379/mXScaleFactor, 368/mYScaleFactor,
                    384/mXScaleFactor, 363/mYScaleFactor,
                    391/mXScaleFactor, 359/mYScaleFactor,
                    400/mXScaleFactor, 358/mYScaleFactor,
                    705/mXScaleFactor, 358/mYScaleFactor,
                    714/mXScaleFactor, 359/mYScaleFactor,
                    720/mXScaleFactor, 363/mYScaleFactor,
                    724/mXScaleFactor, 368/mYScaleFactor,
                    727/mXScaleFactor, 376/mYScaleFactor,
                    728/mXScaleFactor, 548/mYScaleFactor,
                    728/mXScaleFactor, 556/mYScaleFactor,
                    727/mXScaleFactor, 564/mYScaleFactor,
                    722/mXScaleFactor, 570/mYScaleFactor,
                    717/mXScaleFactor, 575/mYScaleFactor,
                    709/mXScaleFactor, 577/mYScaleFactor
            };
            int size = pts.length;
            float[] start = mapPoint(pts[0], pts[1], displayMatrix);
            path.moveTo(start[0], start[1]);
            for(int i=2; i<size; i+=2) {
                float[] mapped = mapPoint(pts[i], pts[i+1], displayMatrix);
                path.lineTo(mapped[0], mapped[1]);
            }
        } else {
            // Female chest is a four-corner quad, and its right edge leans slightly from x 746 to
            // 748.
            float[] pts = {
                    375/mXScaleFactor, 342/mYScaleFactor,
                    746/mXScaleFactor, 342/mYScaleFactor,
                    748/mXScaleFactor, 571/mYScaleFactor,
                    375/mXScaleFactor, 570/mYScaleFactor
            };
            int size = pts.length;
            float[] start = mapPoint(pts[0], pts[1], displayMatrix);
            path.moveTo(start[0], start[1]);
            for(int i=2; i<size; i+=2) {
                float[] mapped = mapPoint(pts[i], pts[i+1], displayMatrix);
                path.lineTo(mapped[0], mapped[1]);
            }
        }
        return path;
    }

    public static Path getSkirtPath(float mXScaleFactor, float mYScaleFactor, Matrix displayMatrix, boolean isMale) {
        Path path = new Path();
        // Same outline for both; isMale is not used
        float[] pts = {
                350/mXScaleFactor, 469/mYScaleFactor,
                852/mXScaleFactor, 469/mYScaleFactor,
                850/mXScaleFactor, 775/mYScaleFactor,
                350/mXScaleFactor, 775/mYScaleFactor
        };
        int size = pts.length;
        float[] start = mapPoint(pts[0], pts[1], displayMatrix);
        path.moveTo(start[0], start[1]);
        for(int i=2; i<size; i+=2) {
            float[] mapped = mapPoint(pts[i], pts[i+1], displayMatrix);
            path.lineTo(mapped[0], mapped[1]);
        }
        return path;
    }

    public static RectF getShouldersBounds(float mXScaleFactor, float mYScaleFactor, Matrix displayMatrix, boolean isMale) {
        RectF rect = new RectF();
        if (isMale) {
            float[] p1 = mapPoint(298/mXScaleFactor, 298/mYScaleFactor, displayMatrix);
            float[] p2 = mapPoint(788/mXScaleFactor, 611/mYScaleFactor, displayMatrix);
            rect.set(p1[0], p1[1], p2[0], p2[1]);
        } else {
            float[] p1 = mapPoint(349/mXScaleFactor, 338/mYScaleFactor, displayMatrix);
            float[] p2 = mapPoint(745/mXScaleFactor, 597/mYScaleFactor, displayMatrix);
            rect.set(p1[0], p1[1], p2[0], p2[1]);
        }
        return rect;
    }

    public static RectF getNeckBounds(float mXScaleFactor, float mYScaleFactor, Matrix displayMatrix, boolean isMale) {
        RectF rect = new RectF();
        if (isMale) {
            float[] p1 = mapPoint(348/mXScaleFactor, 216/mYScaleFactor, displayMatrix);
            float[] p2 = mapPoint(729/mXScaleFactor, 585/mYScaleFactor, displayMatrix);
            rect.set(p1[0], p1[1], p2[0], p2[1]);
        } else {
            float[] p1 = mapPoint(358/mXScaleFactor, 190/mYScaleFactor, displayMatrix);
            float[] p2 = mapPoint(727/mXScaleFactor, 593/mYScaleFactor, displayMatrix);
            rect.set(p1[0], p1[1], p2[0], p2[1]);
        }
        return rect;
    }

    /**
     * The arm box is shared by both sexes.
     */
    public static RectF getArmBounds(float mXScaleFactor, float mYScaleFactor, Matrix displayMatrix) {
        RectF rect = new RectF();
        float[] p1 = mapPoint(247/mXScaleFactor, 365/mYScaleFactor, displayMatrix);
        float[] p2 = mapPoint(809/mXScaleFactor, 727/mYScaleFactor, displayMatrix);
        rect.set(p1[0], p1[1], p2[0], p2[1]);
        return rect;
    }
}
