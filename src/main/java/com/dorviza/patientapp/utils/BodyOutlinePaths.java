/*
 * Turns fixed integer image coordinates into Android Path and RectF shapes. Every point is divided
 * by a per-axis factor and then passed through mapPoint, which applies an optional Matrix. Three
 * builders return lists of small tagged quadrilaterals wrapped in DrawnPath. Two of them also
 * append polygons read from the public arrays emptyIntTable3 and emptyIntTable4, under tags 87 and
 * 102. The other methods return one Path or RectF per call, and most of them choose between two
 * literal point sets on an isMale flag. Nothing is cached, so shapes built before a factor or
 * matrix change keep their old coordinates.
 */
package com.dorviza.patientapp.utils;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import com.dorviza.patientapp.data.DrawnPath;

import java.util.ArrayList;
import java.util.List;

/**
 * Every member is static and the class holds no instance state. Each builder therefore depends
 * only on its arguments, plus the contents of the public int arrays at the moment it runs. Two
 * calls with equal arguments give equal geometry in new objects.
 */
public class BodyOutlinePaths {

    /**
     * Zero-length array, like emptyIntTable2, emptyIntTable6 and emptyIntTable7. Among the int
     * tables, the builders below read only emptyIntTable3 and emptyIntTable4. The table-driven
     * loops read index 0 before looping, so pointing one of them at an empty table would throw
     * ArrayIndexOutOfBoundsException at that first read instead of producing an empty path.
     */
    public static final int[] emptyIntTable1 = {};
    public static final int[] emptyIntTable2 = {};
    // The patch and vaccination regions' outlines are not in the first commit: small squares stand in.
    public static final int[] emptyIntTable3 = {100, 100, 140, 100, 140, 140, 100, 140};
    /**
     * Same layout as emptyIntTable3: four x,y pairs. Here they are the corners of a 40 by 40
     * square from (200,100) to (240,140) in image units. The arrays are final only as references,
     * so any code can overwrite an element. Every later buildRegionPaths or createOutlinePaths
     * call then picks up the change, for tag 102 here and tag 87 for emptyIntTable3.
     */
    public static final int[] emptyIntTable4 = {200, 100, 240, 100, 240, 140, 200, 140};
    /**
     * Both of these tables have length zero, and no builder in this file indexes them. Any future
     * loop over them must check the length before reading the first pair.
     */
    public static final int[] emptyIntTable6 = {};
    public static final int[] emptyIntTable7 = {};

    // Builds tagged quadrilateral paths; each corner is divided by the scale factors and mapped through the display matrix.
    public static List<DrawnPath> createStrokePaths(float svgWidth, float svgHeight, Matrix displayMatrix) {
        // A fresh ArrayList on every call. After the last block it holds 86 DrawnPath entries,
        // tags 0 to 85, added in ascending order, so for this builder the list index and the tag
        // always agree. Nothing is kept between calls, so a new svgWidth, svgHeight or matrix only
        // takes effect through a new call.
        List<DrawnPath> strokePaths = new ArrayList<>();

        // Tags 0 to 8 form the first horizontal band of nine quads, and every corner in it has y
        // between 432 and 466 in source units. Worked example: with svgWidth and svgHeight of 2
        // and a null matrix, this quad's corners come out at (164.5,232), (179.5,233), (183.5,219)
        // and (168.5,219).
        DrawnPath path0 = new DrawnPath();
        // reset() empties the Path before the first moveTo, so the contour begins with no
        // segments. Every block below repeats the same sequence: reset, set the tag, place four
        // corners, add to the list. The reset is the step that keeps earlier segments from
        // surviving if a DrawnPath object were ever reused.
        path0.getPath().reset();
        // Tags are handed out left to right within a band and band by band downward. After the
        // bands come the lower-left cluster (54 to 69) and then the lower-right cluster (70 to
        // 85). Renumbering one block changes what that number means to every reader of the tags.
        path0.setTag(0);
        // The literal is divided before mapping, so the matrix always sees the scaled value: first
        // 329f / svgWidth, then mapPoint. A svgWidth of 0 makes the quotient positive infinity.
        // With a null matrix that value passes through unchanged and goes straight into the Path.
        float[] mappedCo0 = mapPoint(329f / svgWidth, 464f / svgHeight, displayMatrix);
        // moveTo opens the contour at the first corner, and three lineTo calls follow. No close()
        // is issued, so stroking the path leaves the edge back to this corner undrawn. Filling
        // still covers the whole quad, because Android treats every contour as closed when it
        // fills.
        path0.getPath().moveTo(mappedCo0[0], mappedCo0[1]);
        // Reusing mappedCo0 does no harm. mapPoint allocates a new array on each call, and the
        // Path has already taken the float values by copy. Overwriting the reference therefore
        // cannot move a corner that was already placed.
        mappedCo0 = mapPoint(359f / svgWidth, 466f / svgHeight, displayMatrix);
        path0.getPath().lineTo(mappedCo0[0], mappedCo0[1]);
        mappedCo0 = mapPoint(367f / svgWidth, 438f / svgHeight, displayMatrix);
        path0.getPath().lineTo(mappedCo0[0], mappedCo0[1]);
        mappedCo0 = mapPoint(337f / svgWidth, 438f / svgHeight, displayMatrix);
        path0.getPath().lineTo(mappedCo0[0], mappedCo0[1]);
        // The DrawnPath goes into the list only after its fourth corner is placed. The list stores
        // the object reference itself, so a caller who edits this Path through the list changes
        // what every other holder of the same DrawnPath sees.
        strokePaths.add(path0);

        // Tag 1's bottom edge starts at x 366, while tag 0's bottom edge ends at 359. The two
        // quads are separated by a 7-unit gap in source units rather than sharing an edge, so a
        // point in that gap falls inside neither.
        DrawnPath path1 = new DrawnPath();
        path1.getPath().reset();
        path1.setTag(1);
        float[] mappedCo1 = mapPoint(366f / svgWidth, 466f / svgHeight, displayMatrix);
        path1.getPath().moveTo(mappedCo1[0], mappedCo1[1]);
        mappedCo1 = mapPoint(397f / svgWidth, 465f / svgHeight, displayMatrix);
        path1.getPath().lineTo(mappedCo1[0], mappedCo1[1]);
        mappedCo1 = mapPoint(403f / svgWidth, 437f / svgHeight, displayMatrix);
        path1.getPath().lineTo(mappedCo1[0], mappedCo1[1]);
        mappedCo1 = mapPoint(374f / svgWidth, 438f / svgHeight, displayMatrix);
        path1.getPath().lineTo(mappedCo1[0], mappedCo1[1]);
        strokePaths.add(path1);

        // Tag 2's bottom edge is level at y 465 from x 403 to 433, and its top edge is level at
        // 435 from 442 back to 410. The top is shifted 7 units right on the left side and 9 on the
        // right, so the quad is a slanted trapezoid.
        DrawnPath path2 = new DrawnPath();
        path2.getPath().reset();
        path2.setTag(2);
        float[] mappedCo2 = mapPoint(403f / svgWidth, 465f / svgHeight, displayMatrix);
        path2.getPath().moveTo(mappedCo2[0], mappedCo2[1]);
        mappedCo2 = mapPoint(433f / svgWidth, 465f / svgHeight, displayMatrix);
        path2.getPath().lineTo(mappedCo2[0], mappedCo2[1]);
        mappedCo2 = mapPoint(442f / svgWidth, 435f / svgHeight, displayMatrix);
        path2.getPath().lineTo(mappedCo2[0], mappedCo2[1]);
        mappedCo2 = mapPoint(410f / svgWidth, 435f / svgHeight, displayMatrix);
        path2.getPath().lineTo(mappedCo2[0], mappedCo2[1]);
        strokePaths.add(path2);

        // Tag 3 is 43 units wide along its bottom (440 to 483), about 13 wider than tags 0 to 2.
        // Widths differ from quad to quad, so no single size or spacing could regenerate these
        // corners.
        DrawnPath path3 = new DrawnPath();
        path3.getPath().reset();
        path3.setTag(3);
        float[] mappedCo3 = mapPoint(440f / svgWidth, 466f / svgHeight, displayMatrix);
        path3.getPath().moveTo(mappedCo3[0], mappedCo3[1]);
        mappedCo3 = mapPoint(483f / svgWidth, 465f / svgHeight, displayMatrix);
        path3.getPath().lineTo(mappedCo3[0], mappedCo3[1]);
        mappedCo3 = mapPoint(491f / svgWidth, 434f / svgHeight, displayMatrix);
        path3.getPath().lineTo(mappedCo3[0], mappedCo3[1]);
        mappedCo3 = mapPoint(447f / svgWidth, 434f / svgHeight, displayMatrix);
        path3.getPath().lineTo(mappedCo3[0], mappedCo3[1]);
        strokePaths.add(path3);

        // The widest quad of the first band: 75 units across the bottom (490 to 565) but 58 across
        // the top (498 to 556), so it narrows by 17 toward the top. With svgWidth and svgHeight of
        // 5 and no matrix, its corners come out at (98,93), (113,93), (111.2,86.4) and
        // (99.6,86.4).
        DrawnPath path4 = new DrawnPath();
        path4.getPath().reset();
        path4.setTag(4);
        float[] mappedCo4 = mapPoint(490f / svgWidth, 465f / svgHeight, displayMatrix);
        path4.getPath().moveTo(mappedCo4[0], mappedCo4[1]);
        mappedCo4 = mapPoint(565f / svgWidth, 465f / svgHeight, displayMatrix);
        path4.getPath().lineTo(mappedCo4[0], mappedCo4[1]);
        mappedCo4 = mapPoint(556f / svgWidth, 432f / svgHeight, displayMatrix);
        path4.getPath().lineTo(mappedCo4[0], mappedCo4[1]);
        mappedCo4 = mapPoint(498f / svgWidth, 432f / svgHeight, displayMatrix);
        path4.getPath().lineTo(mappedCo4[0], mappedCo4[1]);
        strokePaths.add(path4);

        // Worked example with a matrix: with svgWidth and svgHeight of 1 and a matrix that only
        // scales by 3, this first corner maps from (571,465) to (1713,1395). Adding a
        // post-translate of (10,20) to that matrix would give (1723,1415) instead.
        DrawnPath path5 = new DrawnPath();
        path5.getPath().reset();
        path5.setTag(5);
        float[] mappedCo5 = mapPoint(571f / svgWidth, 465f / svgHeight, displayMatrix);
        path5.getPath().moveTo(mappedCo5[0], mappedCo5[1]);
        mappedCo5 = mapPoint(615f / svgWidth, 464f / svgHeight, displayMatrix);
        path5.getPath().lineTo(mappedCo5[0], mappedCo5[1]);
        mappedCo5 = mapPoint(607f / svgWidth, 434f / svgHeight, displayMatrix);
        path5.getPath().lineTo(mappedCo5[0], mappedCo5[1]);
        mappedCo5 = mapPoint(563f / svgWidth, 434f / svgHeight, displayMatrix);
        path5.getPath().lineTo(mappedCo5[0], mappedCo5[1]);
        strokePaths.add(path5);

        // The bottom edge is not quite level: (621,466) to (652,465). One-unit slopes like this
        // are in the literals themselves, since this code only divides and maps and never rounds
        // or snaps a coordinate.
        DrawnPath path6 = new DrawnPath();
        path6.getPath().reset();
        path6.setTag(6);
        float[] mappedCo6 = mapPoint(621f / svgWidth, 466f / svgHeight, displayMatrix);
        path6.getPath().moveTo(mappedCo6[0], mappedCo6[1]);
        mappedCo6 = mapPoint(652f / svgWidth, 465f / svgHeight, displayMatrix);
        path6.getPath().lineTo(mappedCo6[0], mappedCo6[1]);
        mappedCo6 = mapPoint(645f / svgWidth, 434f / svgHeight, displayMatrix);
        path6.getPath().lineTo(mappedCo6[0], mappedCo6[1]);
        mappedCo6 = mapPoint(614f / svgWidth, 434f / svgHeight, displayMatrix);
        path6.getPath().lineTo(mappedCo6[0], mappedCo6[1]);
        strokePaths.add(path6);

        // Tag 7's top-left x of 652 equals tag 6's bottom-right x. Their slanted facing edges
        // still stay about 6 units apart at every height. Hit tests near x 652 therefore depend on
        // y as well.
        DrawnPath path7 = new DrawnPath();
        path7.getPath().reset();
        path7.setTag(7);
        float[] mappedCo7 = mapPoint(658f / svgWidth, 465f / svgHeight, displayMatrix);
        path7.getPath().moveTo(mappedCo7[0], mappedCo7[1]);
        mappedCo7 = mapPoint(688f / svgWidth, 465f / svgHeight, displayMatrix);
        path7.getPath().lineTo(mappedCo7[0], mappedCo7[1]);
        mappedCo7 = mapPoint(683f / svgWidth, 437f / svgHeight, displayMatrix);
        path7.getPath().lineTo(mappedCo7[0], mappedCo7[1]);
        mappedCo7 = mapPoint(652f / svgWidth, 436f / svgHeight, displayMatrix);
        path7.getPath().lineTo(mappedCo7[0], mappedCo7[1]);
        strokePaths.add(path7);

        // Last quad of the first band. It ends at x 725 on the bottom and 720 on the top. The next
        // block returns to the far left, x 321, to start the second band.
        DrawnPath path8 = new DrawnPath();
        path8.getPath().reset();
        path8.setTag(8);
        float[] mappedCo8 = mapPoint(695f / svgWidth, 465f / svgHeight, displayMatrix);
        path8.getPath().moveTo(mappedCo8[0], mappedCo8[1]);
        mappedCo8 = mapPoint(725f / svgWidth, 465f / svgHeight, displayMatrix);
        path8.getPath().lineTo(mappedCo8[0], mappedCo8[1]);
        mappedCo8 = mapPoint(720f / svgWidth, 438f / svgHeight, displayMatrix);
        path8.getPath().lineTo(mappedCo8[0], mappedCo8[1]);
        mappedCo8 = mapPoint(687f / svgWidth, 438f / svgHeight, displayMatrix);
        path8.getPath().lineTo(mappedCo8[0], mappedCo8[1]);
        strokePaths.add(path8);

        // The second band, tags 9 to 17, spans y 469 to 503. Its highest corner, at y 469, is
        // three units below the first band's lowest corner at 466, so the two bands never overlap
        // vertically.
        DrawnPath path9 = new DrawnPath();
        path9.getPath().reset();
        path9.setTag(9);
        float[] mappedCo9 = mapPoint(321f / svgWidth, 502f / svgHeight, displayMatrix);
        path9.getPath().moveTo(mappedCo9[0], mappedCo9[1]);
        mappedCo9 = mapPoint(353f / svgWidth, 502f / svgHeight, displayMatrix);
        path9.getPath().lineTo(mappedCo9[0], mappedCo9[1]);
        mappedCo9 = mapPoint(359f / svgWidth, 469f / svgHeight, displayMatrix);
        path9.getPath().lineTo(mappedCo9[0], mappedCo9[1]);
        mappedCo9 = mapPoint(327f / svgWidth, 469f / svgHeight, displayMatrix);
        path9.getPath().lineTo(mappedCo9[0], mappedCo9[1]);
        strokePaths.add(path9);

        // Worked example with unequal factors: svgWidth 4 and svgHeight 2 give corners of
        // (90,250.5), (97.75,251), (98.75,235.5) and (91.25,235) for this quad. x and y are scaled
        // independently.
        DrawnPath path10 = new DrawnPath();
        path10.getPath().reset();
        path10.setTag(10);
        float[] mappedCo10 = mapPoint(360f / svgWidth, 501f / svgHeight, displayMatrix);
        path10.getPath().moveTo(mappedCo10[0], mappedCo10[1]);
        mappedCo10 = mapPoint(391f / svgWidth, 502f / svgHeight, displayMatrix);
        path10.getPath().lineTo(mappedCo10[0], mappedCo10[1]);
        mappedCo10 = mapPoint(395f / svgWidth, 471f / svgHeight, displayMatrix);
        path10.getPath().lineTo(mappedCo10[0], mappedCo10[1]);
        mappedCo10 = mapPoint(365f / svgWidth, 470f / svgHeight, displayMatrix);
        path10.getPath().lineTo(mappedCo10[0], mappedCo10[1]);
        strokePaths.add(path10);

        // Factors below 1 enlarge the shape. With svgWidth and svgHeight of 0.5, the corners
        // double to (794,1004), (856,1004), (866,940) and (802,940).
        DrawnPath path11 = new DrawnPath();
        path11.getPath().reset();
        path11.setTag(11);
        float[] mappedCo11 = mapPoint(397f / svgWidth, 502f / svgHeight, displayMatrix);
        path11.getPath().moveTo(mappedCo11[0], mappedCo11[1]);
        mappedCo11 = mapPoint(428f / svgWidth, 502f / svgHeight, displayMatrix);
        path11.getPath().lineTo(mappedCo11[0], mappedCo11[1]);
        mappedCo11 = mapPoint(433f / svgWidth, 470f / svgHeight, displayMatrix);
        path11.getPath().lineTo(mappedCo11[0], mappedCo11[1]);
        mappedCo11 = mapPoint(401f / svgWidth, 470f / svgHeight, displayMatrix);
        path11.getPath().lineTo(mappedCo11[0], mappedCo11[1]);
        strokePaths.add(path11);

        // Tag 12's top edge runs 4 to 5 units right of its bottom edge: the bottom spans 435 to
        // 477 and the top 439 to 482. The bottom also slopes by one unit, from y 503 to 502.
        DrawnPath path12 = new DrawnPath();
        path12.getPath().reset();
        path12.setTag(12);
        float[] mappedCo12 = mapPoint(435f / svgWidth, 503f / svgHeight, displayMatrix);
        path12.getPath().moveTo(mappedCo12[0], mappedCo12[1]);
        mappedCo12 = mapPoint(477f / svgWidth, 502f / svgHeight, displayMatrix);
        path12.getPath().lineTo(mappedCo12[0], mappedCo12[1]);
        mappedCo12 = mapPoint(482f / svgWidth, 472f / svgHeight, displayMatrix);
        path12.getPath().lineTo(mappedCo12[0], mappedCo12[1]);
        mappedCo12 = mapPoint(439f / svgWidth, 471f / svgHeight, displayMatrix);
        path12.getPath().lineTo(mappedCo12[0], mappedCo12[1]);
        strokePaths.add(path12);

        // The widest quad in the second band: 86 units across the bottom (484 to 570) and 77
        // across the top (488 to 565). It sits directly below tag 4, whose bottom spans 490 to
        // 565, so the middle column is wide in both bands.
        DrawnPath path13 = new DrawnPath();
        path13.getPath().reset();
        path13.setTag(13);
        float[] mappedCo13 = mapPoint(484f / svgWidth, 502f / svgHeight, displayMatrix);
        path13.getPath().moveTo(mappedCo13[0], mappedCo13[1]);
        mappedCo13 = mapPoint(570f / svgWidth, 502f / svgHeight, displayMatrix);
        path13.getPath().lineTo(mappedCo13[0], mappedCo13[1]);
        mappedCo13 = mapPoint(565f / svgWidth, 472f / svgHeight, displayMatrix);
        path13.getPath().lineTo(mappedCo13[0], mappedCo13[1]);
        mappedCo13 = mapPoint(488f / svgWidth, 471f / svgHeight, displayMatrix);
        path13.getPath().lineTo(mappedCo13[0], mappedCo13[1]);
        strokePaths.add(path13);

        // Tag 14's left edge leans left as it rises (578 at the bottom, 572 at the top), and so
        // does its right edge (621 to 615). This quad therefore slants the opposite way from tag
        // 12.
        DrawnPath path14 = new DrawnPath();
        path14.getPath().reset();
        path14.setTag(14);
        float[] mappedCo14 = mapPoint(578f / svgWidth, 501f / svgHeight, displayMatrix);
        path14.getPath().moveTo(mappedCo14[0], mappedCo14[1]);
        mappedCo14 = mapPoint(621f / svgWidth, 502f / svgHeight, displayMatrix);
        path14.getPath().lineTo(mappedCo14[0], mappedCo14[1]);
        mappedCo14 = mapPoint(615f / svgWidth, 471f / svgHeight, displayMatrix);
        path14.getPath().lineTo(mappedCo14[0], mappedCo14[1]);
        mappedCo14 = mapPoint(572f / svgWidth, 471f / svgHeight, displayMatrix);
        path14.getPath().lineTo(mappedCo14[0], mappedCo14[1]);
        strokePaths.add(path14);

        DrawnPath path15 = new DrawnPath();
        path15.getPath().reset();
        path15.setTag(15);
        float[] mappedCo15 = mapPoint(627f / svgWidth, 503f / svgHeight, displayMatrix);
        path15.getPath().moveTo(mappedCo15[0], mappedCo15[1]);
        mappedCo15 = mapPoint(658f / svgWidth, 502f / svgHeight, displayMatrix);
        path15.getPath().lineTo(mappedCo15[0], mappedCo15[1]);
        mappedCo15 = mapPoint(654f / svgWidth, 470f / svgHeight, displayMatrix);
        path15.getPath().lineTo(mappedCo15[0], mappedCo15[1]);
        mappedCo15 = mapPoint(621f / svgWidth, 471f / svgHeight, displayMatrix);
        path15.getPath().lineTo(mappedCo15[0], mappedCo15[1]);
        strokePaths.add(path15);

        DrawnPath path16 = new DrawnPath();
        path16.getPath().reset();
        path16.setTag(16);
        float[] mappedCo16 = mapPoint(665f / svgWidth, 502f / svgHeight, displayMatrix);
        path16.getPath().moveTo(mappedCo16[0], mappedCo16[1]);
        mappedCo16 = mapPoint(696f / svgWidth, 502f / svgHeight, displayMatrix);
        path16.getPath().lineTo(mappedCo16[0], mappedCo16[1]);
        mappedCo16 = mapPoint(691f / svgWidth, 470f / svgHeight, displayMatrix);
        path16.getPath().lineTo(mappedCo16[0], mappedCo16[1]);
        mappedCo16 = mapPoint(659f / svgWidth, 471f / svgHeight, displayMatrix);
        path16.getPath().lineTo(mappedCo16[0], mappedCo16[1]);
        strokePaths.add(path16);

        // Tag 17 ends the second band. Both of its bottom corners share y 501, and its corners run
        // from x 696 to 732.
        DrawnPath path17 = new DrawnPath();
        path17.getPath().reset();
        path17.setTag(17);
        float[] mappedCo17 = mapPoint(702f / svgWidth, 501f / svgHeight, displayMatrix);
        path17.getPath().moveTo(mappedCo17[0], mappedCo17[1]);
        mappedCo17 = mapPoint(732f / svgWidth, 501f / svgHeight, displayMatrix);
        path17.getPath().lineTo(mappedCo17[0], mappedCo17[1]);
        mappedCo17 = mapPoint(727f / svgWidth, 471f / svgHeight, displayMatrix);
        path17.getPath().lineTo(mappedCo17[0], mappedCo17[1]);
        mappedCo17 = mapPoint(696f / svgWidth, 471f / svgHeight, displayMatrix);
        path17.getPath().lineTo(mappedCo17[0], mappedCo17[1]);
        strokePaths.add(path17);

        // The third band holds only six quads, tags 18 to 23. Three lie at x 316 to 426 and three
        // at x 628 to 737, with no quad between 426 and 628. Tag 21 therefore follows tag 20
        // straight across that empty stretch.
        DrawnPath path18 = new DrawnPath();
        path18.getPath().reset();
        path18.setTag(18);
        float[] mappedCo18 = mapPoint(316f / svgWidth, 539f / svgHeight, displayMatrix);
        path18.getPath().moveTo(mappedCo18[0], mappedCo18[1]);
        mappedCo18 = mapPoint(350f / svgWidth, 539f / svgHeight, displayMatrix);
        path18.getPath().lineTo(mappedCo18[0], mappedCo18[1]);
        mappedCo18 = mapPoint(353f / svgWidth, 508f / svgHeight, displayMatrix);
        path18.getPath().lineTo(mappedCo18[0], mappedCo18[1]);
        mappedCo18 = mapPoint(321f / svgWidth, 508f / svgHeight, displayMatrix);
        path18.getPath().lineTo(mappedCo18[0], mappedCo18[1]);
        strokePaths.add(path18);

        // Tag 19's top edge tilts by one unit, (389,509) to (358,508), while its bottom stays
        // level at 539. As elsewhere, the values come straight from the literals.
        DrawnPath path19 = new DrawnPath();
        path19.getPath().reset();
        path19.setTag(19);
        float[] mappedCo19 = mapPoint(356f / svgWidth, 539f / svgHeight, displayMatrix);
        path19.getPath().moveTo(mappedCo19[0], mappedCo19[1]);
        mappedCo19 = mapPoint(387f / svgWidth, 539f / svgHeight, displayMatrix);
        path19.getPath().lineTo(mappedCo19[0], mappedCo19[1]);
        mappedCo19 = mapPoint(389f / svgWidth, 509f / svgHeight, displayMatrix);
        path19.getPath().lineTo(mappedCo19[0], mappedCo19[1]);
        mappedCo19 = mapPoint(358f / svgWidth, 508f / svgHeight, displayMatrix);
        path19.getPath().lineTo(mappedCo19[0], mappedCo19[1]);
        strokePaths.add(path19);

        // Tag 20 is the rightmost quad of the left group, with its top-right corner at x 426.
        // Nothing else in this band appears until x 628.
        DrawnPath path20 = new DrawnPath();
        path20.getPath().reset();
        path20.setTag(20);
        float[] mappedCo20 = mapPoint(394f / svgWidth, 540f / svgHeight, displayMatrix);
        path20.getPath().moveTo(mappedCo20[0], mappedCo20[1]);
        mappedCo20 = mapPoint(424f / svgWidth, 540f / svgHeight, displayMatrix);
        path20.getPath().lineTo(mappedCo20[0], mappedCo20[1]);
        mappedCo20 = mapPoint(426f / svgWidth, 507f / svgHeight, displayMatrix);
        path20.getPath().lineTo(mappedCo20[0], mappedCo20[1]);
        mappedCo20 = mapPoint(396f / svgWidth, 507f / svgHeight, displayMatrix);
        path20.getPath().lineTo(mappedCo20[0], mappedCo20[1]);
        strokePaths.add(path20);

        // First quad of the right group in the third band. Its top edge slopes two units, from
        // (659,507) to (628,509). Its left edge leans left as it rises, from x 632 at y 539 to x
        // 628 at y 509.
        DrawnPath path21 = new DrawnPath();
        path21.getPath().reset();
        path21.setTag(21);
        float[] mappedCo21 = mapPoint(632f / svgWidth, 539f / svgHeight, displayMatrix);
        path21.getPath().moveTo(mappedCo21[0], mappedCo21[1]);
        mappedCo21 = mapPoint(663f / svgWidth, 539f / svgHeight, displayMatrix);
        path21.getPath().lineTo(mappedCo21[0], mappedCo21[1]);
        mappedCo21 = mapPoint(659f / svgWidth, 507f / svgHeight, displayMatrix);
        path21.getPath().lineTo(mappedCo21[0], mappedCo21[1]);
        mappedCo21 = mapPoint(628f / svgWidth, 509f / svgHeight, displayMatrix);
        path21.getPath().lineTo(mappedCo21[0], mappedCo21[1]);
        strokePaths.add(path21);

        // Worked example: svgWidth and svgHeight of 2 with a null matrix give (333.5,270),
        // (349.5,270), (348,253.5) and (332.5,253.5).
        DrawnPath path22 = new DrawnPath();
        path22.getPath().reset();
        path22.setTag(22);
        float[] mappedCo22 = mapPoint(667f / svgWidth, 540f / svgHeight, displayMatrix);
        path22.getPath().moveTo(mappedCo22[0], mappedCo22[1]);
        mappedCo22 = mapPoint(699f / svgWidth, 540f / svgHeight, displayMatrix);
        path22.getPath().lineTo(mappedCo22[0], mappedCo22[1]);
        mappedCo22 = mapPoint(696f / svgWidth, 507f / svgHeight, displayMatrix);
        path22.getPath().lineTo(mappedCo22[0], mappedCo22[1]);
        mappedCo22 = mapPoint(665f / svgWidth, 507f / svgHeight, displayMatrix);
        path22.getPath().lineTo(mappedCo22[0], mappedCo22[1]);
        strokePaths.add(path22);

        // Last quad of the third band, spanning x 702 to 737 and y 509 to 539. Its top edge is
        // level at 509 from x 702 to 734.
        DrawnPath path23 = new DrawnPath();
        path23.getPath().reset();
        path23.setTag(23);
        float[] mappedCo23 = mapPoint(705f / svgWidth, 539f / svgHeight, displayMatrix);
        path23.getPath().moveTo(mappedCo23[0], mappedCo23[1]);
        mappedCo23 = mapPoint(737f / svgWidth, 539f / svgHeight, displayMatrix);
        path23.getPath().lineTo(mappedCo23[0], mappedCo23[1]);
        mappedCo23 = mapPoint(734f / svgWidth, 509f / svgHeight, displayMatrix);
        path23.getPath().lineTo(mappedCo23[0], mappedCo23[1]);
        mappedCo23 = mapPoint(702f / svgWidth, 509f / svgHeight, displayMatrix);
        path23.getPath().lineTo(mappedCo23[0], mappedCo23[1]);
        strokePaths.add(path23);

        // The fourth band (tags 24 to 29, y 545 to 577) is made of near-rectangles. Tag 24 uses
        // only x 316 and 350 and y 545 and 575. Under a null matrix, or a matrix that only scales
        // and translates, it stays an axis-aligned rectangle of 34 by 30 source units.
        DrawnPath path24 = new DrawnPath();
        path24.getPath().reset();
        path24.setTag(24);
        float[] mappedCo24 = mapPoint(316f / svgWidth, 575f / svgHeight, displayMatrix);
        path24.getPath().moveTo(mappedCo24[0], mappedCo24[1]);
        mappedCo24 = mapPoint(350f / svgWidth, 575f / svgHeight, displayMatrix);
        path24.getPath().lineTo(mappedCo24[0], mappedCo24[1]);
        mappedCo24 = mapPoint(350f / svgWidth, 545f / svgHeight, displayMatrix);
        path24.getPath().lineTo(mappedCo24[0], mappedCo24[1]);
        mappedCo24 = mapPoint(316f / svgWidth, 545f / svgHeight, displayMatrix);
        path24.getPath().lineTo(mappedCo24[0], mappedCo24[1]);
        strokePaths.add(path24);

        // Tag 25 is almost rectangular. Only its top-right x (386) differs, by one unit, from its
        // bottom-right x (387).
        DrawnPath path25 = new DrawnPath();
        path25.getPath().reset();
        path25.setTag(25);
        float[] mappedCo25 = mapPoint(355f / svgWidth, 576f / svgHeight, displayMatrix);
        path25.getPath().moveTo(mappedCo25[0], mappedCo25[1]);
        mappedCo25 = mapPoint(387f / svgWidth, 576f / svgHeight, displayMatrix);
        path25.getPath().lineTo(mappedCo25[0], mappedCo25[1]);
        mappedCo25 = mapPoint(386f / svgWidth, 546f / svgHeight, displayMatrix);
        path25.getPath().lineTo(mappedCo25[0], mappedCo25[1]);
        mappedCo25 = mapPoint(355f / svgWidth, 546f / svgHeight, displayMatrix);
        path25.getPath().lineTo(mappedCo25[0], mappedCo25[1]);
        strokePaths.add(path25);

        // Tag 26 is an exact rectangle, 31 by 30: x 393 to 424 and y 546 to 576. With factors of 2
        // and no matrix it becomes x 196.5 to 212 and y 273 to 288.
        DrawnPath path26 = new DrawnPath();
        path26.getPath().reset();
        path26.setTag(26);
        float[] mappedCo26 = mapPoint(393f / svgWidth, 576f / svgHeight, displayMatrix);
        path26.getPath().moveTo(mappedCo26[0], mappedCo26[1]);
        mappedCo26 = mapPoint(424f / svgWidth, 576f / svgHeight, displayMatrix);
        path26.getPath().lineTo(mappedCo26[0], mappedCo26[1]);
        mappedCo26 = mapPoint(424f / svgWidth, 546f / svgHeight, displayMatrix);
        path26.getPath().lineTo(mappedCo26[0], mappedCo26[1]);
        mappedCo26 = mapPoint(393f / svgWidth, 546f / svgHeight, displayMatrix);
        path26.getPath().lineTo(mappedCo26[0], mappedCo26[1]);
        strokePaths.add(path26);

        // Tag 27 starts the right group of the fourth band. It is an exact rectangle, x 630 to 662
        // and y 546 to 576, built like tags 24 to 26 on the left.
        DrawnPath path27 = new DrawnPath();
        path27.getPath().reset();
        path27.setTag(27);
        float[] mappedCo27 = mapPoint(630f / svgWidth, 576f / svgHeight, displayMatrix);
        path27.getPath().moveTo(mappedCo27[0], mappedCo27[1]);
        mappedCo27 = mapPoint(662f / svgWidth, 576f / svgHeight, displayMatrix);
        path27.getPath().lineTo(mappedCo27[0], mappedCo27[1]);
        mappedCo27 = mapPoint(662f / svgWidth, 546f / svgHeight, displayMatrix);
        path27.getPath().lineTo(mappedCo27[0], mappedCo27[1]);
        mappedCo27 = mapPoint(630f / svgWidth, 546f / svgHeight, displayMatrix);
        path27.getPath().lineTo(mappedCo27[0], mappedCo27[1]);
        strokePaths.add(path27);

        // Tag 28 is one unit off square on its left side: (669,577) at the bottom and (669,547) at
        // the top, against 576 and 546 on the right.
        DrawnPath path28 = new DrawnPath();
        path28.getPath().reset();
        path28.setTag(28);
        float[] mappedCo28 = mapPoint(669f / svgWidth, 577f / svgHeight, displayMatrix);
        path28.getPath().moveTo(mappedCo28[0], mappedCo28[1]);
        mappedCo28 = mapPoint(700f / svgWidth, 576f / svgHeight, displayMatrix);
        path28.getPath().lineTo(mappedCo28[0], mappedCo28[1]);
        mappedCo28 = mapPoint(700f / svgWidth, 546f / svgHeight, displayMatrix);
        path28.getPath().lineTo(mappedCo28[0], mappedCo28[1]);
        mappedCo28 = mapPoint(669f / svgWidth, 547f / svgHeight, displayMatrix);
        path28.getPath().lineTo(mappedCo28[0], mappedCo28[1]);
        strokePaths.add(path28);

        // Tag 29 is another exact rectangle, x 706 to 737 and y 546 to 576, and it ends the fourth
        // band.
        DrawnPath path29 = new DrawnPath();
        path29.getPath().reset();
        path29.setTag(29);
        float[] mappedCo29 = mapPoint(706f / svgWidth, 576f / svgHeight, displayMatrix);
        path29.getPath().moveTo(mappedCo29[0], mappedCo29[1]);
        mappedCo29 = mapPoint(737f / svgWidth, 576f / svgHeight, displayMatrix);
        path29.getPath().lineTo(mappedCo29[0], mappedCo29[1]);
        mappedCo29 = mapPoint(737f / svgWidth, 546f / svgHeight, displayMatrix);
        path29.getPath().lineTo(mappedCo29[0], mappedCo29[1]);
        mappedCo29 = mapPoint(706f / svgWidth, 546f / svgHeight, displayMatrix);
        path29.getPath().lineTo(mappedCo29[0], mappedCo29[1]);
        strokePaths.add(path29);

        // The fifth band holds tags 30 to 35 and spans y 581 to 615. Tag 30's top edge tilts from
        // (350,581) to (318,583), and its left edge leans left as it rises, from x 320 to 318.
        DrawnPath path30 = new DrawnPath();
        path30.getPath().reset();
        path30.setTag(30);
        float[] mappedCo30 = mapPoint(320f / svgWidth, 615f / svgHeight, displayMatrix);
        path30.getPath().moveTo(mappedCo30[0], mappedCo30[1]);
        mappedCo30 = mapPoint(352f / svgWidth, 615f / svgHeight, displayMatrix);
        path30.getPath().lineTo(mappedCo30[0], mappedCo30[1]);
        mappedCo30 = mapPoint(350f / svgWidth, 581f / svgHeight, displayMatrix);
        path30.getPath().lineTo(mappedCo30[0], mappedCo30[1]);
        mappedCo30 = mapPoint(318f / svgWidth, 583f / svgHeight, displayMatrix);
        path30.getPath().lineTo(mappedCo30[0], mappedCo30[1]);
        strokePaths.add(path30);

        // Tag 31 spans x 356 to 389 and y 583 to 614. Its top and bottom edges are both level.
        DrawnPath path31 = new DrawnPath();
        path31.getPath().reset();
        path31.setTag(31);
        float[] mappedCo31 = mapPoint(358f / svgWidth, 614f / svgHeight, displayMatrix);
        path31.getPath().moveTo(mappedCo31[0], mappedCo31[1]);
        mappedCo31 = mapPoint(389f / svgWidth, 614f / svgHeight, displayMatrix);
        path31.getPath().lineTo(mappedCo31[0], mappedCo31[1]);
        mappedCo31 = mapPoint(387f / svgWidth, 583f / svgHeight, displayMatrix);
        path31.getPath().lineTo(mappedCo31[0], mappedCo31[1]);
        mappedCo31 = mapPoint(356f / svgWidth, 583f / svgHeight, displayMatrix);
        path31.getPath().lineTo(mappedCo31[0], mappedCo31[1]);
        strokePaths.add(path31);

        // Tag 32's bottom slopes up one unit (614 to 613) and its top slopes down one unit (583 to
        // 584). The quad is therefore a little shorter on its right side than on its left.
        DrawnPath path32 = new DrawnPath();
        path32.getPath().reset();
        path32.setTag(32);
        float[] mappedCo32 = mapPoint(396f / svgWidth, 614f / svgHeight, displayMatrix);
        path32.getPath().moveTo(mappedCo32[0], mappedCo32[1]);
        mappedCo32 = mapPoint(428f / svgWidth, 613f / svgHeight, displayMatrix);
        path32.getPath().lineTo(mappedCo32[0], mappedCo32[1]);
        mappedCo32 = mapPoint(425f / svgWidth, 583f / svgHeight, displayMatrix);
        path32.getPath().lineTo(mappedCo32[0], mappedCo32[1]);
        mappedCo32 = mapPoint(393f / svgWidth, 584f / svgHeight, displayMatrix);
        path32.getPath().lineTo(mappedCo32[0], mappedCo32[1]);
        strokePaths.add(path32);

        // First of the right group in the fifth band, spanning x 628 to 662. Its right edge leans
        // right by one unit as it rises, from 661 to 662.
        DrawnPath path33 = new DrawnPath();
        path33.getPath().reset();
        path33.setTag(33);
        float[] mappedCo33 = mapPoint(628f / svgWidth, 614f / svgHeight, displayMatrix);
        path33.getPath().moveTo(mappedCo33[0], mappedCo33[1]);
        mappedCo33 = mapPoint(661f / svgWidth, 613f / svgHeight, displayMatrix);
        path33.getPath().lineTo(mappedCo33[0], mappedCo33[1]);
        mappedCo33 = mapPoint(662f / svgWidth, 583f / svgHeight, displayMatrix);
        path33.getPath().lineTo(mappedCo33[0], mappedCo33[1]);
        mappedCo33 = mapPoint(629f / svgWidth, 583f / svgHeight, displayMatrix);
        path33.getPath().lineTo(mappedCo33[0], mappedCo33[1]);
        strokePaths.add(path33);

        // Factors of 0.25 multiply by 4. This quad then lands at (2660,2456), (2784,2456),
        // (2800,2332) and (2668,2332) before any matrix is applied.
        DrawnPath path34 = new DrawnPath();
        path34.getPath().reset();
        path34.setTag(34);
        float[] mappedCo34 = mapPoint(665f / svgWidth, 614f / svgHeight, displayMatrix);
        path34.getPath().moveTo(mappedCo34[0], mappedCo34[1]);
        mappedCo34 = mapPoint(696f / svgWidth, 614f / svgHeight, displayMatrix);
        path34.getPath().lineTo(mappedCo34[0], mappedCo34[1]);
        mappedCo34 = mapPoint(700f / svgWidth, 583f / svgHeight, displayMatrix);
        path34.getPath().lineTo(mappedCo34[0], mappedCo34[1]);
        mappedCo34 = mapPoint(667f / svgWidth, 583f / svgHeight, displayMatrix);
        path34.getPath().lineTo(mappedCo34[0], mappedCo34[1]);
        strokePaths.add(path34);

        // Tag 35 ends the fifth band, spanning x 702 to 737. Its top is shifted 3 units right of
        // its bottom on both sides.
        DrawnPath path35 = new DrawnPath();
        path35.getPath().reset();
        path35.setTag(35);
        float[] mappedCo35 = mapPoint(702f / svgWidth, 615f / svgHeight, displayMatrix);
        path35.getPath().moveTo(mappedCo35[0], mappedCo35[1]);
        mappedCo35 = mapPoint(734f / svgWidth, 615f / svgHeight, displayMatrix);
        path35.getPath().lineTo(mappedCo35[0], mappedCo35[1]);
        mappedCo35 = mapPoint(737f / svgWidth, 583f / svgHeight, displayMatrix);
        path35.getPath().lineTo(mappedCo35[0], mappedCo35[1]);
        mappedCo35 = mapPoint(705f / svgWidth, 583f / svgHeight, displayMatrix);
        path35.getPath().lineTo(mappedCo35[0], mappedCo35[1]);
        strokePaths.add(path35);

        // The sixth band, tags 36 to 44, again holds nine quads, with y from 619 to 653. Its count
        // and left-to-right order match the first band.
        DrawnPath path36 = new DrawnPath();
        path36.getPath().reset();
        path36.setTag(36);
        float[] mappedCo36 = mapPoint(327f / svgWidth, 652f / svgHeight, displayMatrix);
        path36.getPath().moveTo(mappedCo36[0], mappedCo36[1]);
        mappedCo36 = mapPoint(360f / svgWidth, 652f / svgHeight, displayMatrix);
        path36.getPath().lineTo(mappedCo36[0], mappedCo36[1]);
        mappedCo36 = mapPoint(355f / svgWidth, 620f / svgHeight, displayMatrix);
        path36.getPath().lineTo(mappedCo36[0], mappedCo36[1]);
        mappedCo36 = mapPoint(321f / svgWidth, 621f / svgHeight, displayMatrix);
        path36.getPath().lineTo(mappedCo36[0], mappedCo36[1]);
        strokePaths.add(path36);

        DrawnPath path37 = new DrawnPath();
        path37.getPath().reset();
        path37.setTag(37);
        float[] mappedCo37 = mapPoint(365f / svgWidth, 652f / svgHeight, displayMatrix);
        path37.getPath().moveTo(mappedCo37[0], mappedCo37[1]);
        mappedCo37 = mapPoint(396f / svgWidth, 652f / svgHeight, displayMatrix);
        path37.getPath().lineTo(mappedCo37[0], mappedCo37[1]);
        mappedCo37 = mapPoint(392f / svgWidth, 620f / svgHeight, displayMatrix);
        path37.getPath().lineTo(mappedCo37[0], mappedCo37[1]);
        mappedCo37 = mapPoint(360f / svgWidth, 620f / svgHeight, displayMatrix);
        path37.getPath().lineTo(mappedCo37[0], mappedCo37[1]);
        strokePaths.add(path37);

        DrawnPath path38 = new DrawnPath();
        path38.getPath().reset();
        path38.setTag(38);
        float[] mappedCo38 = mapPoint(402f / svgWidth, 652f / svgHeight, displayMatrix);
        path38.getPath().moveTo(mappedCo38[0], mappedCo38[1]);
        mappedCo38 = mapPoint(433f / svgWidth, 652f / svgHeight, displayMatrix);
        path38.getPath().lineTo(mappedCo38[0], mappedCo38[1]);
        mappedCo38 = mapPoint(429f / svgWidth, 620f / svgHeight, displayMatrix);
        path38.getPath().lineTo(mappedCo38[0], mappedCo38[1]);
        mappedCo38 = mapPoint(397f / svgWidth, 620f / svgHeight, displayMatrix);
        path38.getPath().lineTo(mappedCo38[0], mappedCo38[1]);
        strokePaths.add(path38);

        // Tag 39 is 43 units across the bottom (440 to 483) and 45 across the top (432 to 477).
        // Its top is shifted 8 units left on the left side and 6 on the right.
        DrawnPath path39 = new DrawnPath();
        path39.getPath().reset();
        path39.setTag(39);
        float[] mappedCo39 = mapPoint(440f / svgWidth, 652f / svgHeight, displayMatrix);
        path39.getPath().moveTo(mappedCo39[0], mappedCo39[1]);
        mappedCo39 = mapPoint(483f / svgWidth, 652f / svgHeight, displayMatrix);
        path39.getPath().lineTo(mappedCo39[0], mappedCo39[1]);
        mappedCo39 = mapPoint(477f / svgWidth, 621f / svgHeight, displayMatrix);
        path39.getPath().lineTo(mappedCo39[0], mappedCo39[1]);
        mappedCo39 = mapPoint(432f / svgWidth, 621f / svgHeight, displayMatrix);
        path39.getPath().lineTo(mappedCo39[0], mappedCo39[1]);
        strokePaths.add(path39);

        // The widest quad of the sixth band: 76 units at the bottom (489 to 565) and 88 at the top
        // (482 to 570). It widens toward the top, the reverse of tag 4 in the first band.
        DrawnPath path40 = new DrawnPath();
        path40.getPath().reset();
        path40.setTag(40);
        float[] mappedCo40 = mapPoint(489f / svgWidth, 652f / svgHeight, displayMatrix);
        path40.getPath().moveTo(mappedCo40[0], mappedCo40[1]);
        mappedCo40 = mapPoint(565f / svgWidth, 652f / svgHeight, displayMatrix);
        path40.getPath().lineTo(mappedCo40[0], mappedCo40[1]);
        mappedCo40 = mapPoint(570f / svgWidth, 619f / svgHeight, displayMatrix);
        path40.getPath().lineTo(mappedCo40[0], mappedCo40[1]);
        mappedCo40 = mapPoint(482f / svgWidth, 620f / svgHeight, displayMatrix);
        path40.getPath().lineTo(mappedCo40[0], mappedCo40[1]);
        strokePaths.add(path40);

        DrawnPath path41 = new DrawnPath();
        path41.getPath().reset();
        path41.setTag(41);
        float[] mappedCo41 = mapPoint(572f / svgWidth, 652f / svgHeight, displayMatrix);
        path41.getPath().moveTo(mappedCo41[0], mappedCo41[1]);
        mappedCo41 = mapPoint(616f / svgWidth, 651f / svgHeight, displayMatrix);
        path41.getPath().lineTo(mappedCo41[0], mappedCo41[1]);
        mappedCo41 = mapPoint(621f / svgWidth, 620f / svgHeight, displayMatrix);
        path41.getPath().lineTo(mappedCo41[0], mappedCo41[1]);
        mappedCo41 = mapPoint(578f / svgWidth, 620f / svgHeight, displayMatrix);
        path41.getPath().lineTo(mappedCo41[0], mappedCo41[1]);
        strokePaths.add(path41);

        DrawnPath path42 = new DrawnPath();
        path42.getPath().reset();
        path42.setTag(42);
        float[] mappedCo42 = mapPoint(622f / svgWidth, 653f / svgHeight, displayMatrix);
        path42.getPath().moveTo(mappedCo42[0], mappedCo42[1]);
        mappedCo42 = mapPoint(654f / svgWidth, 652f / svgHeight, displayMatrix);
        path42.getPath().lineTo(mappedCo42[0], mappedCo42[1]);
        mappedCo42 = mapPoint(658f / svgWidth, 620f / svgHeight, displayMatrix);
        path42.getPath().lineTo(mappedCo42[0], mappedCo42[1]);
        mappedCo42 = mapPoint(627f / svgWidth, 620f / svgHeight, displayMatrix);
        path42.getPath().lineTo(mappedCo42[0], mappedCo42[1]);
        strokePaths.add(path42);

        DrawnPath path43 = new DrawnPath();
        path43.getPath().reset();
        path43.setTag(43);
        float[] mappedCo43 = mapPoint(659f / svgWidth, 652f / svgHeight, displayMatrix);
        path43.getPath().moveTo(mappedCo43[0], mappedCo43[1]);
        mappedCo43 = mapPoint(691f / svgWidth, 652f / svgHeight, displayMatrix);
        path43.getPath().lineTo(mappedCo43[0], mappedCo43[1]);
        mappedCo43 = mapPoint(696f / svgWidth, 620f / svgHeight, displayMatrix);
        path43.getPath().lineTo(mappedCo43[0], mappedCo43[1]);
        mappedCo43 = mapPoint(665f / svgWidth, 620f / svgHeight, displayMatrix);
        path43.getPath().lineTo(mappedCo43[0], mappedCo43[1]);
        strokePaths.add(path43);

        // Tag 44 ends the sixth band. Its bottom right is at (728,651), one unit above its bottom
        // left at (695,652).
        DrawnPath path44 = new DrawnPath();
        path44.getPath().reset();
        path44.setTag(44);
        float[] mappedCo44 = mapPoint(695f / svgWidth, 652f / svgHeight, displayMatrix);
        path44.getPath().moveTo(mappedCo44[0], mappedCo44[1]);
        mappedCo44 = mapPoint(728f / svgWidth, 651f / svgHeight, displayMatrix);
        path44.getPath().lineTo(mappedCo44[0], mappedCo44[1]);
        mappedCo44 = mapPoint(732f / svgWidth, 620f / svgHeight, displayMatrix);
        path44.getPath().lineTo(mappedCo44[0], mappedCo44[1]);
        mappedCo44 = mapPoint(701f / svgWidth, 620f / svgHeight, displayMatrix);
        path44.getPath().lineTo(mappedCo44[0], mappedCo44[1]);
        strokePaths.add(path44);

        // The seventh band, tags 45 to 53, spans y 657 to 688. On the left half the top edges sit
        // left of the bottoms (tag 45: bottom 337 to 368, top 328 to 360). On the right half the
        // top edges sit right of the bottoms.
        DrawnPath path45 = new DrawnPath();
        path45.getPath().reset();
        path45.setTag(45);
        float[] mappedCo45 = mapPoint(337f / svgWidth, 683f / svgHeight, displayMatrix);
        path45.getPath().moveTo(mappedCo45[0], mappedCo45[1]);
        mappedCo45 = mapPoint(368f / svgWidth, 685f / svgHeight, displayMatrix);
        path45.getPath().lineTo(mappedCo45[0], mappedCo45[1]);
        mappedCo45 = mapPoint(360f / svgWidth, 658f / svgHeight, displayMatrix);
        path45.getPath().lineTo(mappedCo45[0], mappedCo45[1]);
        mappedCo45 = mapPoint(328f / svgWidth, 658f / svgHeight, displayMatrix);
        path45.getPath().lineTo(mappedCo45[0], mappedCo45[1]);
        strokePaths.add(path45);

        DrawnPath path46 = new DrawnPath();
        path46.getPath().reset();
        path46.setTag(46);
        float[] mappedCo46 = mapPoint(372f / svgWidth, 685f / svgHeight, displayMatrix);
        path46.getPath().moveTo(mappedCo46[0], mappedCo46[1]);
        mappedCo46 = mapPoint(404f / svgWidth, 686f / svgHeight, displayMatrix);
        path46.getPath().lineTo(mappedCo46[0], mappedCo46[1]);
        mappedCo46 = mapPoint(397f / svgWidth, 657f / svgHeight, displayMatrix);
        path46.getPath().lineTo(mappedCo46[0], mappedCo46[1]);
        mappedCo46 = mapPoint(366f / svgWidth, 657f / svgHeight, displayMatrix);
        path46.getPath().lineTo(mappedCo46[0], mappedCo46[1]);
        strokePaths.add(path46);

        DrawnPath path47 = new DrawnPath();
        path47.getPath().reset();
        path47.setTag(47);
        float[] mappedCo47 = mapPoint(410f / svgWidth, 687f / svgHeight, displayMatrix);
        path47.getPath().moveTo(mappedCo47[0], mappedCo47[1]);
        mappedCo47 = mapPoint(442f / svgWidth, 687f / svgHeight, displayMatrix);
        path47.getPath().lineTo(mappedCo47[0], mappedCo47[1]);
        mappedCo47 = mapPoint(435f / svgWidth, 657f / svgHeight, displayMatrix);
        path47.getPath().lineTo(mappedCo47[0], mappedCo47[1]);
        mappedCo47 = mapPoint(403f / svgWidth, 658f / svgHeight, displayMatrix);
        path47.getPath().lineTo(mappedCo47[0], mappedCo47[1]);
        strokePaths.add(path47);

        DrawnPath path48 = new DrawnPath();
        path48.getPath().reset();
        path48.setTag(48);
        float[] mappedCo48 = mapPoint(447f / svgWidth, 687f / svgHeight, displayMatrix);
        path48.getPath().moveTo(mappedCo48[0], mappedCo48[1]);
        mappedCo48 = mapPoint(491f / svgWidth, 688f / svgHeight, displayMatrix);
        path48.getPath().lineTo(mappedCo48[0], mappedCo48[1]);
        mappedCo48 = mapPoint(484f / svgWidth, 657f / svgHeight, displayMatrix);
        path48.getPath().lineTo(mappedCo48[0], mappedCo48[1]);
        mappedCo48 = mapPoint(442f / svgWidth, 658f / svgHeight, displayMatrix);
        path48.getPath().lineTo(mappedCo48[0], mappedCo48[1]);
        strokePaths.add(path48);

        // Tag 49 is 75 units wide at the top (490 to 565) against 58 at the bottom (498 to 556),
        // so it widens toward the top like tag 40.
        DrawnPath path49 = new DrawnPath();
        path49.getPath().reset();
        path49.setTag(49);
        float[] mappedCo49 = mapPoint(498f / svgWidth, 688f / svgHeight, displayMatrix);
        path49.getPath().moveTo(mappedCo49[0], mappedCo49[1]);
        mappedCo49 = mapPoint(556f / svgWidth, 688f / svgHeight, displayMatrix);
        path49.getPath().lineTo(mappedCo49[0], mappedCo49[1]);
        mappedCo49 = mapPoint(565f / svgWidth, 658f / svgHeight, displayMatrix);
        path49.getPath().lineTo(mappedCo49[0], mappedCo49[1]);
        mappedCo49 = mapPoint(490f / svgWidth, 658f / svgHeight, displayMatrix);
        path49.getPath().lineTo(mappedCo49[0], mappedCo49[1]);
        strokePaths.add(path49);

        DrawnPath path50 = new DrawnPath();
        path50.getPath().reset();
        path50.setTag(50);
        float[] mappedCo50 = mapPoint(564f / svgWidth, 688f / svgHeight, displayMatrix);
        path50.getPath().moveTo(mappedCo50[0], mappedCo50[1]);
        mappedCo50 = mapPoint(608f / svgWidth, 687f / svgHeight, displayMatrix);
        path50.getPath().lineTo(mappedCo50[0], mappedCo50[1]);
        mappedCo50 = mapPoint(615f / svgWidth, 658f / svgHeight, displayMatrix);
        path50.getPath().lineTo(mappedCo50[0], mappedCo50[1]);
        mappedCo50 = mapPoint(570f / svgWidth, 658f / svgHeight, displayMatrix);
        path50.getPath().lineTo(mappedCo50[0], mappedCo50[1]);
        strokePaths.add(path50);

        DrawnPath path51 = new DrawnPath();
        path51.getPath().reset();
        path51.setTag(51);
        float[] mappedCo51 = mapPoint(614f / svgWidth, 688f / svgHeight, displayMatrix);
        path51.getPath().moveTo(mappedCo51[0], mappedCo51[1]);
        mappedCo51 = mapPoint(645f / svgWidth, 686f / svgHeight, displayMatrix);
        path51.getPath().lineTo(mappedCo51[0], mappedCo51[1]);
        mappedCo51 = mapPoint(652f / svgWidth, 657f / svgHeight, displayMatrix);
        path51.getPath().lineTo(mappedCo51[0], mappedCo51[1]);
        mappedCo51 = mapPoint(620f / svgWidth, 657f / svgHeight, displayMatrix);
        path51.getPath().lineTo(mappedCo51[0], mappedCo51[1]);
        strokePaths.add(path51);

        DrawnPath path52 = new DrawnPath();
        path52.getPath().reset();
        path52.setTag(52);
        float[] mappedCo52 = mapPoint(651f / svgWidth, 686f / svgHeight, displayMatrix);
        path52.getPath().moveTo(mappedCo52[0], mappedCo52[1]);
        mappedCo52 = mapPoint(681f / svgWidth, 685f / svgHeight, displayMatrix);
        path52.getPath().lineTo(mappedCo52[0], mappedCo52[1]);
        mappedCo52 = mapPoint(688f / svgWidth, 657f / svgHeight, displayMatrix);
        path52.getPath().lineTo(mappedCo52[0], mappedCo52[1]);
        mappedCo52 = mapPoint(657f / svgWidth, 657f / svgHeight, displayMatrix);
        path52.getPath().lineTo(mappedCo52[0], mappedCo52[1]);
        strokePaths.add(path52);

        // Last quad of the seventh band. Its bottom edge rises two units to the right, from
        // (687,685) to (718,683).
        DrawnPath path53 = new DrawnPath();
        path53.getPath().reset();
        path53.setTag(53);
        float[] mappedCo53 = mapPoint(687f / svgWidth, 685f / svgHeight, displayMatrix);
        path53.getPath().moveTo(mappedCo53[0], mappedCo53[1]);
        mappedCo53 = mapPoint(718f / svgWidth, 683f / svgHeight, displayMatrix);
        path53.getPath().lineTo(mappedCo53[0], mappedCo53[1]);
        mappedCo53 = mapPoint(725f / svgWidth, 657f / svgHeight, displayMatrix);
        path53.getPath().lineTo(mappedCo53[0], mappedCo53[1]);
        mappedCo53 = mapPoint(695f / svgWidth, 657f / svgHeight, displayMatrix);
        path53.getPath().lineTo(mappedCo53[0], mappedCo53[1]);
        strokePaths.add(path53);

        // Tags 54 to 69 form a separate lower-left cluster at x 278 to 431 and y 992 to 1249. It
        // has four columns and four rows of tall quads, each about 55 to 65 units high, numbered
        // row by row. With factors of 2 and no matrix, tag 54's first corner is (142.5,527).
        DrawnPath path54 = new DrawnPath();
        path54.getPath().reset();
        path54.setTag(54);
        float[] mappedCo54 = mapPoint(285f / svgWidth, 1054f / svgHeight, displayMatrix);
        path54.getPath().moveTo(mappedCo54[0], mappedCo54[1]);
        mappedCo54 = mapPoint(314f / svgWidth, 1060f / svgHeight, displayMatrix);
        path54.getPath().lineTo(mappedCo54[0], mappedCo54[1]);
        mappedCo54 = mapPoint(317f / svgWidth, 1001f / svgHeight, displayMatrix);
        path54.getPath().lineTo(mappedCo54[0], mappedCo54[1]);
        mappedCo54 = mapPoint(288f / svgWidth, 997f / svgHeight, displayMatrix);
        path54.getPath().lineTo(mappedCo54[0], mappedCo54[1]);
        strokePaths.add(path54);

        // Tag 55 uses the usual corner order: bottom-left, bottom-right, top-right, top-left. It
        // is 35 to 36 units wide.
        DrawnPath path55 = new DrawnPath();
        path55.getPath().reset();
        path55.setTag(55);
        float[] mappedCo55 = mapPoint(320f / svgWidth, 1060f / svgHeight, displayMatrix);
        path55.getPath().moveTo(mappedCo55[0], mappedCo55[1]);
        mappedCo55 = mapPoint(355f / svgWidth, 1063f / svgHeight, displayMatrix);
        path55.getPath().lineTo(mappedCo55[0], mappedCo55[1]);
        mappedCo55 = mapPoint(357f / svgWidth, 999f / svgHeight, displayMatrix);
        path55.getPath().lineTo(mappedCo55[0], mappedCo55[1]);
        mappedCo55 = mapPoint(321f / svgWidth, 998f / svgHeight, displayMatrix);
        path55.getPath().lineTo(mappedCo55[0], mappedCo55[1]);
        strokePaths.add(path55);

        // Tag 56 starts at its top-left (363,999) and runs top-right, bottom-right, bottom-left,
        // the opposite winding to tag 55. For one simple quad the filled area is the same under
        // either fill rule. The order only matters to code that inspects contour direction.
        DrawnPath path56 = new DrawnPath();
        path56.getPath().reset();
        path56.setTag(56);
        float[] mappedCo56 = mapPoint(363f / svgWidth, 999f / svgHeight, displayMatrix);
        path56.getPath().moveTo(mappedCo56[0], mappedCo56[1]);
        mappedCo56 = mapPoint(397f / svgWidth, 996f / svgHeight, displayMatrix);
        path56.getPath().lineTo(mappedCo56[0], mappedCo56[1]);
        mappedCo56 = mapPoint(397f / svgWidth, 1061f / svgHeight, displayMatrix);
        path56.getPath().lineTo(mappedCo56[0], mappedCo56[1]);
        mappedCo56 = mapPoint(361f / svgWidth, 1063f / svgHeight, displayMatrix);
        path56.getPath().lineTo(mappedCo56[0], mappedCo56[1]);
        strokePaths.add(path56);

        // Tag 57's top edge climbs to the right, (403,996) to (431,992), while tag 54's top edge
        // falls, (288,997) to (317,1001). The top of this row is therefore a shallow curve whose
        // lowest part lies near x 317 to 363.
        DrawnPath path57 = new DrawnPath();
        path57.getPath().reset();
        path57.setTag(57);
        float[] mappedCo57 = mapPoint(402f / svgWidth, 1059f / svgHeight, displayMatrix);
        path57.getPath().moveTo(mappedCo57[0], mappedCo57[1]);
        mappedCo57 = mapPoint(431f / svgWidth, 1056f / svgHeight, displayMatrix);
        path57.getPath().lineTo(mappedCo57[0], mappedCo57[1]);
        mappedCo57 = mapPoint(431f / svgWidth, 992f / svgHeight, displayMatrix);
        path57.getPath().lineTo(mappedCo57[0], mappedCo57[1]);
        mappedCo57 = mapPoint(403f / svgWidth, 996f / svgHeight, displayMatrix);
        path57.getPath().lineTo(mappedCo57[0], mappedCo57[1]);
        strokePaths.add(path57);

        // Second row of the left cluster, tags 58 to 61, spanning y 1059 to 1125. Tag 58 starts at
        // its top-left corner, as tag 56 does.
        DrawnPath path58 = new DrawnPath();
        path58.getPath().reset();
        path58.setTag(58);
        float[] mappedCo58 = mapPoint(286f / svgWidth, 1059f / svgHeight, displayMatrix);
        path58.getPath().moveTo(mappedCo58[0], mappedCo58[1]);
        mappedCo58 = mapPoint(315f / svgWidth, 1065f / svgHeight, displayMatrix);
        path58.getPath().lineTo(mappedCo58[0], mappedCo58[1]);
        mappedCo58 = mapPoint(313f / svgWidth, 1121f / svgHeight, displayMatrix);
        path58.getPath().lineTo(mappedCo58[0], mappedCo58[1]);
        mappedCo58 = mapPoint(283f / svgWidth, 1115f / svgHeight, displayMatrix);
        path58.getPath().lineTo(mappedCo58[0], mappedCo58[1]);
        strokePaths.add(path58);

        DrawnPath path59 = new DrawnPath();
        path59.getPath().reset();
        path59.setTag(59);
        float[] mappedCo59 = mapPoint(320f / svgWidth, 1066f / svgHeight, displayMatrix);
        path59.getPath().moveTo(mappedCo59[0], mappedCo59[1]);
        mappedCo59 = mapPoint(354f / svgWidth, 1068f / svgHeight, displayMatrix);
        path59.getPath().lineTo(mappedCo59[0], mappedCo59[1]);
        mappedCo59 = mapPoint(353f / svgWidth, 1124f / svgHeight, displayMatrix);
        path59.getPath().lineTo(mappedCo59[0], mappedCo59[1]);
        mappedCo59 = mapPoint(318f / svgWidth, 1122f / svgHeight, displayMatrix);
        path59.getPath().lineTo(mappedCo59[0], mappedCo59[1]);
        strokePaths.add(path59);

        DrawnPath path60 = new DrawnPath();
        path60.getPath().reset();
        path60.setTag(60);
        float[] mappedCo60 = mapPoint(361f / svgWidth, 1068f / svgHeight, displayMatrix);
        path60.getPath().moveTo(mappedCo60[0], mappedCo60[1]);
        mappedCo60 = mapPoint(397f / svgWidth, 1066f / svgHeight, displayMatrix);
        path60.getPath().lineTo(mappedCo60[0], mappedCo60[1]);
        mappedCo60 = mapPoint(396f / svgWidth, 1123f / svgHeight, displayMatrix);
        path60.getPath().lineTo(mappedCo60[0], mappedCo60[1]);
        mappedCo60 = mapPoint(359f / svgWidth, 1125f / svgHeight, displayMatrix);
        path60.getPath().lineTo(mappedCo60[0], mappedCo60[1]);
        strokePaths.add(path60);

        // Tag 61's top edge climbs from (403,1065) to (431,1060) and its bottom edge from
        // (402,1123) to (431,1117). It keeps the rightward lift of tag 57 above it.
        DrawnPath path61 = new DrawnPath();
        path61.getPath().reset();
        path61.setTag(61);
        float[] mappedCo61 = mapPoint(403f / svgWidth, 1065f / svgHeight, displayMatrix);
        path61.getPath().moveTo(mappedCo61[0], mappedCo61[1]);
        mappedCo61 = mapPoint(431f / svgWidth, 1060f / svgHeight, displayMatrix);
        path61.getPath().lineTo(mappedCo61[0], mappedCo61[1]);
        mappedCo61 = mapPoint(431f / svgWidth, 1117f / svgHeight, displayMatrix);
        path61.getPath().lineTo(mappedCo61[0], mappedCo61[1]);
        mappedCo61 = mapPoint(402f / svgWidth, 1123f / svgHeight, displayMatrix);
        path61.getPath().lineTo(mappedCo61[0], mappedCo61[1]);
        strokePaths.add(path61);

        // Third row of the left cluster, tags 62 to 65, spanning y 1120 to 1190.
        DrawnPath path62 = new DrawnPath();
        path62.getPath().reset();
        path62.setTag(62);
        float[] mappedCo62 = mapPoint(283f / svgWidth, 1120f / svgHeight, displayMatrix);
        path62.getPath().moveTo(mappedCo62[0], mappedCo62[1]);
        mappedCo62 = mapPoint(312f / svgWidth, 1126f / svgHeight, displayMatrix);
        path62.getPath().lineTo(mappedCo62[0], mappedCo62[1]);
        mappedCo62 = mapPoint(309f / svgWidth, 1184f / svgHeight, displayMatrix);
        path62.getPath().lineTo(mappedCo62[0], mappedCo62[1]);
        mappedCo62 = mapPoint(281f / svgWidth, 1178f / svgHeight, displayMatrix);
        path62.getPath().lineTo(mappedCo62[0], mappedCo62[1]);
        strokePaths.add(path62);

        DrawnPath path63 = new DrawnPath();
        path63.getPath().reset();
        path63.setTag(63);
        float[] mappedCo63 = mapPoint(318f / svgWidth, 1128f / svgHeight, displayMatrix);
        path63.getPath().moveTo(mappedCo63[0], mappedCo63[1]);
        mappedCo63 = mapPoint(354f / svgWidth, 1131f / svgHeight, displayMatrix);
        path63.getPath().lineTo(mappedCo63[0], mappedCo63[1]);
        mappedCo63 = mapPoint(351f / svgWidth, 1189f / svgHeight, displayMatrix);
        path63.getPath().lineTo(mappedCo63[0], mappedCo63[1]);
        mappedCo63 = mapPoint(315f / svgWidth, 1185f / svgHeight, displayMatrix);
        path63.getPath().lineTo(mappedCo63[0], mappedCo63[1]);
        strokePaths.add(path63);

        // Worked example: with factors of 2 and no matrix, tag 64 becomes (179.5,565.5),
        // (198,564), (198,594.5) and (178.5,595).
        DrawnPath path64 = new DrawnPath();
        path64.getPath().reset();
        path64.setTag(64);
        float[] mappedCo64 = mapPoint(359f / svgWidth, 1131f / svgHeight, displayMatrix);
        path64.getPath().moveTo(mappedCo64[0], mappedCo64[1]);
        mappedCo64 = mapPoint(396f / svgWidth, 1128f / svgHeight, displayMatrix);
        path64.getPath().lineTo(mappedCo64[0], mappedCo64[1]);
        mappedCo64 = mapPoint(396f / svgWidth, 1189f / svgHeight, displayMatrix);
        path64.getPath().lineTo(mappedCo64[0], mappedCo64[1]);
        mappedCo64 = mapPoint(357f / svgWidth, 1190f / svgHeight, displayMatrix);
        path64.getPath().lineTo(mappedCo64[0], mappedCo64[1]);
        strokePaths.add(path64);

        DrawnPath path65 = new DrawnPath();
        path65.getPath().reset();
        path65.setTag(65);
        float[] mappedCo65 = mapPoint(403f / svgWidth, 1128f / svgHeight, displayMatrix);
        path65.getPath().moveTo(mappedCo65[0], mappedCo65[1]);
        mappedCo65 = mapPoint(431f / svgWidth, 1123f / svgHeight, displayMatrix);
        path65.getPath().lineTo(mappedCo65[0], mappedCo65[1]);
        mappedCo65 = mapPoint(431f / svgWidth, 1183f / svgHeight, displayMatrix);
        path65.getPath().lineTo(mappedCo65[0], mappedCo65[1]);
        mappedCo65 = mapPoint(402f / svgWidth, 1188f / svgHeight, displayMatrix);
        path65.getPath().lineTo(mappedCo65[0], mappedCo65[1]);
        strokePaths.add(path65);

        // Bottom row of the left cluster, tags 66 to 69, spanning y 1183 to 1249. Tag 66 holds the
        // smallest x in the cluster, 278, at its lower-left corner.
        DrawnPath path66 = new DrawnPath();
        path66.getPath().reset();
        path66.setTag(66);
        float[] mappedCo66 = mapPoint(281f / svgWidth, 1183f / svgHeight, displayMatrix);
        path66.getPath().moveTo(mappedCo66[0], mappedCo66[1]);
        mappedCo66 = mapPoint(310f / svgWidth, 1190f / svgHeight, displayMatrix);
        path66.getPath().lineTo(mappedCo66[0], mappedCo66[1]);
        mappedCo66 = mapPoint(308f / svgWidth, 1243f / svgHeight, displayMatrix);
        path66.getPath().lineTo(mappedCo66[0], mappedCo66[1]);
        mappedCo66 = mapPoint(278f / svgWidth, 1236f / svgHeight, displayMatrix);
        path66.getPath().lineTo(mappedCo66[0], mappedCo66[1]);
        strokePaths.add(path66);

        DrawnPath path67 = new DrawnPath();
        path67.getPath().reset();
        path67.setTag(67);
        float[] mappedCo67 = mapPoint(316f / svgWidth, 1191f / svgHeight, displayMatrix);
        path67.getPath().moveTo(mappedCo67[0], mappedCo67[1]);
        mappedCo67 = mapPoint(351f / svgWidth, 1195f / svgHeight, displayMatrix);
        path67.getPath().lineTo(mappedCo67[0], mappedCo67[1]);
        mappedCo67 = mapPoint(350f / svgWidth, 1249f / svgHeight, displayMatrix);
        path67.getPath().lineTo(mappedCo67[0], mappedCo67[1]);
        mappedCo67 = mapPoint(313f / svgWidth, 1244f / svgHeight, displayMatrix);
        path67.getPath().lineTo(mappedCo67[0], mappedCo67[1]);
        strokePaths.add(path67);

        // Tag 68 is the widest quad in its row: 40 units along its top, from 357 to 397.
        DrawnPath path68 = new DrawnPath();
        path68.getPath().reset();
        path68.setTag(68);
        float[] mappedCo68 = mapPoint(357f / svgWidth, 1195f / svgHeight, displayMatrix);
        path68.getPath().moveTo(mappedCo68[0], mappedCo68[1]);
        mappedCo68 = mapPoint(397f / svgWidth, 1194f / svgHeight, displayMatrix);
        path68.getPath().lineTo(mappedCo68[0], mappedCo68[1]);
        mappedCo68 = mapPoint(396f / svgWidth, 1247f / svgHeight, displayMatrix);
        path68.getPath().lineTo(mappedCo68[0], mappedCo68[1]);
        mappedCo68 = mapPoint(356f / svgWidth, 1249f / svgHeight, displayMatrix);
        path68.getPath().lineTo(mappedCo68[0], mappedCo68[1]);
        strokePaths.add(path68);

        DrawnPath path69 = new DrawnPath();
        path69.getPath().reset();
        path69.setTag(69);
        float[] mappedCo69 = mapPoint(402f / svgWidth, 1194f / svgHeight, displayMatrix);
        path69.getPath().moveTo(mappedCo69[0], mappedCo69[1]);
        mappedCo69 = mapPoint(430f / svgWidth, 1189f / svgHeight, displayMatrix);
        path69.getPath().lineTo(mappedCo69[0], mappedCo69[1]);
        mappedCo69 = mapPoint(431f / svgWidth, 1242f / svgHeight, displayMatrix);
        path69.getPath().lineTo(mappedCo69[0], mappedCo69[1]);
        mappedCo69 = mapPoint(403f / svgWidth, 1247f / svgHeight, displayMatrix);
        path69.getPath().lineTo(mappedCo69[0], mappedCo69[1]);
        strokePaths.add(path69);

        // Tags 70 to 85 repeat the four-by-four layout on the right, at x 632 to 784 and y 993 to
        // 1249, again numbered row by row. Tag 70 starts at its bottom-left (634,1055) and ends at
        // its top-left (633,993).
        DrawnPath path70 = new DrawnPath();
        path70.getPath().reset();
        path70.setTag(70);
        float[] mappedCo70 = mapPoint(634f / svgWidth, 1055f / svgHeight, displayMatrix);
        path70.getPath().moveTo(mappedCo70[0], mappedCo70[1]);
        mappedCo70 = mapPoint(661f / svgWidth, 1060f / svgHeight, displayMatrix);
        path70.getPath().lineTo(mappedCo70[0], mappedCo70[1]);
        mappedCo70 = mapPoint(661f / svgWidth, 996f / svgHeight, displayMatrix);
        path70.getPath().lineTo(mappedCo70[0], mappedCo70[1]);
        mappedCo70 = mapPoint(633f / svgWidth, 993f / svgHeight, displayMatrix);
        path70.getPath().lineTo(mappedCo70[0], mappedCo70[1]);
        strokePaths.add(path70);

        DrawnPath path71 = new DrawnPath();
        path71.getPath().reset();
        path71.setTag(71);
        float[] mappedCo71 = mapPoint(667f / svgWidth, 1060f / svgHeight, displayMatrix);
        path71.getPath().moveTo(mappedCo71[0], mappedCo71[1]);
        mappedCo71 = mapPoint(703f / svgWidth, 1063f / svgHeight, displayMatrix);
        path71.getPath().lineTo(mappedCo71[0], mappedCo71[1]);
        mappedCo71 = mapPoint(701f / svgWidth, 999f / svgHeight, displayMatrix);
        path71.getPath().lineTo(mappedCo71[0], mappedCo71[1]);
        mappedCo71 = mapPoint(667f / svgWidth, 996f / svgHeight, displayMatrix);
        path71.getPath().lineTo(mappedCo71[0], mappedCo71[1]);
        strokePaths.add(path71);

        DrawnPath path72 = new DrawnPath();
        path72.getPath().reset();
        path72.setTag(72);
        float[] mappedCo72 = mapPoint(708f / svgWidth, 1063f / svgHeight, displayMatrix);
        path72.getPath().moveTo(mappedCo72[0], mappedCo72[1]);
        mappedCo72 = mapPoint(743f / svgWidth, 1060f / svgHeight, displayMatrix);
        path72.getPath().lineTo(mappedCo72[0], mappedCo72[1]);
        mappedCo72 = mapPoint(742f / svgWidth, 999f / svgHeight, displayMatrix);
        path72.getPath().lineTo(mappedCo72[0], mappedCo72[1]);
        mappedCo72 = mapPoint(706f / svgWidth, 1000f / svgHeight, displayMatrix);
        path72.getPath().lineTo(mappedCo72[0], mappedCo72[1]);
        strokePaths.add(path72);

        // Tag 73 begins at its top-left and then goes top-right, bottom-right, bottom-left, as tag
        // 56 does on the left. Its right edge spans y 996 to 1053.
        DrawnPath path73 = new DrawnPath();
        path73.getPath().reset();
        path73.setTag(73);
        float[] mappedCo73 = mapPoint(747f / svgWidth, 999f / svgHeight, displayMatrix);
        path73.getPath().moveTo(mappedCo73[0], mappedCo73[1]);
        mappedCo73 = mapPoint(776f / svgWidth, 996f / svgHeight, displayMatrix);
        path73.getPath().lineTo(mappedCo73[0], mappedCo73[1]);
        mappedCo73 = mapPoint(778f / svgWidth, 1053f / svgHeight, displayMatrix);
        path73.getPath().lineTo(mappedCo73[0], mappedCo73[1]);
        mappedCo73 = mapPoint(749f / svgWidth, 1060f / svgHeight, displayMatrix);
        path73.getPath().lineTo(mappedCo73[0], mappedCo73[1]);
        strokePaths.add(path73);

        // Second row of the right cluster, tags 74 to 77, spanning y 1059 to 1125.
        DrawnPath path74 = new DrawnPath();
        path74.getPath().reset();
        path74.setTag(74);
        float[] mappedCo74 = mapPoint(633f / svgWidth, 1119f / svgHeight, displayMatrix);
        path74.getPath().moveTo(mappedCo74[0], mappedCo74[1]);
        mappedCo74 = mapPoint(662f / svgWidth, 1122f / svgHeight, displayMatrix);
        path74.getPath().lineTo(mappedCo74[0], mappedCo74[1]);
        mappedCo74 = mapPoint(662f / svgWidth, 1066f / svgHeight, displayMatrix);
        path74.getPath().lineTo(mappedCo74[0], mappedCo74[1]);
        mappedCo74 = mapPoint(633f / svgWidth, 1062f / svgHeight, displayMatrix);
        path74.getPath().lineTo(mappedCo74[0], mappedCo74[1]);
        strokePaths.add(path74);

        DrawnPath path75 = new DrawnPath();
        path75.getPath().reset();
        path75.setTag(75);
        float[] mappedCo75 = mapPoint(667f / svgWidth, 1123f / svgHeight, displayMatrix);
        path75.getPath().moveTo(mappedCo75[0], mappedCo75[1]);
        mappedCo75 = mapPoint(705f / svgWidth, 1125f / svgHeight, displayMatrix);
        path75.getPath().lineTo(mappedCo75[0], mappedCo75[1]);
        mappedCo75 = mapPoint(704f / svgWidth, 1068f / svgHeight, displayMatrix);
        path75.getPath().lineTo(mappedCo75[0], mappedCo75[1]);
        mappedCo75 = mapPoint(667f / svgWidth, 1066f / svgHeight, displayMatrix);
        path75.getPath().lineTo(mappedCo75[0], mappedCo75[1]);
        strokePaths.add(path75);

        DrawnPath path76 = new DrawnPath();
        path76.getPath().reset();
        path76.setTag(76);
        float[] mappedCo76 = mapPoint(710f / svgWidth, 1125f / svgHeight, displayMatrix);
        path76.getPath().moveTo(mappedCo76[0], mappedCo76[1]);
        mappedCo76 = mapPoint(745f / svgWidth, 1122f / svgHeight, displayMatrix);
        path76.getPath().lineTo(mappedCo76[0], mappedCo76[1]);
        mappedCo76 = mapPoint(744f / svgWidth, 1066f / svgHeight, displayMatrix);
        path76.getPath().lineTo(mappedCo76[0], mappedCo76[1]);
        mappedCo76 = mapPoint(709f / svgWidth, 1068f / svgHeight, displayMatrix);
        path76.getPath().lineTo(mappedCo76[0], mappedCo76[1]);
        strokePaths.add(path76);

        // Tag 77 sits in the rightmost column. Both of its horizontal edges rise toward the right,
        // for example (751,1121) to (780,1114), which bends the column upward.
        DrawnPath path77 = new DrawnPath();
        path77.getPath().reset();
        path77.setTag(77);
        float[] mappedCo77 = mapPoint(751f / svgWidth, 1121f / svgHeight, displayMatrix);
        path77.getPath().moveTo(mappedCo77[0], mappedCo77[1]);
        mappedCo77 = mapPoint(780f / svgWidth, 1114f / svgHeight, displayMatrix);
        path77.getPath().lineTo(mappedCo77[0], mappedCo77[1]);
        mappedCo77 = mapPoint(778f / svgWidth, 1059f / svgHeight, displayMatrix);
        path77.getPath().lineTo(mappedCo77[0], mappedCo77[1]);
        mappedCo77 = mapPoint(749f / svgWidth, 1065f / svgHeight, displayMatrix);
        path77.getPath().lineTo(mappedCo77[0], mappedCo77[1]);
        strokePaths.add(path77);

        // Third row of the right cluster, tags 78 to 81, spanning y 1119 to 1190.
        DrawnPath path78 = new DrawnPath();
        path78.getPath().reset();
        path78.setTag(78);
        float[] mappedCo78 = mapPoint(632f / svgWidth, 1184f / svgHeight, displayMatrix);
        path78.getPath().moveTo(mappedCo78[0], mappedCo78[1]);
        mappedCo78 = mapPoint(662f / svgWidth, 1188f / svgHeight, displayMatrix);
        path78.getPath().lineTo(mappedCo78[0], mappedCo78[1]);
        mappedCo78 = mapPoint(662f / svgWidth, 1127f / svgHeight, displayMatrix);
        path78.getPath().lineTo(mappedCo78[0], mappedCo78[1]);
        mappedCo78 = mapPoint(633f / svgWidth, 1124f / svgHeight, displayMatrix);
        path78.getPath().lineTo(mappedCo78[0], mappedCo78[1]);
        strokePaths.add(path78);

        DrawnPath path79 = new DrawnPath();
        path79.getPath().reset();
        path79.setTag(79);
        float[] mappedCo79 = mapPoint(667f / svgWidth, 1187f / svgHeight, displayMatrix);
        path79.getPath().moveTo(mappedCo79[0], mappedCo79[1]);
        mappedCo79 = mapPoint(707f / svgWidth, 1190f / svgHeight, displayMatrix);
        path79.getPath().lineTo(mappedCo79[0], mappedCo79[1]);
        mappedCo79 = mapPoint(705f / svgWidth, 1130f / svgHeight, displayMatrix);
        path79.getPath().lineTo(mappedCo79[0], mappedCo79[1]);
        mappedCo79 = mapPoint(667f / svgWidth, 1128f / svgHeight, displayMatrix);
        path79.getPath().lineTo(mappedCo79[0], mappedCo79[1]);
        strokePaths.add(path79);

        // Worked example: with factors of 4 and no matrix, tag 80 becomes (178,297.5),
        // (187,296.25), (186.25,281.75) and (177.5,282.75).
        DrawnPath path80 = new DrawnPath();
        path80.getPath().reset();
        path80.setTag(80);
        float[] mappedCo80 = mapPoint(712f / svgWidth, 1190f / svgHeight, displayMatrix);
        path80.getPath().moveTo(mappedCo80[0], mappedCo80[1]);
        mappedCo80 = mapPoint(748f / svgWidth, 1185f / svgHeight, displayMatrix);
        path80.getPath().lineTo(mappedCo80[0], mappedCo80[1]);
        mappedCo80 = mapPoint(745f / svgWidth, 1127f / svgHeight, displayMatrix);
        path80.getPath().lineTo(mappedCo80[0], mappedCo80[1]);
        mappedCo80 = mapPoint(710f / svgWidth, 1131f / svgHeight, displayMatrix);
        path80.getPath().lineTo(mappedCo80[0], mappedCo80[1]);
        strokePaths.add(path80);

        DrawnPath path81 = new DrawnPath();
        path81.getPath().reset();
        path81.setTag(81);
        float[] mappedCo81 = mapPoint(753f / svgWidth, 1185f / svgHeight, displayMatrix);
        path81.getPath().moveTo(mappedCo81[0], mappedCo81[1]);
        mappedCo81 = mapPoint(783f / svgWidth, 1177f / svgHeight, displayMatrix);
        path81.getPath().lineTo(mappedCo81[0], mappedCo81[1]);
        mappedCo81 = mapPoint(780f / svgWidth, 1119f / svgHeight, displayMatrix);
        path81.getPath().lineTo(mappedCo81[0], mappedCo81[1]);
        mappedCo81 = mapPoint(750f / svgWidth, 1127f / svgHeight, displayMatrix);
        path81.getPath().lineTo(mappedCo81[0], mappedCo81[1]);
        strokePaths.add(path81);

        // Last row of the right cluster, tags 82 to 85, spanning y 1182 to 1249.
        DrawnPath path82 = new DrawnPath();
        path82.getPath().reset();
        path82.setTag(82);
        float[] mappedCo82 = mapPoint(633f / svgWidth, 1242f / svgHeight, displayMatrix);
        path82.getPath().moveTo(mappedCo82[0], mappedCo82[1]);
        mappedCo82 = mapPoint(661f / svgWidth, 1247f / svgHeight, displayMatrix);
        path82.getPath().lineTo(mappedCo82[0], mappedCo82[1]);
        mappedCo82 = mapPoint(661f / svgWidth, 1194f / svgHeight, displayMatrix);
        path82.getPath().lineTo(mappedCo82[0], mappedCo82[1]);
        mappedCo82 = mapPoint(633f / svgWidth, 1190f / svgHeight, displayMatrix);
        path82.getPath().lineTo(mappedCo82[0], mappedCo82[1]);
        strokePaths.add(path82);

        DrawnPath path83 = new DrawnPath();
        path83.getPath().reset();
        path83.setTag(83);
        float[] mappedCo83 = mapPoint(667f / svgWidth, 1247f / svgHeight, displayMatrix);
        path83.getPath().moveTo(mappedCo83[0], mappedCo83[1]);
        mappedCo83 = mapPoint(708f / svgWidth, 1249f / svgHeight, displayMatrix);
        path83.getPath().lineTo(mappedCo83[0], mappedCo83[1]);
        mappedCo83 = mapPoint(707f / svgWidth, 1196f / svgHeight, displayMatrix);
        path83.getPath().lineTo(mappedCo83[0], mappedCo83[1]);
        mappedCo83 = mapPoint(666f / svgWidth, 1193f / svgHeight, displayMatrix);
        path83.getPath().lineTo(mappedCo83[0], mappedCo83[1]);
        strokePaths.add(path83);

        DrawnPath path84 = new DrawnPath();
        path84.getPath().reset();
        path84.setTag(84);
        float[] mappedCo84 = mapPoint(714f / svgWidth, 1249f / svgHeight, displayMatrix);
        path84.getPath().moveTo(mappedCo84[0], mappedCo84[1]);
        mappedCo84 = mapPoint(750f / svgWidth, 1244f / svgHeight, displayMatrix);
        path84.getPath().lineTo(mappedCo84[0], mappedCo84[1]);
        mappedCo84 = mapPoint(748f / svgWidth, 1190f / svgHeight, displayMatrix);
        path84.getPath().lineTo(mappedCo84[0], mappedCo84[1]);
        mappedCo84 = mapPoint(712f / svgWidth, 1195f / svgHeight, displayMatrix);
        path84.getPath().lineTo(mappedCo84[0], mappedCo84[1]);
        strokePaths.add(path84);

        // The final quad. It holds the largest x in this builder, 784, and after it the list holds
        // all 86 entries.
        DrawnPath path85 = new DrawnPath();
        path85.getPath().reset();
        path85.setTag(85);
        float[] mappedCo85 = mapPoint(756f / svgWidth, 1244f / svgHeight, displayMatrix);
        path85.getPath().moveTo(mappedCo85[0], mappedCo85[1]);
        mappedCo85 = mapPoint(784f / svgWidth, 1235f / svgHeight, displayMatrix);
        path85.getPath().lineTo(mappedCo85[0], mappedCo85[1]);
        mappedCo85 = mapPoint(783f / svgWidth, 1182f / svgHeight, displayMatrix);
        path85.getPath().lineTo(mappedCo85[0], mappedCo85[1]);
        mappedCo85 = mapPoint(753f / svgWidth, 1190f / svgHeight, displayMatrix);
        path85.getPath().lineTo(mappedCo85[0], mappedCo85[1]);
        strokePaths.add(path85);

        // The returned ArrayList belongs to the caller, who may reorder or trim it. Every call
        // builds new DrawnPath objects, so lists from two calls never share an element.
        return strokePaths;
    }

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
        // A new two-element array holds the point. Matrix.mapPoints(float[]) transforms it in
        // place, so every returned array is independent of earlier ones. Worked example: with a
        // matrix that scales by 2 and then translates by (10,0), the input (100,50) becomes
        // (210,100).
        float[] points = new float[] {x, y};
        // A null matrix acts as identity. The divided point comes back as is, so every builder in
        // the file accepts null and then returns plain divided coordinates.
        if (mDisplayMatrix != null) {
            mDisplayMatrix.mapPoints(points);
        }
        // The result is always a two-element array: index 0 holds x and index 1 holds y.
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
        // The male branch traces 21 points, the same values in the same order as emptyIntTable5.
        // It reads literals rather than that array, so editing one never changes the other. The
        // female branch is a single four-corner quad.
        Path path = new Path();
        // Only the isMale flag chooses the point set. Both branches divide x by mXScaleFactor and
        // y by mYScaleFactor in the same way.
        if (isMale) {
            // Worked example: with factors of 1.5 and no matrix, the start is (400, about 634.67),
            // since 600 / 1.5 = 400 and 952 / 1.5 ≈ 634.67.
            float[] point = mapPoint(600f / mXScaleFactor, 952f / mYScaleFactor, displayMatrix);
            path.moveTo(point[0], point[1]);

            // The first six points, y 952 up to 924, turn the top-left corner in short steps. The
            // outline therefore has a rounded corner rather than a square one.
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

            // (620,924) to (801,924) is the straight top edge, 181 units long. The next points
            // round the top-right corner down to (820,951).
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

            // The right edge runs straight from y 951 to 1114, 163 units, before another rounded
            // corner.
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

            // (805,1139) to (628,1139) is the straight bottom edge. The outline ends at (600,1125)
            // without returning to (600,952), so the left side appears only as the implicit
            // closing edge when the path is filled.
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
            // The female quad spans about 232 units in x and 227 in y, starting near (611,931).
            // That is larger than the male outline's 220 by 215 extent.
            float[] point = mapPoint(611f / mXScaleFactor, 931f / mYScaleFactor, displayMatrix);
            path.moveTo(point[0], point[1]);

            point = mapPoint(843f / mXScaleFactor, 932f / mYScaleFactor, displayMatrix);
            path.lineTo(point[0], point[1]);

            point = mapPoint(845f / mXScaleFactor, 1158f / mYScaleFactor, displayMatrix);
            path.lineTo(point[0], point[1]);

            point = mapPoint(613f / mXScaleFactor, 1155f / mYScaleFactor, displayMatrix);
            path.lineTo(point[0], point[1]);
        }
        // A new Path is created on every call. Callers that keep it must rebuild it after the
        // factors or matrix change.
        return path;
    }

    /**
     * Returns a four-corner outline chosen by isMale, with no close() call. Male corners run
     * top-left (774,213), top-right, bottom-right, bottom-left (775,391), about 189 by 179. Female
     * corners start bottom-left (798,374), about 199 by 188, and wind the other way, which leaves
     * a fill unchanged. Worked example: factors of 3 put the male start at (258,71).
     */
    public static Path createShoulderPath(float mXScaleFactor, float mYScaleFactor, Matrix displayMatrix, boolean isMale) {
        Path path = new Path();
        if (isMale) {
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
     * Returns a four-corner outline chosen by isMale. Both variants start bottom-left and go
     * bottom-right, top-right, top-left. The male corners span x 114 to 303 and y 213 to 392, the
     * same y range as createShoulderPath's male quad. Worked example: factors of 2 with no matrix
     * put the male start at (57,195.5).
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
     * Takes no isMale flag, so every caller gets the same quad. It starts bottom-left (644,1441),
     * rises to (645,1140), crosses to (957,1139) and drops to (958,1442), about 313 by 302 units.
     * With factors of 2 and no matrix, the first corner is (322,720.5).
     */
    public static Path createFeetPath(float mXScaleFactor, float mYScaleFactor, Matrix displayMatrix) {
        Path gender_path = new Path();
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
        // Only two opposite corners are mapped, and the RectF is set from them directly. A
        // rotating matrix yields a box spanning just those two images, not the bounds of the
        // rotated rectangle. A mirroring matrix leaves left greater than right, because RectF.set
        // does not sort. Both branches share the top-left (725,140) and differ only in the
        // bottom-right, (1056,552) or (1076,556).
        RectF rect = new RectF();
        if (isMale) {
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

    /**
     * Maps two corners into a RectF. The branches share the bottom-right (1079,491) and differ
     * only in the top-left: (722,122) for the male variant and (742,142) otherwise. Worked example
     * with factors of 2 and no matrix: the male variant gives left 361, top 61, right 539.5 and
     * bottom 245.5.
     */
    public static RectF createChestRect(float mXScaleFactor, float mYScaleFactor, Matrix displayMatrix, boolean isMale) {
        RectF rect = new RectF();
        if (isMale) {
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

    /**
     * The male box runs from (41,57) to (347,624), 306 by 567. The female box runs from (3,141) to
     * (362,573), 359 by 432, so it is wider but shorter. With factors of 3 and no matrix, the male
     * box becomes left about 13.67, top 19, right about 115.67 and bottom 208.
     */
    public static RectF createUpperArmRect(float mXScaleFactor, float mYScaleFactor, Matrix displayMatrix, boolean isMale) {
        RectF rect = new RectF();
        if (isMale) {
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

    /**
     * The female left edge uses the literal 0. 0f divided by any nonzero factor is 0, so that edge
     * always sits at the matrix image of x 0. With a factor of exactly 0 it becomes NaN (0/0),
     * while every other literal here becomes infinite. The male box runs from (60,131) to
     * (501,440).
     */
    public static RectF createForearmRect(float mXScaleFactor, float mYScaleFactor, Matrix displayMatrix, boolean isMale) {
        RectF rect = new RectF();
        if (isMale) {
            float[] point0 = mapPoint(60f / mXScaleFactor, 131f / mYScaleFactor, displayMatrix);
            float[] point1 = mapPoint(501f / mXScaleFactor, 440f / mYScaleFactor, displayMatrix);
            rect.set(point0[0], point0[1], point1[0], point1[1]);
        } else {
            float[] point0 = mapPoint(0f / mXScaleFactor, 142f / mYScaleFactor, displayMatrix);
            float[] point1 = mapPoint(337f / mXScaleFactor, 491f / mYScaleFactor, displayMatrix);
            rect.set(point0[0], point0[1], point1[0], point1[1]);
        }
        return rect;
    }

    /**
     * Male corners (624,887) and (801,1158) give 177 by 271. Female corners (619,911) and
     * (793,1153) give 174 by 242. The two variants are nearly equal in width but differ by 29 in
     * height.
     */
    public static RectF createKneeRect(float mXScaleFactor, float mYScaleFactor, Matrix displayMatrix, boolean isMale) {
        RectF rect = new RectF();
        if (isMale) {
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

    /**
     * The two variants share the top y of 840 and nearly the same left x (625 and 626). They
     * differ in the bottom-right: (797,1141) for male and (789,1156) for female.
     */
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
     * One box for every caller, spanning (497,945) to (913,1299). Worked example: factors of 2
     * with no matrix give left 248.5, top 472.5, right 456.5 and bottom 649.5.
     */
    public static RectF createPelvisRect(float mXScaleFactor, float mYScaleFactor, Matrix displayMatrix) {
        RectF rect = new RectF();
        float[] point0 = mapPoint(497f / mXScaleFactor, 945f / mYScaleFactor, displayMatrix);
        float[] point1 = mapPoint(913f / mXScaleFactor, 1299f / mYScaleFactor, displayMatrix);
        rect.set(point0[0], point0[1], point1[0], point1[1]);
        return rect;
    }

    // endregion

    public static Path getHipsPath(float mXScaleFactor, float mYScaleFactor, Matrix displayMatrix, boolean isMale) {
        // Unlike the create builders, this method first fills a flat pts array with already
        // divided floats and then walks it in pairs. An int literal divided by a float factor is
        // promoted to float division, so 273 / 2f is 136.5 rather than a truncated 136.
        Path path = new Path();
        if (isMale) {
            // Twenty-four x,y pairs, 48 values. The outline starts at the lower end of the left
            // side (272,1112), goes round the top and right, and ends at (273,1122), ten units
            // below the start. The implicit closing edge is therefore that short segment.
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
            // size is 48 for this branch. The loop below depends on it being even.
            int size = pts.length;
            // The first pair goes to moveTo outside the loop, which is why the loop index starts
            // at 2 rather than 0.
            float[] start = mapPoint(pts[0], pts[1], displayMatrix);
            path.moveTo(start[0], start[1]);
            // i advances by 2, so pts[i] is always an x and pts[i+1] its y. With 48 values, the
            // last pass reads indices 46 and 47. An odd length would make pts[i+1] go out of
            // bounds on the final pass.
            for(int i=2; i<size; i+=2) {
                float[] mapped = mapPoint(pts[i], pts[i+1], displayMatrix);
                path.lineTo(mapped[0], mapped[1]);
            }
        } else {
            // The female outline is a plain quad of four pairs: bottom-left (267,1155),
            // bottom-right (499,1158), top-right (499,931), top-left (267,931). It is 232 units
            // wide.
            float[] pts = {
                    267/mXScaleFactor, 1155/mYScaleFactor,
                    499/mXScaleFactor, 1158/mYScaleFactor,
                    499/mXScaleFactor, 931/mYScaleFactor,
                    267/mXScaleFactor, 931/mYScaleFactor
            };
            // With 8 values the loop runs for i = 2, 4 and 6, adding exactly three lineTo segments
            // after the moveTo.
            int size = pts.length;
            float[] start = mapPoint(pts[0], pts[1], displayMatrix);
            path.moveTo(start[0], start[1]);
            for(int i=2; i<size; i+=2) {
                float[] mapped = mapPoint(pts[i], pts[i+1], displayMatrix);
                path.lineTo(mapped[0], mapped[1]);
            }
        }
        // The same Path object is returned whichever branch ran, and it has no close() call in
        // either case.
        return path;
    }

    /**
     * Takes no isMale flag. The corners are (260,1442), (573,1441), (573,1141) and (261,1140),
     * about 313 by 301 units. That is close to createFeetPath's quad in size and in its y band,
     * 1139 to 1442, though placed at a different x.
     */
    public static Path getLegPath(float mXScaleFactor, float mYScaleFactor, Matrix displayMatrix) {
        Path path = new Path();
        float[] pts = {
                260/mXScaleFactor, 1442/mYScaleFactor,
                573/mXScaleFactor, 1441/mYScaleFactor,
                573/mXScaleFactor, 1141/mYScaleFactor,
                261/mXScaleFactor, 1140/mYScaleFactor
        };
        // size is 8 here, so the loop adds three edges, just as in the female branch of
        // getHipsPath.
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
     * These corners are not derived from getHipsPath's points. Its male outline spans x 272 to
     * 494, while this box spans 289 to 474. The male box is (289,859) to (474,1188); the female
     * box is (294,899) to (452,1164).
     */
    public static RectF getHipBounds(float mXScaleFactor, float mYScaleFactor, Matrix displayMatrix, boolean isMale) {
        RectF rect = new RectF();
        if (isMale) {
            // Because mXScaleFactor is a float, 289 / mXScaleFactor is float division. With a
            // factor of 2 this gives 144.5, not 144.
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

    /**
     * Male (297,806) to (458,1141) and female (292,852) to (453,1148). With factors of 2 and no
     * matrix, the male box becomes left 148.5, top 403, right 229 and bottom 570.5.
     */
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
        // One box for every caller: (124,926) to (578,1338), 454 by 412. With factors of 2 and no
        // matrix, it becomes left 62, top 463, right 289 and bottom 669.
        RectF rect = new RectF();
        float[] p1 = mapPoint(124/mXScaleFactor, 926/mYScaleFactor, displayMatrix);
        float[] p2 = mapPoint(578/mXScaleFactor, 1338/mYScaleFactor, displayMatrix);
        rect.set(p1[0], p1[1], p2[0], p2[1]);
        return rect;
    }

    /**
     * Male (53,134) to (1029,1140) is 976 by 1006. Female (84,172) to (989,1158) is 905 by 986.
     * Both share the ordering rule of the other boxes: the first mapped point becomes left and
     * top.
     */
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

    /**
     * The male box (53,119) to (1036,1290) shares its left x of 53 with getTorsoBounds but starts
     * 15 units higher. The female box starts at y 24, far above the female torso box at 172.
     */
    public static RectF getBodyBounds(float mXScaleFactor, float mYScaleFactor, Matrix displayMatrix, boolean isMale) {
        RectF rect = new RectF();
        if (isMale) {
            float[] p1 = mapPoint(53/mXScaleFactor, 119/mYScaleFactor, displayMatrix);
            float[] p2 = mapPoint(1036/mXScaleFactor, 1290/mYScaleFactor, displayMatrix);
            rect.set(p1[0], p1[1], p2[0], p2[1]);
        } else {
            float[] p1 = mapPoint(88/mXScaleFactor, 24/mYScaleFactor, displayMatrix);
            float[] p2 = mapPoint(988/mXScaleFactor, 1244/mYScaleFactor, displayMatrix);
            rect.set(p1[0], p1[1], p2[0], p2[1]);
        }
        return rect;
    }

    /**
     * The male branch traces 24 points of a rounded rectangle. It starts on the bottom edge at
     * (409,577), goes left and up the side from y 554 to 386, crosses the top from x 400 to 705,
     * and comes down the right side to (709,577). The 300-unit bottom edge is therefore left to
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
            // size is 48. The loop pairs values by index exactly as in getHipsPath.
            int size = pts.length;
            float[] start = mapPoint(pts[0], pts[1], displayMatrix);
            path.moveTo(start[0], start[1]);
            for(int i=2; i<size; i+=2) {
                float[] mapped = mapPoint(pts[i], pts[i+1], displayMatrix);
                path.lineTo(mapped[0], mapped[1]);
            }
        } else {
            // The female chest outline is a quad: top-left (375,342), top-right (746,342),
            // bottom-right (748,571), bottom-left (375,570). It winds the same way as the male
            // outline's left-to-right top edge.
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

    /**
     * Builds one four-corner outline from (350,469) to (852,775): top-left, top-right,
     * bottom-right, bottom-left, about 502 by 306 units. With factors of 2 and no matrix, the
     * first point is (175,234.5).
     */
    public static Path getSkirtPath(float mXScaleFactor, float mYScaleFactor, Matrix displayMatrix, boolean isMale) {
        Path path = new Path();
        // Same outline for both; isMale is not used
        float[] pts = {
                350/mXScaleFactor, 469/mYScaleFactor,
                852/mXScaleFactor, 469/mYScaleFactor,
                850/mXScaleFactor, 775/mYScaleFactor,
                350/mXScaleFactor, 775/mYScaleFactor
        };
        // size is 8, so the loop adds three lineTo segments after the moveTo.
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
     * Male (298,298) to (788,611) is 490 by 313. Female (349,338) to (745,597) is 396 by 259, so
     * the female box lies entirely inside the male one.
     */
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

    /**
     * Male (348,216) to (729,585) and female (358,190) to (727,593). Here the female box starts 26
     * units higher and ends 8 lower than the male box.
     */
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
     * One box for every caller: (247,365) to (809,727), 562 by 362. With factors of 2 and no
     * matrix, it is left 123.5, top 182.5, right 404.5 and bottom 363.5.
     */
    public static RectF getArmBounds(float mXScaleFactor, float mYScaleFactor, Matrix displayMatrix) {
        RectF rect = new RectF();
        float[] p1 = mapPoint(247/mXScaleFactor, 365/mYScaleFactor, displayMatrix);
        float[] p2 = mapPoint(809/mXScaleFactor, 727/mYScaleFactor, displayMatrix);
        rect.set(p1[0], p1[1], p2[0], p2[1]);
        return rect;
    }

    /**
     * Scales image coordinates by the given factors and maps them through the display matrix.
     */
    public static List<DrawnPath> buildRegionPaths(float mXScaleFactor, float mYScaleFactor, Matrix displayMatrix) {
        // The result holds 88 entries: tags 0 to 85 for the quads, then tag 87 and tag 102 for the
        // two table-driven polygons. Tag 86 and the values 88 to 101 are not produced here, so the
        // list index equals the tag only up to 85.
        List<DrawnPath> list = new ArrayList<DrawnPath>();


        // The local names below label only the variables. The tag set on each DrawnPath is what
        // travels with the shape. Tag 1 here spans x 409 to 440, while createOutlinePaths and
        // createStrokePaths emit their own tag 1 at other literals, so a tag names a slot rather
        // than a fixed geometry.
        DrawnPath head = new DrawnPath();
        head.getPath().reset();
        head.setTag(0);
        // mappedPoint is declared once here and reused by every later block. The int 377 divided
        // by a float is promoted to float division, so with a factor of 2 it gives 188.5. The
        // first band, tags 0 to 8, spans y 359 to 387.
        float[] mappedPoint = mapPoint(377 / mXScaleFactor, 387 / mYScaleFactor, displayMatrix);
        head.getPath().moveTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(403 / mXScaleFactor, 387 / mYScaleFactor, displayMatrix);
        head.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(409 / mXScaleFactor, 363 / mYScaleFactor, displayMatrix);
        head.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(384 / mXScaleFactor, 364 / mYScaleFactor, displayMatrix);
        head.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        list.add(head);

        DrawnPath chest = new DrawnPath();
        chest.getPath().reset();
        chest.setTag(1);
        // Tag 1's bottom-left x of 409 equals tag 0's top-right x. The quads lean right as they
        // rise, so the two meet diagonally rather than side by side.
        mappedPoint = mapPoint(409 / mXScaleFactor, 386 / mYScaleFactor, displayMatrix);
        chest.getPath().moveTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(435 / mXScaleFactor, 386 / mYScaleFactor, displayMatrix);
        chest.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(440 / mXScaleFactor, 362 / mYScaleFactor, displayMatrix);
        chest.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(416 / mXScaleFactor, 362 / mYScaleFactor, displayMatrix);
        chest.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        list.add(chest);

        // Right Bicep
        DrawnPath bicepR = new DrawnPath();
        // Tag 2 spans 440 to 466 at the bottom and 447 to 473 at the top. Its bottom-left x of 440
        // again equals the top-right x of the quad before it.
        bicepR.getPath().reset();
        bicepR.setTag(2);
        mappedPoint = mapPoint(440 / mXScaleFactor, 386 / mYScaleFactor, displayMatrix);
        bicepR.getPath().moveTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(466 / mXScaleFactor, 386 / mYScaleFactor, displayMatrix);
        bicepR.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(473 / mXScaleFactor, 360 / mYScaleFactor, displayMatrix);
        bicepR.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(447 / mXScaleFactor, 360 / mYScaleFactor, displayMatrix);
        bicepR.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        list.add(bicepR);

        //Right forearm
        DrawnPath foreArmR = new DrawnPath();
        // Tag 3 is 37 units wide at the bottom (472 to 509) and 40 at the top (477 to 517).
        foreArmR.getPath().reset();
        foreArmR.setTag(3);
        mappedPoint = mapPoint(472 / mXScaleFactor, 387 / mYScaleFactor, displayMatrix);
        foreArmR.getPath().moveTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(509 / mXScaleFactor, 387 / mYScaleFactor, displayMatrix);
        foreArmR.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(517 / mXScaleFactor, 359 / mYScaleFactor, displayMatrix);
        foreArmR.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(477 / mXScaleFactor, 360 / mYScaleFactor, displayMatrix);
        foreArmR.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        list.add(foreArmR);


        //Right hand
        DrawnPath rightHand = new DrawnPath();
        // Tag 4 is the widest quad of the band: 64 units at the bottom (515 to 579) and 51 at the
        // top (521 to 572), so it narrows as it rises.
        rightHand.getPath().reset();
        rightHand.setTag(4);
        mappedPoint = mapPoint(515 / mXScaleFactor, 387 / mYScaleFactor, displayMatrix);
        rightHand.getPath().moveTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(579 / mXScaleFactor, 387 / mYScaleFactor, displayMatrix);
        rightHand.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(572 / mXScaleFactor, 359 / mYScaleFactor, displayMatrix);
        rightHand.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(521 / mXScaleFactor, 359 / mYScaleFactor, displayMatrix);
        rightHand.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        list.add(rightHand);

        //Left hand
        DrawnPath leftHand = new DrawnPath();
        // From tag 5 onward the tops shift left of the bottoms (585 to 622 at the bottom, 578 to
        // 616 at the top). This mirrors the rightward lean of tags 0 to 3.
        leftHand.getPath().reset();
        leftHand.setTag(5);
        mappedPoint = mapPoint(585 / mXScaleFactor, 387 / mYScaleFactor, displayMatrix);
        leftHand.getPath().moveTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(622 / mXScaleFactor, 387 / mYScaleFactor, displayMatrix);
        leftHand.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(616 / mXScaleFactor, 360 / mYScaleFactor, displayMatrix);
        leftHand.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(578 / mXScaleFactor, 360 / mYScaleFactor, displayMatrix);
        leftHand.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        list.add(leftHand);

        //Left bicep
        DrawnPath bicepL = new DrawnPath();
        // Worked example: with factors of 2 and no matrix, tag 6 becomes (313.5,193.5),
        // (327.5,193), (324.5,180) and (310.5,180).
        bicepL.getPath().reset();
        bicepL.setTag(6);
        mappedPoint = mapPoint(627 / mXScaleFactor, 387 / mYScaleFactor, displayMatrix);
        bicepL.getPath().moveTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(655 / mXScaleFactor, 386 / mYScaleFactor, displayMatrix);
        bicepL.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(649 / mXScaleFactor, 360 / mYScaleFactor, displayMatrix);
        bicepL.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(621 / mXScaleFactor, 360 / mYScaleFactor, displayMatrix);
        bicepL.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        list.add(bicepL);

        //Left forearm
        DrawnPath foreArmL = new DrawnPath();
        foreArmL.getPath().reset();
        foreArmL.setTag(7);
        mappedPoint = mapPoint(659 / mXScaleFactor, 387 / mYScaleFactor, displayMatrix);
        foreArmL.getPath().moveTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(686 / mXScaleFactor, 387 / mYScaleFactor, displayMatrix);
        foreArmL.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(679 / mXScaleFactor, 363 / mYScaleFactor, displayMatrix);
        foreArmL.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(654 / mXScaleFactor, 361 / mYScaleFactor, displayMatrix);
        foreArmL.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        list.add(foreArmL);

        //Abdomen
        DrawnPath abdomen = new DrawnPath();
        // Tag 8 ends the first band, with its bottom at 691 to 717 and its top at 685 to 713.
        abdomen.getPath().reset();
        abdomen.setTag(8);
        mappedPoint = mapPoint(691 / mXScaleFactor, 387 / mYScaleFactor, displayMatrix);
        abdomen.getPath().moveTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(717 / mXScaleFactor, 387 / mYScaleFactor, displayMatrix);
        abdomen.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(713 / mXScaleFactor, 364 / mYScaleFactor, displayMatrix);
        abdomen.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(685 / mXScaleFactor, 362 / mYScaleFactor, displayMatrix);
        abdomen.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        list.add(abdomen);

        // Genitals
        DrawnPath genitals = new DrawnPath();
        genitals.getPath().reset();
        genitals.setTag(9);
        // The second band, tags 9 to 17, spans y 390 to 419. Its bottoms are all at y 418 or 419,
        // which sits 32 units below the first band's bottoms at 386 to 387.
        mappedPoint = mapPoint(370 / mXScaleFactor, 419 / mYScaleFactor, displayMatrix);
        genitals.getPath().moveTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(397 / mXScaleFactor, 419 / mYScaleFactor, displayMatrix);
        genitals.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(402 / mXScaleFactor, 392 / mYScaleFactor, displayMatrix);
        genitals.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(375 / mXScaleFactor, 392 / mYScaleFactor, displayMatrix);
        genitals.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        list.add(genitals);

        //Right Thigh

        DrawnPath thighR = new DrawnPath();
        thighR.getPath().reset();
        thighR.setTag(10);
        // Tag 10 starts at x 403, a 6-unit gap after tag 9's bottom-right at 397.
        mappedPoint = mapPoint(403 / mXScaleFactor, 419 / mYScaleFactor, displayMatrix);
        thighR.getPath().moveTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(430 / mXScaleFactor, 419 / mYScaleFactor, displayMatrix);
        thighR.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(433 / mXScaleFactor, 392 / mYScaleFactor, displayMatrix);
        thighR.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(408 / mXScaleFactor, 392 / mYScaleFactor, displayMatrix);
        thighR.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        list.add(thighR);

        //Right Shin
        DrawnPath shinR = new DrawnPath();
        shinR.getPath().reset();
        shinR.setTag(11);
        // Tag 11's bottom-left x of 433 equals tag 10's top-right x, the same diagonal meeting
        // seen in the first band.
        mappedPoint = mapPoint(433 / mXScaleFactor, 419 / mYScaleFactor, displayMatrix);
        shinR.getPath().moveTo(mappedPoint[0], mappedPoint[1]);

        mappedPoint = mapPoint(461 / mXScaleFactor, 419 / mYScaleFactor, displayMatrix);
        shinR.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(466 / mXScaleFactor, 391 / mYScaleFactor, displayMatrix);
        shinR.getPath().lineTo(mappedPoint[0], mappedPoint[1]);

        mappedPoint = mapPoint(439 / mXScaleFactor, 391 / mYScaleFactor, displayMatrix);
        shinR.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        list.add(shinR);

        //Left Thigh
        DrawnPath thighL = new DrawnPath();
        thighL.getPath().reset();
        thighL.setTag(12);
        mappedPoint = mapPoint(467 / mXScaleFactor, 419 / mYScaleFactor, displayMatrix);
        thighL.getPath().moveTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(504 / mXScaleFactor, 419 / mYScaleFactor, displayMatrix);
        thighL.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(509 / mXScaleFactor, 391 / mYScaleFactor, displayMatrix);
        thighL.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(472 / mXScaleFactor, 391 / mYScaleFactor, displayMatrix);
        thighL.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        list.add(thighL);

        //Left Shin
        DrawnPath shinL = new DrawnPath();
        shinL.getPath().reset();
        shinL.setTag(13);
        // Tag 13 is the widest quad of the second band: 75 units at the bottom (510 to 585) and 68
        // at the top (513 to 581).
        mappedPoint = mapPoint(510 / mXScaleFactor, 419 / mYScaleFactor, displayMatrix);
        shinL.getPath().moveTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(585 / mXScaleFactor, 419 / mYScaleFactor, displayMatrix);
        shinL.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(581 / mXScaleFactor, 391 / mYScaleFactor, displayMatrix);
        shinL.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(513 / mXScaleFactor, 392 / mYScaleFactor, displayMatrix);
        shinL.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        list.add(shinL);

        //Right Foot
        DrawnPath footR = new DrawnPath();
        footR.getPath().reset();
        footR.setTag(14);
        // From tag 14 on, the tops again shift left of the bottoms (590 to 628 at the bottom, 585
        // to 623 at the top).
        mappedPoint = mapPoint(590 / mXScaleFactor, 419 / mYScaleFactor, displayMatrix);
        footR.getPath().moveTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(628 / mXScaleFactor, 419 / mYScaleFactor, displayMatrix);
        footR.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(623 / mXScaleFactor, 391 / mYScaleFactor, displayMatrix);
        footR.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(585 / mXScaleFactor, 391 / mYScaleFactor, displayMatrix);
        footR.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        list.add(footR);

        //Left Foot
        DrawnPath footL = new DrawnPath();
        footL.getPath().reset();
        footL.setTag(15);
        mappedPoint = mapPoint(633 / mXScaleFactor, 419 / mYScaleFactor, displayMatrix);
        footL.getPath().moveTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(661 / mXScaleFactor, 419 / mYScaleFactor, displayMatrix);
        footL.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(656 / mXScaleFactor, 392 / mYScaleFactor, displayMatrix);
        footL.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(628 / mXScaleFactor, 392 / mYScaleFactor, displayMatrix);
        footL.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        list.add(footL);

        //Right Toe
        DrawnPath toeR = new DrawnPath();
        toeR.getPath().reset();
        toeR.setTag(16);
        // Tag 16's corners tilt by one unit on both edges: the bottom runs from 419 to 418 and the
        // top from 390 to 391.
        mappedPoint = mapPoint(665 / mXScaleFactor, 419 / mYScaleFactor, displayMatrix);
        toeR.getPath().moveTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(692 / mXScaleFactor, 418 / mYScaleFactor, displayMatrix);
        toeR.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(687 / mXScaleFactor, 390 / mYScaleFactor, displayMatrix);
        toeR.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(661 / mXScaleFactor, 391 / mYScaleFactor, displayMatrix);
        toeR.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        list.add(toeR);

        // Left Toe
        DrawnPath toeL = new DrawnPath();
        toeL.getPath().reset();
        toeL.setTag(17);
        mappedPoint = mapPoint(696 / mXScaleFactor, 419 / mYScaleFactor, displayMatrix);
        toeL.getPath().moveTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(723 / mXScaleFactor, 419 / mYScaleFactor, displayMatrix);
        toeL.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(720 / mXScaleFactor, 391 / mYScaleFactor, displayMatrix);
        toeL.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(692 / mXScaleFactor, 391 / mYScaleFactor, displayMatrix);
        toeL.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        list.add(toeL);

        //Back
        // shoulder
        DrawnPath shoulderR = new DrawnPath();
        shoulderR.getPath().reset();
        shoulderR.setTag(18);
        // The third band holds six quads, tags 18 to 23, spanning y 423 to 451. The left three
        // span x 366 to 461 and the right three 634 to 727, with a gap from 461 to 634.
        mappedPoint = mapPoint(366 / mXScaleFactor, 451 / mYScaleFactor, displayMatrix);
        shoulderR.getPath().moveTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(395 / mXScaleFactor, 451 / mYScaleFactor, displayMatrix);
        shoulderR.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(397 / mXScaleFactor, 423 / mYScaleFactor, displayMatrix);
        shoulderR.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(368 / mXScaleFactor, 423 / mYScaleFactor, displayMatrix);
        shoulderR.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        list.add(shoulderR);

        DrawnPath middle_back = new DrawnPath();
        middle_back.getPath().reset();
        middle_back.setTag(19);
        // Worked example: with factors of 4 and no matrix, tag 19 becomes (100,112.75),
        // (107,112.75), (107.5,105.75) and (100.5,105.75).
        mappedPoint = mapPoint(400 / mXScaleFactor, 451 / mYScaleFactor, displayMatrix);
        middle_back.getPath().moveTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(428 / mXScaleFactor, 451 / mYScaleFactor, displayMatrix);
        middle_back.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(430 / mXScaleFactor, 423 / mYScaleFactor, displayMatrix);
        middle_back.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(402 / mXScaleFactor, 423 / mYScaleFactor, displayMatrix);
        middle_back.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        list.add(middle_back);

        DrawnPath shoulderL = new DrawnPath();
        shoulderL.getPath().reset();
        shoulderL.setTag(20);
        mappedPoint = mapPoint(431 / mXScaleFactor, 451 / mYScaleFactor, displayMatrix);
        shoulderL.getPath().moveTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(459 / mXScaleFactor, 451 / mYScaleFactor, displayMatrix);
        shoulderL.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(461 / mXScaleFactor, 423 / mYScaleFactor, displayMatrix);
        shoulderL.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(433 / mXScaleFactor, 423 / mYScaleFactor, displayMatrix);
        shoulderL.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        list.add(shoulderL);

//        Right upper arm
        DrawnPath upperArmR = new DrawnPath();
        upperArmR.getPath().reset();
        upperArmR.setTag(21);
        // Tag 21 is the first right-hand quad of the third band. Its top is shifted left of its
        // bottom, by one unit on the left side and two on the right.
        mappedPoint = mapPoint(635 / mXScaleFactor, 451 / mYScaleFactor, displayMatrix);
        upperArmR.getPath().moveTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(663 / mXScaleFactor, 451 / mYScaleFactor, displayMatrix);
        upperArmR.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(661 / mXScaleFactor, 424 / mYScaleFactor, displayMatrix);
        upperArmR.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(634 / mXScaleFactor, 424 / mYScaleFactor, displayMatrix);
        upperArmR.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        list.add(upperArmR);

        DrawnPath upperArmL = new DrawnPath();
        upperArmL.getPath().reset();
        upperArmL.setTag(22);
        mappedPoint = mapPoint(667 / mXScaleFactor, 451 / mYScaleFactor, displayMatrix);
        upperArmL.getPath().moveTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(694 / mXScaleFactor, 451 / mYScaleFactor, displayMatrix);
        upperArmL.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(693 / mXScaleFactor, 423 / mYScaleFactor, displayMatrix);
        upperArmL.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(665 / mXScaleFactor, 423 / mYScaleFactor, displayMatrix);
        upperArmL.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        list.add(upperArmL);

        DrawnPath armPitR = new DrawnPath();
        armPitR.getPath().reset();
        armPitR.setTag(23);
        // Tag 23 ends the third band at x 727. After it the fourth band returns to x 366.
        mappedPoint = mapPoint(700 / mXScaleFactor, 451 / mYScaleFactor, displayMatrix);
        armPitR.getPath().moveTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(727 / mXScaleFactor, 451 / mYScaleFactor, displayMatrix);
        armPitR.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(724 / mXScaleFactor, 423 / mYScaleFactor, displayMatrix);
        armPitR.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(698 / mXScaleFactor, 423 / mYScaleFactor, displayMatrix);
        armPitR.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        list.add(armPitR);

        DrawnPath lowerArmR = new DrawnPath();
        lowerArmR.getPath().reset();
        lowerArmR.setTag(24);
        // The fourth band, tags 24 to 29, spans y 455 to 483. Tag 24 is an exact rectangle, x 366
        // to 394 and y 455 to 483, so under a scale-and-translate matrix it stays axis-aligned.
        mappedPoint = mapPoint(366 / mXScaleFactor, 483 / mYScaleFactor, displayMatrix);
        lowerArmR.getPath().moveTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(394 / mXScaleFactor, 483 / mYScaleFactor, displayMatrix);
        lowerArmR.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(394 / mXScaleFactor, 455 / mYScaleFactor, displayMatrix);
        lowerArmR.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(366 / mXScaleFactor, 455 / mYScaleFactor, displayMatrix);
        lowerArmR.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        list.add(lowerArmR);

        DrawnPath lowerArmL = new DrawnPath();
        lowerArmL.getPath().reset();
        lowerArmL.setTag(25);
        // Tag 25 differs from a rectangle only at its top-left, where y is 456 instead of 455.
        mappedPoint = mapPoint(400 / mXScaleFactor, 483 / mYScaleFactor, displayMatrix);
        lowerArmL.getPath().moveTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(426 / mXScaleFactor, 483 / mYScaleFactor, displayMatrix);
        lowerArmL.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(426 / mXScaleFactor, 455 / mYScaleFactor, displayMatrix);
        lowerArmL.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(400 / mXScaleFactor, 456 / mYScaleFactor, displayMatrix);
        lowerArmL.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        list.add(lowerArmL);

        DrawnPath fistR = new DrawnPath();
        fistR.getPath().reset();
        fistR.setTag(26);
        mappedPoint = mapPoint(432 / mXScaleFactor, 483 / mYScaleFactor, displayMatrix);
        fistR.getPath().moveTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(459 / mXScaleFactor, 483 / mYScaleFactor, displayMatrix);
        fistR.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(457 / mXScaleFactor, 455 / mYScaleFactor, displayMatrix);
        fistR.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(432 / mXScaleFactor, 455 / mYScaleFactor, displayMatrix);
        fistR.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        list.add(fistR);

        DrawnPath fistL = new DrawnPath();
        fistL.getPath().reset();
        fistL.setTag(27);
        // Tags 27 and 29 are exact rectangles (636 to 661 and 699 to 727). Tag 28 between them is
        // off by one only at its top-left x.
        mappedPoint = mapPoint(636 / mXScaleFactor, 482 / mYScaleFactor, displayMatrix);
        fistL.getPath().moveTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(661 / mXScaleFactor, 482 / mYScaleFactor, displayMatrix);
        fistL.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(661 / mXScaleFactor, 455 / mYScaleFactor, displayMatrix);
        fistL.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(636 / mXScaleFactor, 455 / mYScaleFactor, displayMatrix);
        fistL.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        list.add(fistL);

        DrawnPath fistL2 = new DrawnPath();
        fistL2.getPath().reset();
        fistL2.setTag(28);
        mappedPoint = mapPoint(668 / mXScaleFactor, 483 / mYScaleFactor, displayMatrix);
        fistL2.getPath().moveTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(695 / mXScaleFactor, 483 / mYScaleFactor, displayMatrix);
        fistL2.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(695 / mXScaleFactor, 455 / mYScaleFactor, displayMatrix);
        fistL2.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(667 / mXScaleFactor, 455 / mYScaleFactor, displayMatrix);
        fistL2.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        list.add(fistL2);

        DrawnPath fistL3 = new DrawnPath();
        fistL3.getPath().reset();
        fistL3.setTag(29);
        mappedPoint = mapPoint(699 / mXScaleFactor, 483 / mYScaleFactor, displayMatrix);
        fistL3.getPath().moveTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(727 / mXScaleFactor, 483 / mYScaleFactor, displayMatrix);
        fistL3.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(727 / mXScaleFactor, 455 / mYScaleFactor, displayMatrix);
        fistL3.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(699 / mXScaleFactor, 455 / mYScaleFactor, displayMatrix);
        fistL3.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        list.add(fistL3);

        DrawnPath fingerR = new DrawnPath();
        fingerR.getPath().reset();
        fingerR.setTag(30);
        // The fifth band, tags 30 to 35, spans y 488 to 516. The tops of tags 30 to 32 shift left
        // of their bottoms, while tags 33 to 35 shift right.
        mappedPoint = mapPoint(369 / mXScaleFactor, 515 / mYScaleFactor, displayMatrix);
        fingerR.getPath().moveTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(397 / mXScaleFactor, 515 / mYScaleFactor, displayMatrix);
        fingerR.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(394 / mXScaleFactor, 488 / mYScaleFactor, displayMatrix);
        fingerR.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(367 / mXScaleFactor, 488 / mYScaleFactor, displayMatrix);
        fingerR.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        list.add(fingerR);

        // middle finger
        DrawnPath fingerRm = new DrawnPath();
        fingerRm.getPath().reset();
        fingerRm.setTag(31);
        mappedPoint = mapPoint(402 / mXScaleFactor, 516 / mYScaleFactor, displayMatrix);
        fingerRm.getPath().moveTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(429 / mXScaleFactor, 516 / mYScaleFactor, displayMatrix);
        fingerRm.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(426 / mXScaleFactor, 488 / mYScaleFactor, displayMatrix);
        fingerRm.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(399 / mXScaleFactor, 488 / mYScaleFactor, displayMatrix);
        fingerRm.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        list.add(fingerRm);

        // Index finger
        DrawnPath fingerRi = new DrawnPath();
        fingerRi.getPath().reset();
        fingerRi.setTag(32);
        // Tag 32's top sits at y 489, one unit below its neighbours' tops, and it ends the left
        // group at x 461.
        mappedPoint = mapPoint(434 / mXScaleFactor, 516 / mYScaleFactor, displayMatrix);
        fingerRi.getPath().moveTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(461 / mXScaleFactor, 516 / mYScaleFactor, displayMatrix);
        fingerRi.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(458 / mXScaleFactor, 489 / mYScaleFactor, displayMatrix);
        fingerRi.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(432 / mXScaleFactor, 489 / mYScaleFactor, displayMatrix);
        fingerRi.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        list.add(fingerRi);


        // thumb
        DrawnPath thumbR = new DrawnPath();
        thumbR.getPath().reset();
        thumbR.setTag(33);
        // Tag 33 opens the right group at x 634, and its top is shifted 2 to 3 units right of its
        // bottom.
        mappedPoint = mapPoint(634 / mXScaleFactor, 515 / mYScaleFactor, displayMatrix);
        thumbR.getPath().moveTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(660 / mXScaleFactor, 515 / mYScaleFactor, displayMatrix);
        thumbR.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(663 / mXScaleFactor, 488 / mYScaleFactor, displayMatrix);
        thumbR.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(636 / mXScaleFactor, 488 / mYScaleFactor, displayMatrix);
        thumbR.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        list.add(thumbR);

        DrawnPath fingerL = new DrawnPath();
        fingerL.getPath().reset();
        fingerL.setTag(34);
        mappedPoint = mapPoint(666 / mXScaleFactor, 515 / mYScaleFactor, displayMatrix);
        fingerL.getPath().moveTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(692 / mXScaleFactor, 515 / mYScaleFactor, displayMatrix);
        fingerL.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(695 / mXScaleFactor, 488 / mYScaleFactor, displayMatrix);
        fingerL.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(667 / mXScaleFactor, 488 / mYScaleFactor, displayMatrix);
        fingerL.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        list.add(fingerL);

        //Pinky
        DrawnPath fingerLl = new DrawnPath();
        fingerLl.getPath().reset();
        fingerLl.setTag(35);
        // Tag 35's bottom rises one unit to the right (515 to 516) while its top stays level at
        // 489.
        mappedPoint = mapPoint(698 / mXScaleFactor, 515 / mYScaleFactor, displayMatrix);
        fingerLl.getPath().moveTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(724 / mXScaleFactor, 516 / mYScaleFactor, displayMatrix);
        fingerLl.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(727 / mXScaleFactor, 489 / mYScaleFactor, displayMatrix);
        fingerLl.getPath().lineTo(mappedPoint[0], mappedPoint[1]);

        mappedPoint = mapPoint(699 / mXScaleFactor, 489 / mYScaleFactor, displayMatrix);
        fingerLl.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        list.add(fingerLl);

        DrawnPath fingerRl = new DrawnPath();
        fingerRl.getPath().reset();
        fingerRl.setTag(36);
        // The sixth band, tags 36 to 44, again holds nine quads, spanning y 520 to 548. Its
        // bottoms are all at 547 or 548.
        mappedPoint = mapPoint(376 / mXScaleFactor, 548 / mYScaleFactor, displayMatrix);
        fingerRl.getPath().moveTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(403 / mXScaleFactor, 548 / mYScaleFactor, displayMatrix);
        fingerRl.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(397 / mXScaleFactor, 520 / mYScaleFactor, displayMatrix);
        fingerRl.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(370 / mXScaleFactor, 520 / mYScaleFactor, displayMatrix);
        fingerRl.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        list.add(fingerRl);

        DrawnPath knuckleR = new DrawnPath();
        knuckleR.getPath().reset();
        knuckleR.setTag(37);
        mappedPoint = mapPoint(408 / mXScaleFactor, 548 / mYScaleFactor, displayMatrix);
        knuckleR.getPath().moveTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(435 / mXScaleFactor, 547 / mYScaleFactor, displayMatrix);
        knuckleR.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(430 / mXScaleFactor, 520 / mYScaleFactor, displayMatrix);
        knuckleR.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(402 / mXScaleFactor, 520 / mYScaleFactor, displayMatrix);
        knuckleR.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        list.add(knuckleR);

        DrawnPath fingerR2 = new DrawnPath();
        fingerR2.getPath().reset();
        fingerR2.setTag(38);
        mappedPoint = mapPoint(439 / mXScaleFactor, 548 / mYScaleFactor, displayMatrix);
        fingerR2.getPath().moveTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(467 / mXScaleFactor, 548 / mYScaleFactor, displayMatrix);
        fingerR2.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(462 / mXScaleFactor, 520 / mYScaleFactor, displayMatrix);
        fingerR2.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(436 / mXScaleFactor, 520 / mYScaleFactor, displayMatrix);
        fingerR2.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        list.add(fingerR2);

        DrawnPath fingerRring = new DrawnPath();
        fingerRring.getPath().reset();
        fingerRring.setTag(39);
        // Tag 39 is 38 units wide at both top and bottom, with the top shifted 5 units left.
        mappedPoint = mapPoint(472 / mXScaleFactor, 548 / mYScaleFactor, displayMatrix);
        fingerRring.getPath().moveTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(510 / mXScaleFactor, 548 / mYScaleFactor, displayMatrix);
        fingerRring.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(505 / mXScaleFactor, 520 / mYScaleFactor, displayMatrix);
        fingerRring.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(467 / mXScaleFactor, 520 / mYScaleFactor, displayMatrix);
        fingerRring.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        list.add(fingerRring);

        //Inner index finger
        DrawnPath fingerRi2 = new DrawnPath();
        fingerRi2.getPath().reset();
        fingerRi2.setTag(40);
        // Tag 40 is the widest quad of the sixth band and widens as it rises: 66 units at the
        // bottom (515 to 581) and 75 at the top (510 to 585).
        mappedPoint = mapPoint(515 / mXScaleFactor, 548 / mYScaleFactor, displayMatrix);
        fingerRi2.getPath().moveTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(581 / mXScaleFactor, 548 / mYScaleFactor, displayMatrix);
        fingerRi2.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(585 / mXScaleFactor, 521 / mYScaleFactor, displayMatrix);
        fingerRi2.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(510 / mXScaleFactor, 520 / mYScaleFactor, displayMatrix);
        fingerRi2.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        list.add(fingerRi2);

        DrawnPath fingerRm2 = new DrawnPath();
        fingerRm2.getPath().reset();
        fingerRm2.setTag(41);
        // Tag 41 starts at x 585, four units after tag 40's bottom-right at 581. Its top leans
        // right, from 590 to 628.
        mappedPoint = mapPoint(585 / mXScaleFactor, 548 / mYScaleFactor, displayMatrix);
        fingerRm2.getPath().moveTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(623 / mXScaleFactor, 548 / mYScaleFactor, displayMatrix);
        fingerRm2.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(628 / mXScaleFactor, 520 / mYScaleFactor, displayMatrix);
        fingerRm2.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(590 / mXScaleFactor, 520 / mYScaleFactor, displayMatrix);
        fingerRm2.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        list.add(fingerRm2);

        DrawnPath fingerRr = new DrawnPath();
        fingerRr.getPath().reset();
        fingerRr.setTag(42);
        mappedPoint = mapPoint(628 / mXScaleFactor, 548 / mYScaleFactor, displayMatrix);
        fingerRr.getPath().moveTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(656 / mXScaleFactor, 548 / mYScaleFactor, displayMatrix);
        fingerRr.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(659 / mXScaleFactor, 521 / mYScaleFactor, displayMatrix);
        fingerRr.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(633 / mXScaleFactor, 521 / mYScaleFactor, displayMatrix);
        fingerRr.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        list.add(fingerRr);

        DrawnPath fingerRpink = new DrawnPath();
        fingerRpink.getPath().reset();
        fingerRpink.setTag(43);
        mappedPoint = mapPoint(661 / mXScaleFactor, 548 / mYScaleFactor, displayMatrix);
        fingerRpink.getPath().moveTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(687 / mXScaleFactor, 548 / mYScaleFactor, displayMatrix);
        fingerRpink.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(692 / mXScaleFactor, 520 / mYScaleFactor, displayMatrix);
        fingerRpink.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(665 / mXScaleFactor, 520 / mYScaleFactor, displayMatrix);
        fingerRpink.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        list.add(fingerRpink);

        DrawnPath fingerRthumb = new DrawnPath();
        fingerRthumb.getPath().reset();
        fingerRthumb.setTag(44);
        // Worked example: with factors of 0.5, tag 44 doubles to (1382,1096), (1440,1096),
        // (1446,1040) and (1392,1040).
        mappedPoint = mapPoint(691 / mXScaleFactor, 548 / mYScaleFactor, displayMatrix);
        fingerRthumb.getPath().moveTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(720 / mXScaleFactor, 548 / mYScaleFactor, displayMatrix);
        fingerRthumb.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(723 / mXScaleFactor, 520 / mYScaleFactor, displayMatrix);
        fingerRthumb.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(696 / mXScaleFactor, 520 / mYScaleFactor, displayMatrix);
        fingerRthumb.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        list.add(fingerRthumb);

        DrawnPath kneeR = new DrawnPath();
        kneeR.getPath().reset();
        kneeR.setTag(45);
        // The seventh band, tags 45 to 53, spans y 551 to 580. Tag 45's bottom rises from
        // (384,574) to (410,576), so its edges are not level.
        mappedPoint = mapPoint(384 / mXScaleFactor, 574 / mYScaleFactor, displayMatrix);
        kneeR.getPath().moveTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(410 / mXScaleFactor, 576 / mYScaleFactor, displayMatrix);
        kneeR.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(404 / mXScaleFactor, 552 / mYScaleFactor, displayMatrix);
        kneeR.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(378 / mXScaleFactor, 553 / mYScaleFactor, displayMatrix);
        kneeR.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        list.add(kneeR);

        DrawnPath kneeL = new DrawnPath();
        kneeL.getPath().reset();
        kneeL.setTag(46);
        mappedPoint = mapPoint(415 / mXScaleFactor, 577 / mYScaleFactor, displayMatrix);
        kneeL.getPath().moveTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(442 / mXScaleFactor, 578 / mYScaleFactor, displayMatrix);
        kneeL.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(435 / mXScaleFactor, 553 / mYScaleFactor, displayMatrix);
        kneeL.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(409 / mXScaleFactor, 553 / mYScaleFactor, displayMatrix);
        kneeL.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        list.add(kneeL);

        DrawnPath shinRoutside = new DrawnPath();
        shinRoutside.getPath().reset();
        shinRoutside.setTag(47);
        mappedPoint = mapPoint(446 / mXScaleFactor, 578 / mYScaleFactor, displayMatrix);
        shinRoutside.getPath().moveTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(474 / mXScaleFactor, 578 / mYScaleFactor, displayMatrix);
        shinRoutside.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(467 / mXScaleFactor, 551 / mYScaleFactor, displayMatrix);
        shinRoutside.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(439 / mXScaleFactor, 551 / mYScaleFactor, displayMatrix);
        shinRoutside.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        list.add(shinRoutside);

        DrawnPath shinRinside = new DrawnPath();
        shinRinside.getPath().reset();
        shinRinside.setTag(48);
        mappedPoint = mapPoint(480 / mXScaleFactor, 579 / mYScaleFactor, displayMatrix);
        shinRinside.getPath().moveTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(517 / mXScaleFactor, 579 / mYScaleFactor, displayMatrix);
        shinRinside.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(510 / mXScaleFactor, 552 / mYScaleFactor, displayMatrix);
        shinRinside.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(473 / mXScaleFactor, 552 / mYScaleFactor, displayMatrix);
        shinRinside.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        list.add(shinRinside);

        DrawnPath kneeL2 = new DrawnPath();
        kneeL2.getPath().reset();
        kneeL2.setTag(49);
        // Tag 49 is the widest quad of the seventh band: 51 units at the bottom (521 to 572) and
        // 64 at the top (515 to 579).
        mappedPoint = mapPoint(521 / mXScaleFactor, 580 / mYScaleFactor, displayMatrix);
        kneeL2.getPath().moveTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(572 / mXScaleFactor, 580 / mYScaleFactor, displayMatrix);
        kneeL2.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(579 / mXScaleFactor, 552 / mYScaleFactor, displayMatrix);
        kneeL2.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(515 / mXScaleFactor, 552 / mYScaleFactor, displayMatrix);
        kneeL2.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        list.add(kneeL2);

        DrawnPath shinLinside = new DrawnPath();
        shinLinside.getPath().reset();
        shinLinside.setTag(50);
        // From tag 50 onward the tops sit right of the bottoms (578 to 615 at the bottom, 585 to
        // 622 at the top).
        mappedPoint = mapPoint(578 / mXScaleFactor, 578 / mYScaleFactor, displayMatrix);
        shinLinside.getPath().moveTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(615 / mXScaleFactor, 578 / mYScaleFactor, displayMatrix);
        shinLinside.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(622 / mXScaleFactor, 552 / mYScaleFactor, displayMatrix);
        shinLinside.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(585 / mXScaleFactor, 552 / mYScaleFactor, displayMatrix);
        shinLinside.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        list.add(shinLinside);

        DrawnPath kneeLback = new DrawnPath();
        kneeLback.getPath().reset();
        kneeLback.setTag(51);
        mappedPoint = mapPoint(621 / mXScaleFactor, 579 / mYScaleFactor, displayMatrix);
        kneeLback.getPath().moveTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(648 / mXScaleFactor, 578 / mYScaleFactor, displayMatrix);
        kneeLback.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(655 / mXScaleFactor, 552 / mYScaleFactor, displayMatrix);
        kneeLback.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(627 / mXScaleFactor, 552 / mYScaleFactor, displayMatrix);
        kneeLback.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        list.add(kneeLback);

        DrawnPath kneeRback = new DrawnPath();
        kneeRback.getPath().reset();
        kneeRback.setTag(52);
        mappedPoint = mapPoint(654 / mXScaleFactor, 577 / mYScaleFactor, displayMatrix);
        kneeRback.getPath().moveTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(679 / mXScaleFactor, 576 / mYScaleFactor, displayMatrix);
        kneeRback.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(686 / mXScaleFactor, 552 / mYScaleFactor, displayMatrix);
        kneeRback.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(659 / mXScaleFactor, 553 / mYScaleFactor, displayMatrix);
        kneeRback.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        list.add(kneeRback);

        DrawnPath shinLlateral = new DrawnPath();
        shinLlateral.getPath().reset();
        shinLlateral.setTag(53);
        // Tag 53 ends the seventh band. Its bottom rises one unit to the right while its top is
        // level at 552.
        mappedPoint = mapPoint(685 / mXScaleFactor, 575 / mYScaleFactor, displayMatrix);
        shinLlateral.getPath().moveTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(712 / mXScaleFactor, 574 / mYScaleFactor, displayMatrix);
        shinLlateral.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(717 / mXScaleFactor, 552 / mYScaleFactor, displayMatrix);
        shinLlateral.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(691 / mXScaleFactor, 552 / mYScaleFactor, displayMatrix);
        shinLlateral.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        list.add(shinLlateral);

        DrawnPath heel = new DrawnPath();
        heel.getPath().reset();
        heel.setTag(54);
        // Tags 54 to 69 form the lower-left cluster: four columns by four rows at x 305 to 440 and
        // y 927 to 1138. Its quads lean right as they rise; tag 54 goes from x 321 at the bottom
        // to 326 at the top.
        mappedPoint = mapPoint(321 / mXScaleFactor, 974 / mYScaleFactor, displayMatrix);
        heel.getPath().moveTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(343 / mXScaleFactor, 980 / mYScaleFactor, displayMatrix);
        heel.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(349 / mXScaleFactor, 931 / mYScaleFactor, displayMatrix);
        heel.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(326 / mXScaleFactor, 927 / mYScaleFactor, displayMatrix);
        heel.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        list.add(heel);

        DrawnPath insideankleR = new DrawnPath();
        insideankleR.getPath().reset();
        insideankleR.setTag(55);
        // Tag 55's bottom edge falls five units to the right, 980 to 985, following the curve of
        // the row.
        mappedPoint = mapPoint(348 / mXScaleFactor, 980 / mYScaleFactor, displayMatrix);
        insideankleR.getPath().moveTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(377 / mXScaleFactor, 985 / mYScaleFactor, displayMatrix);
        insideankleR.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(380 / mXScaleFactor, 935 / mYScaleFactor, displayMatrix);
        insideankleR.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(353 / mXScaleFactor, 932 / mYScaleFactor, displayMatrix);
        insideankleR.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        list.add(insideankleR);

        DrawnPath insideankleL = new DrawnPath();
        insideankleL.getPath().reset();
        insideankleL.setTag(56);
        mappedPoint = mapPoint(380 / mXScaleFactor, 985 / mYScaleFactor, displayMatrix);
        insideankleL.getPath().moveTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(410 / mXScaleFactor, 985 / mYScaleFactor, displayMatrix);
        insideankleL.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(413 / mXScaleFactor, 934 / mYScaleFactor, displayMatrix);
        insideankleL.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(387 / mXScaleFactor, 934 / mYScaleFactor, displayMatrix);
        insideankleL.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        list.add(insideankleL);

        DrawnPath outsideankleR = new DrawnPath();
        outsideankleR.getPath().reset();
        outsideankleR.setTag(57);
        mappedPoint = mapPoint(415 / mXScaleFactor, 986 / mYScaleFactor, displayMatrix);
        outsideankleR.getPath().moveTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(438 / mXScaleFactor, 983 / mYScaleFactor, displayMatrix);
        outsideankleR.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(440 / mXScaleFactor, 932 / mYScaleFactor, displayMatrix);
        outsideankleR.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(417 / mXScaleFactor, 934 / mYScaleFactor, displayMatrix);
        outsideankleR.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        list.add(outsideankleR);

        DrawnPath outsideankleL = new DrawnPath();
        outsideankleL.getPath().reset();
        outsideankleL.setTag(58);
        // Second row of the left cluster, tags 58 to 61, spanning y 978 to 1037. Tag 58's top-left
        // at (321,978) sits 4 units below tag 54's bottom-left at (321,974).
        mappedPoint = mapPoint(316 / mXScaleFactor, 1024 / mYScaleFactor, displayMatrix);
        outsideankleL.getPath().moveTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(338 / mXScaleFactor, 1031 / mYScaleFactor, displayMatrix);
        outsideankleL.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(343 / mXScaleFactor, 985 / mYScaleFactor, displayMatrix);
        outsideankleL.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(321 / mXScaleFactor, 978 / mYScaleFactor, displayMatrix);
        outsideankleL.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        list.add(outsideankleL);

        DrawnPath achillesR = new DrawnPath();
        achillesR.getPath().reset();
        achillesR.setTag(59);
        // Tag 59's bottom-left (343,1031) shares its y with tag 58's bottom-right (338,1031), five
        // units to the left.
        mappedPoint = mapPoint(343 / mXScaleFactor, 1031 / mYScaleFactor, displayMatrix);
        achillesR.getPath().moveTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(371 / mXScaleFactor, 1036 / mYScaleFactor, displayMatrix);
        achillesR.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(375 / mXScaleFactor, 990 / mYScaleFactor, displayMatrix);
        achillesR.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(348 / mXScaleFactor, 986 / mYScaleFactor, displayMatrix);
        achillesR.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        list.add(achillesR);

        DrawnPath insideankleL2 = new DrawnPath();
        insideankleL2.getPath().reset();
        insideankleL2.setTag(60);
        mappedPoint = mapPoint(375 / mXScaleFactor, 1036 / mYScaleFactor, displayMatrix);
        insideankleL2.getPath().moveTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(406 / mXScaleFactor, 1037 / mYScaleFactor, displayMatrix);
        insideankleL2.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(409 / mXScaleFactor, 990 / mYScaleFactor, displayMatrix);
        insideankleL2.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(380 / mXScaleFactor, 990 / mYScaleFactor, displayMatrix);
        insideankleL2.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        list.add(insideankleL2);

        DrawnPath achillesL = new DrawnPath();
        achillesL.getPath().reset();
        achillesL.setTag(61);
        mappedPoint = mapPoint(410 / mXScaleFactor, 1036 / mYScaleFactor, displayMatrix);
        achillesL.getPath().moveTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(433 / mXScaleFactor, 1034 / mYScaleFactor, displayMatrix);
        achillesL.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(436 / mXScaleFactor, 988 / mYScaleFactor, displayMatrix);
        achillesL.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(414 / mXScaleFactor, 990 / mYScaleFactor, displayMatrix);
        achillesL.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        list.add(achillesL);

        DrawnPath ballofheelR = new DrawnPath();
        ballofheelR.getPath().reset();
        ballofheelR.setTag(62);
        // Third row of the left cluster, tags 62 to 65, spanning y 1027 to 1089.
        mappedPoint = mapPoint(311 / mXScaleFactor, 1072 / mYScaleFactor, displayMatrix);
        ballofheelR.getPath().moveTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(333 / mXScaleFactor, 1082 / mYScaleFactor, displayMatrix);
        ballofheelR.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(337 / mXScaleFactor, 1035 / mYScaleFactor, displayMatrix);
        ballofheelR.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(315 / mXScaleFactor, 1027 / mYScaleFactor, displayMatrix);
        ballofheelR.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        list.add(ballofheelR);

        DrawnPath ballofheelL = new DrawnPath();
        ballofheelL.getPath().reset();
        ballofheelL.setTag(63);
        mappedPoint = mapPoint(337 / mXScaleFactor, 1083 / mYScaleFactor, displayMatrix);
        ballofheelL.getPath().moveTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(366 / mXScaleFactor, 1088 / mYScaleFactor, displayMatrix);
        ballofheelL.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(371 / mXScaleFactor, 1041 / mYScaleFactor, displayMatrix);
        ballofheelL.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(343 / mXScaleFactor, 1036 / mYScaleFactor, displayMatrix);
        ballofheelL.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        list.add(ballofheelL);

        DrawnPath archR = new DrawnPath();
        archR.getPath().reset();
        archR.setTag(64);
        // Tag 64 starts at its bottom-left and then goes up to the top-left, across to the
        // top-right and down to the bottom-right. Its winding is therefore opposite to tags 62 and
        // 63, which leaves a fill unchanged.
        mappedPoint = mapPoint(371 / mXScaleFactor, 1088 / mYScaleFactor, displayMatrix);
        archR.getPath().moveTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(375 / mXScaleFactor, 1040 / mYScaleFactor, displayMatrix);
        archR.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(406 / mXScaleFactor, 1040 / mYScaleFactor, displayMatrix);
        archR.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(402 / mXScaleFactor, 1088 / mYScaleFactor, displayMatrix);
        archR.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        list.add(archR);

        DrawnPath archL = new DrawnPath();
        archL.getPath().reset();
        archL.setTag(65);
        mappedPoint = mapPoint(407 / mXScaleFactor, 1089 / mYScaleFactor, displayMatrix);
        archL.getPath().moveTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(430 / mXScaleFactor, 1088 / mYScaleFactor, displayMatrix);
        archL.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(432 / mXScaleFactor, 1039 / mYScaleFactor, displayMatrix);
        archL.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(410 / mXScaleFactor, 1041 / mYScaleFactor, displayMatrix);
        archL.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        list.add(archL);

        DrawnPath pinkyR = new DrawnPath();
        pinkyR.getPath().reset();
        pinkyR.setTag(66);
        // Last row of the left cluster, tags 66 to 69, spanning y 1078 to 1138. Tag 66 has the
        // smallest x of the cluster, 305.
        mappedPoint = mapPoint(305 / mXScaleFactor, 1121 / mYScaleFactor, displayMatrix);
        pinkyR.getPath().moveTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(328 / mXScaleFactor, 1129 / mYScaleFactor, displayMatrix);
        pinkyR.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(333 / mXScaleFactor, 1086 / mYScaleFactor, displayMatrix);
        pinkyR.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(309 / mXScaleFactor, 1078 / mYScaleFactor, displayMatrix);
        pinkyR.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        list.add(pinkyR);

        DrawnPath pinkyL = new DrawnPath();
        pinkyL.getPath().reset();
        pinkyL.setTag(67);
        mappedPoint = mapPoint(333 / mXScaleFactor, 1130 / mYScaleFactor, displayMatrix);
        pinkyL.getPath().moveTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(362 / mXScaleFactor, 1136 / mYScaleFactor, displayMatrix);
        pinkyL.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(365 / mXScaleFactor, 1093 / mYScaleFactor, displayMatrix);
        pinkyL.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(337 / mXScaleFactor, 1087 / mYScaleFactor, displayMatrix);
        pinkyL.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        list.add(pinkyL);

        DrawnPath pinkyC = new DrawnPath();
        pinkyC.getPath().reset();
        pinkyC.setTag(68);
        mappedPoint = mapPoint(366 / mXScaleFactor, 1136 / mYScaleFactor, displayMatrix);
        pinkyC.getPath().moveTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(399 / mXScaleFactor, 1138 / mYScaleFactor, displayMatrix);
        pinkyC.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(402 / mXScaleFactor, 1095 / mYScaleFactor, displayMatrix);
        pinkyC.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(370 / mXScaleFactor, 1093 / mYScaleFactor, displayMatrix);
        pinkyC.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        list.add(pinkyC);

        DrawnPath pinky = new DrawnPath();
        pinky.getPath().reset();
        pinky.setTag(69);
        // Tag 69 ends the left cluster at x 429. Its bottom drops one unit to the left, from 1136
        // to 1137.
        mappedPoint = mapPoint(404 / mXScaleFactor, 1137 / mYScaleFactor, displayMatrix);
        pinky.getPath().moveTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(426 / mXScaleFactor, 1136 / mYScaleFactor, displayMatrix);
        pinky.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(429 / mXScaleFactor, 1093 / mYScaleFactor, displayMatrix);
        pinky.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(407 / mXScaleFactor, 1094 / mYScaleFactor, displayMatrix);
        pinky.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        list.add(pinky);

        DrawnPath scapulaR = new DrawnPath();
        scapulaR.getPath().reset();
        scapulaR.setTag(70);
        // Tags 70 to 85 form the lower-right cluster at x 641 to 779 and y 927 to 1139. Its quads
        // lean left as they rise; tag 70 goes from x 644 to 641. This mirrors the left cluster's
        // lean.
        mappedPoint = mapPoint(644 / mXScaleFactor, 986 / mYScaleFactor, displayMatrix);
        scapulaR.getPath().moveTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(667 / mXScaleFactor, 987 / mYScaleFactor, displayMatrix);
        scapulaR.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(663 / mXScaleFactor, 935 / mYScaleFactor, displayMatrix);
        scapulaR.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(641 / mXScaleFactor, 935 / mYScaleFactor, displayMatrix);
        scapulaR.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        list.add(scapulaR);

        DrawnPath scapulaR2 = new DrawnPath();
        scapulaR2.getPath().reset();
        scapulaR2.setTag(71);
        mappedPoint = mapPoint(673 / mXScaleFactor, 988 / mYScaleFactor, displayMatrix);
        scapulaR2.getPath().moveTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(701 / mXScaleFactor, 987 / mYScaleFactor, displayMatrix);
        scapulaR2.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(695 / mXScaleFactor, 935 / mYScaleFactor, displayMatrix);
        scapulaR2.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(669 / mXScaleFactor, 935 / mYScaleFactor, displayMatrix);
        scapulaR2.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        list.add(scapulaR2);

        DrawnPath lowerbackR = new DrawnPath();
        lowerbackR.getPath().reset();
        lowerbackR.setTag(72);
        // Tag 72's bottom rises five units to the right, (706,987) to (734,982), and its top holds
        // the row's curve.
        mappedPoint = mapPoint(706 / mXScaleFactor, 987 / mYScaleFactor, displayMatrix);
        lowerbackR.getPath().moveTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(734 / mXScaleFactor, 982 / mYScaleFactor, displayMatrix);
        lowerbackR.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(728 / mXScaleFactor, 934 / mYScaleFactor, displayMatrix);
        lowerbackR.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(700 / mXScaleFactor, 935 / mYScaleFactor, displayMatrix);
        lowerbackR.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        list.add(lowerbackR);

        DrawnPath latR = new DrawnPath();
        latR.getPath().reset();
        latR.setTag(73);
        mappedPoint = mapPoint(738 / mXScaleFactor, 981 / mYScaleFactor, displayMatrix);
        latR.getPath().moveTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(761 / mXScaleFactor, 974 / mYScaleFactor, displayMatrix);
        latR.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(756 / mXScaleFactor, 927 / mYScaleFactor, displayMatrix);
        latR.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(732 / mXScaleFactor, 932 / mYScaleFactor, displayMatrix);
        latR.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        list.add(latR);

        DrawnPath latR2 = new DrawnPath();
        latR2.getPath().reset();
        latR2.setTag(74);
        // Second row of the right cluster, tags 74 to 77, spanning y 979 to 1038.
        mappedPoint = mapPoint(649 / mXScaleFactor, 1036 / mYScaleFactor, displayMatrix);
        latR2.getPath().moveTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(672 / mXScaleFactor, 1037 / mYScaleFactor, displayMatrix);
        latR2.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(669 / mXScaleFactor, 992 / mYScaleFactor, displayMatrix);
        latR2.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(645 / mXScaleFactor, 991 / mYScaleFactor, displayMatrix);
        latR2.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        list.add(latR2);

        DrawnPath lowerback = new DrawnPath();
        lowerback.getPath().reset();
        lowerback.setTag(75);
        mappedPoint = mapPoint(677 / mXScaleFactor, 1038 / mYScaleFactor, displayMatrix);
        lowerback.getPath().moveTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(707 / mXScaleFactor, 1037 / mYScaleFactor, displayMatrix);
        lowerback.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(701 / mXScaleFactor, 992 / mYScaleFactor, displayMatrix);
        lowerback.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(673 / mXScaleFactor, 993 / mYScaleFactor, displayMatrix);
        lowerback.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        list.add(lowerback);

        DrawnPath latL = new DrawnPath();
        latL.getPath().reset();
        latL.setTag(76);
        mappedPoint = mapPoint(712 / mXScaleFactor, 1036 / mYScaleFactor, displayMatrix);
        latL.getPath().moveTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(739 / mXScaleFactor, 1031 / mYScaleFactor, displayMatrix);
        latL.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(734 / mXScaleFactor, 988 / mYScaleFactor, displayMatrix);
        latL.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(707 / mXScaleFactor, 991 / mYScaleFactor, displayMatrix);
        latL.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        list.add(latL);

        DrawnPath latL2 = new DrawnPath();
        latL2.getPath().reset();
        latL2.setTag(77);
        mappedPoint = mapPoint(745 / mXScaleFactor, 1031 / mYScaleFactor, displayMatrix);
        latL2.getPath().moveTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(767 / mXScaleFactor, 1023 / mYScaleFactor, displayMatrix);
        latL2.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(761 / mXScaleFactor, 979 / mYScaleFactor, displayMatrix);
        latL2.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(739 / mXScaleFactor, 986 / mYScaleFactor, displayMatrix);
        latL2.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        list.add(latL2);

        DrawnPath latL3 = new DrawnPath();
        latL3.getPath().reset();
        latL3.setTag(78);
        // Third row of the right cluster, tags 78 to 81, spanning y 1027 to 1090. Tag 78's bottom
        // edge is level at 1090.
        mappedPoint = mapPoint(654 / mXScaleFactor, 1090 / mYScaleFactor, displayMatrix);
        latL3.getPath().moveTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(677 / mXScaleFactor, 1090 / mYScaleFactor, displayMatrix);
        latL3.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(672 / mXScaleFactor, 1042 / mYScaleFactor, displayMatrix);
        latL3.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(650 / mXScaleFactor, 1041 / mYScaleFactor, displayMatrix);
        latL3.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        list.add(latL3);

        DrawnPath latL4 = new DrawnPath();
        latL4.getPath().reset();
        latL4.setTag(79);
        mappedPoint = mapPoint(683 / mXScaleFactor, 1090 / mYScaleFactor, displayMatrix);
        latL4.getPath().moveTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(713 / mXScaleFactor, 1089 / mYScaleFactor, displayMatrix);
        latL4.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(707 / mXScaleFactor, 1041 / mYScaleFactor, displayMatrix);
        latL4.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(678 / mXScaleFactor, 1042 / mYScaleFactor, displayMatrix);
        latL4.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        list.add(latL4);

        DrawnPath dorsalL3 = new DrawnPath();
        dorsalL3.getPath().reset();
        dorsalL3.setTag(80);
        mappedPoint = mapPoint(717 / mXScaleFactor, 1089 / mYScaleFactor, displayMatrix);
        dorsalL3.getPath().moveTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(746 / mXScaleFactor, 1083 / mYScaleFactor, displayMatrix);
        dorsalL3.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(740 / mXScaleFactor, 1036 / mYScaleFactor, displayMatrix);
        dorsalL3.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(713 / mXScaleFactor, 1041 / mYScaleFactor, displayMatrix);
        dorsalL3.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        list.add(dorsalL3);

        DrawnPath loattsR = new DrawnPath();
        loattsR.getPath().reset();
        loattsR.setTag(81);
        mappedPoint = mapPoint(751 / mXScaleFactor, 1083 / mYScaleFactor, displayMatrix);
        loattsR.getPath().moveTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(773 / mXScaleFactor, 1073 / mYScaleFactor, displayMatrix);
        loattsR.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(767 / mXScaleFactor, 1027 / mYScaleFactor, displayMatrix);
        loattsR.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(745 / mXScaleFactor, 1035 / mYScaleFactor, displayMatrix);
        loattsR.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        list.add(loattsR);

        DrawnPath erectorSpinaeR = new DrawnPath();
        erectorSpinaeR.getPath().reset();
        erectorSpinaeR.setTag(82);
        // Last row of the right cluster, tags 82 to 85, spanning y 1077 to 1139.
        mappedPoint = mapPoint(658 / mXScaleFactor, 1138 / mYScaleFactor, displayMatrix);
        erectorSpinaeR.getPath().moveTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(681 / mXScaleFactor, 1139 / mYScaleFactor, displayMatrix);
        erectorSpinaeR.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(678 / mXScaleFactor, 1096 / mYScaleFactor, displayMatrix);
        erectorSpinaeR.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(655 / mXScaleFactor, 1095 / mYScaleFactor, displayMatrix);
        erectorSpinaeR.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        list.add(erectorSpinaeR);

        DrawnPath dorsalR = new DrawnPath();
        dorsalR.getPath().reset();
        dorsalR.setTag(83);
        mappedPoint = mapPoint(686 / mXScaleFactor, 1139 / mYScaleFactor, displayMatrix);
        dorsalR.getPath().moveTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(718 / mXScaleFactor, 1137 / mYScaleFactor, displayMatrix);
        dorsalR.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(714 / mXScaleFactor, 1095 / mYScaleFactor, displayMatrix);
        dorsalR.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(683 / mXScaleFactor, 1096 / mYScaleFactor, displayMatrix);
        dorsalR.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        list.add(dorsalR);

        DrawnPath dorsalR2 = new DrawnPath();
        dorsalR2.getPath().reset();
        dorsalR2.setTag(84);
        mappedPoint = mapPoint(723 / mXScaleFactor, 1137 / mYScaleFactor, displayMatrix);
        dorsalR2.getPath().moveTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(752 / mXScaleFactor, 1130 / mYScaleFactor, displayMatrix);
        dorsalR2.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(746 / mXScaleFactor, 1088 / mYScaleFactor, displayMatrix);
        dorsalR2.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(718 / mXScaleFactor, 1094 / mYScaleFactor, displayMatrix);
        dorsalR2.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        list.add(dorsalR2);

        DrawnPath loattsR2 = new DrawnPath();
        loattsR2.getPath().reset();
        loattsR2.setTag(85);
        // Tag 85 is the last quad. Its right edge reaches x 779 at (779,1121), the largest x in
        // this builder's quads.
        mappedPoint = mapPoint(757 / mXScaleFactor, 1129 / mYScaleFactor, displayMatrix);
        loattsR2.getPath().moveTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(779 / mXScaleFactor, 1121 / mYScaleFactor, displayMatrix);
        loattsR2.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(773 / mXScaleFactor, 1077 / mYScaleFactor, displayMatrix);
        loattsR2.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(751 / mXScaleFactor, 1086 / mYScaleFactor, displayMatrix);
        loattsR2.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        list.add(loattsR2);

        // Polygon regions stored as flat x,y pairs
        DrawnPath patch = new DrawnPath();
        // The table-driven polygons follow. Their vertex count comes from the array length rather
        // than being fixed at four.
        patch.getPath().reset();
        // Tag 87 skips 86. Any reader of these tags must not assume a contiguous range.
        patch.setTag(87);
        // A local alias to the shared public array, not a copy. The loop reads whatever the
        // elements hold at call time.
        final int[] emptyPatchIconRegion = BodyOutlinePaths.emptyIntTable3;
        // moveTo uses pair 0, and the loop below also starts at i = 0, so its first lineTo goes to
        // the same point: a zero-length segment before the remaining corners. With emptyIntTable3
        // as declared and factors of 2, the points are (50,50), (50,50), (70,50), (70,70) and
        // (50,70).
        mappedPoint = mapPoint(emptyPatchIconRegion[0] / mXScaleFactor, emptyPatchIconRegion[1] / mYScaleFactor, displayMatrix);
        patch.getPath().moveTo(mappedPoint[0], mappedPoint[1]);
        // Each pass reads i and i + 1. An odd-length array would throw on the last pass, and an
        // empty one has already thrown at index 0 above.
        for (int i = 0; i < emptyPatchIconRegion.length; i += 2) {
            mappedPoint = mapPoint(emptyPatchIconRegion[i] / mXScaleFactor, emptyPatchIconRegion[i + 1] / mYScaleFactor, displayMatrix);
            patch.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        }
        list.add(patch);

        DrawnPath vaccination = new DrawnPath();
        vaccination.getPath().reset();
        // Tag 102 is the highest tag produced. The values from 88 to 101 are never set by this
        // builder.
        vaccination.setTag(102);
        // Aliases emptyIntTable4. Changes made elsewhere to that array show up here on the next
        // call.
        final int[] vaccinationPatchRegion = BodyOutlinePaths.emptyIntTable4;
        // With emptyIntTable4 as declared and factors of 2, the points are (100,50), then (100,50)
        // again from the loop's first pass, then (120,50), (120,70) and (100,70).
        mappedPoint = mapPoint(vaccinationPatchRegion[0] / mXScaleFactor, vaccinationPatchRegion[1] / mYScaleFactor, displayMatrix);
        vaccination.getPath().moveTo(mappedPoint[0], mappedPoint[1]);
        for (int i = 0; i < vaccinationPatchRegion.length; i += 2) {
            mappedPoint = mapPoint(vaccinationPatchRegion[i] / mXScaleFactor, vaccinationPatchRegion[i + 1] / mYScaleFactor, displayMatrix);
            vaccination.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        }
        list.add(vaccination);

        // The list is returned in insertion order, so the 87 and 102 entries are always the last
        // two.
        return list;
    }

    // Builds the tagged outline areas: every point is divided by the scale factors and mapped through the display matrix.
    public static List<DrawnPath> createOutlinePaths(float mXScaleFactor, float mYScaleFactor,
                                                     Matrix mDisplayMatrix) {
        // The result has the same tag layout as buildRegionPaths: 88 entries, tags 0 to 85
        // followed by 87 and 102, at different literal coordinates.
        List<DrawnPath> paths = new ArrayList<>();
        // point holds the latest mapped pair. mapPoint returns a fresh array for every corner, so
        // reassigning point never affects coordinates already passed to a Path.
        float[] point;

        // One drawnPath variable is reassigned for each block. The previous object stays in the
        // list, because add stored its reference, and each new DrawnPath brings its own Path.
        DrawnPath drawnPath = new DrawnPath();
        drawnPath.getPath().reset();
        drawnPath.setTag(0);

        // The first band, tags 0 to 8, spans y 353 to 381. With factors of 2 and no matrix, tag 0
        // becomes (183.5,190), (197,190), (200,179) and (187.5,179).
        point = mapPoint(367 / mXScaleFactor, 380 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().moveTo(point[0], point[1]);

        point = mapPoint(394 / mXScaleFactor, 380 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(400 / mXScaleFactor, 358 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(375 / mXScaleFactor, 358 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);
        paths.add(drawnPath);

        drawnPath = new DrawnPath();
        drawnPath.getPath().reset();
        drawnPath.setTag(1);

        // Tag 1 spans 399 to 425 at the bottom and 405 to 431 at the top. Its top tilts one unit,
        // from 355 to 356.
        point = mapPoint(399 / mXScaleFactor, 381 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().moveTo(point[0], point[1]);

        point = mapPoint(425 / mXScaleFactor, 381 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(431 / mXScaleFactor, 355 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(405 / mXScaleFactor, 356 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);
        paths.add(drawnPath);

        drawnPath = new DrawnPath();
        drawnPath.getPath().reset();
        drawnPath.setTag(2);

        point = mapPoint(431 / mXScaleFactor, 381 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().moveTo(point[0], point[1]);

        point = mapPoint(458 / mXScaleFactor, 381 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(463 / mXScaleFactor, 354 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(437 / mXScaleFactor, 356 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);
        paths.add(drawnPath);

        drawnPath = new DrawnPath();
        drawnPath.getPath().reset();
        drawnPath.setTag(3);

        point = mapPoint(463 / mXScaleFactor, 381 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().moveTo(point[0], point[1]);

        // Tag 3 is 38 units wide at both the bottom and the top (463 to 501 and 469 to 507).
        point = mapPoint(501 / mXScaleFactor, 380 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(507 / mXScaleFactor, 353 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(469 / mXScaleFactor, 354 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);
        paths.add(drawnPath);

        drawnPath = new DrawnPath();
        drawnPath.getPath().reset();
        drawnPath.setTag(4);

        // From tag 4 on, the corner order changes to bottom-left, top-left, top-right,
        // bottom-right, the opposite winding to tags 0 to 3. A fill is unchanged, but code that
        // reads direction sees both orders in one band.
        point = mapPoint(505 / mXScaleFactor, 381 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().moveTo(point[0], point[1]);

        point = mapPoint(513 / mXScaleFactor, 353 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        // Tag 4 is 50 units wide at the top (513 to 563) and 65 at the bottom (505 to 570).
        point = mapPoint(563 / mXScaleFactor, 353 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(570 / mXScaleFactor, 381 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);
        paths.add(drawnPath);

        drawnPath = new DrawnPath();
        drawnPath.getPath().reset();
        drawnPath.setTag(5);

        point = mapPoint(575 / mXScaleFactor, 381 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().moveTo(point[0], point[1]);

        point = mapPoint(569 / mXScaleFactor, 353 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(607 / mXScaleFactor, 354 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(613 / mXScaleFactor, 381 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);
        paths.add(drawnPath);

        drawnPath = new DrawnPath();
        drawnPath.getPath().reset();
        drawnPath.setTag(6);

        // Tag 6's top is shifted left of its bottom on both sides (611 against 618, and 640
        // against 645).
        point = mapPoint(618 / mXScaleFactor, 380 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().moveTo(point[0], point[1]);

        point = mapPoint(611 / mXScaleFactor, 355 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(640 / mXScaleFactor, 356 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(645 / mXScaleFactor, 380 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);
        paths.add(drawnPath);

        drawnPath = new DrawnPath();
        drawnPath.getPath().reset();
        drawnPath.setTag(7);

        point = mapPoint(651 / mXScaleFactor, 381 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().moveTo(point[0], point[1]);

        point = mapPoint(645 / mXScaleFactor, 356 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(670 / mXScaleFactor, 356 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(677 / mXScaleFactor, 381 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);
        paths.add(drawnPath);

        drawnPath = new DrawnPath();
        drawnPath.getPath().reset();
        drawnPath.setTag(8);

        // Tag 8 ends the first band. Its top rises from (677,357) to (702,360), a three-unit
        // slope.
        point = mapPoint(681 / mXScaleFactor, 381 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().moveTo(point[0], point[1]);

        point = mapPoint(677 / mXScaleFactor, 357 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(702 / mXScaleFactor, 360 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(708 / mXScaleFactor, 381 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);
        paths.add(drawnPath);

        drawnPath = new DrawnPath();
        drawnPath.getPath().reset();
        drawnPath.setTag(9);

        // The second band, tags 9 to 17, spans y 385 to 413. Tag 9 starts at its bottom-left and
        // goes up first, as tags 4 to 8 do.
        point = mapPoint(359 / mXScaleFactor, 413 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().moveTo(point[0], point[1]);

        point = mapPoint(367 / mXScaleFactor, 386 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(393 / mXScaleFactor, 386 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(388 / mXScaleFactor, 413 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);
        paths.add(drawnPath);

        drawnPath = new DrawnPath();
        drawnPath.getPath().reset();
        drawnPath.setTag(10);

        // Tag 10 starts at its top-left (399,386) and runs clockwise on screen to its bottom-left
        // (393,412): a third corner order within this method.
        point = mapPoint(399 / mXScaleFactor, 386 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().moveTo(point[0], point[1]);

        point = mapPoint(425 / mXScaleFactor, 386 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(420 / mXScaleFactor, 413 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(393 / mXScaleFactor, 412 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);
        paths.add(drawnPath);

        drawnPath = new DrawnPath();
        drawnPath.getPath().reset();
        drawnPath.setTag(11);

        // Tag 11 returns to the bottom-left, bottom-right, top-right, top-left order of tag 0.
        point = mapPoint(425 / mXScaleFactor, 412 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().moveTo(point[0], point[1]);

        point = mapPoint(452 / mXScaleFactor, 412 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(457 / mXScaleFactor, 386 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(431 / mXScaleFactor, 385 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);
        paths.add(drawnPath);

        drawnPath = new DrawnPath();
        drawnPath.getPath().reset();
        drawnPath.setTag(12);

        point = mapPoint(457 / mXScaleFactor, 413 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().moveTo(point[0], point[1]);

        point = mapPoint(461 / mXScaleFactor, 385 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(499 / mXScaleFactor, 385 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(494 / mXScaleFactor, 413 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);
        paths.add(drawnPath);

        drawnPath = new DrawnPath();
        drawnPath.getPath().reset();
        drawnPath.setTag(13);

        // Tag 13 is the widest quad of the second band: 76 units at the bottom (499 to 575) and 66
        // at the top (504 to 570).
        point = mapPoint(499 / mXScaleFactor, 413 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().moveTo(point[0], point[1]);

        point = mapPoint(504 / mXScaleFactor, 386 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(570 / mXScaleFactor, 386 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(575 / mXScaleFactor, 413 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);
        paths.add(drawnPath);

        drawnPath = new DrawnPath();
        drawnPath.getPath().reset();
        drawnPath.setTag(14);

        point = mapPoint(581 / mXScaleFactor, 412 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().moveTo(point[0], point[1]);

        point = mapPoint(576 / mXScaleFactor, 385 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(613 / mXScaleFactor, 385 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(617 / mXScaleFactor, 413 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);
        paths.add(drawnPath);

        drawnPath = new DrawnPath();
        drawnPath.getPath().reset();
        drawnPath.setTag(15);

        // Worked example: with factors of 3 and no matrix, tag 15's first corner is about
        // (207.67,137.67), since 623 / 3 ≈ 207.67 and 413 / 3 ≈ 137.67.
        point = mapPoint(623 / mXScaleFactor, 413 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().moveTo(point[0], point[1]);

        point = mapPoint(619 / mXScaleFactor, 386 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(646 / mXScaleFactor, 386 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(649 / mXScaleFactor, 413 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);
        paths.add(drawnPath);

        drawnPath = new DrawnPath();
        drawnPath.getPath().reset();
        drawnPath.setTag(16);

        point = mapPoint(655 / mXScaleFactor, 413 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().moveTo(point[0], point[1]);

        point = mapPoint(651 / mXScaleFactor, 385 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(678 / mXScaleFactor, 385 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(681 / mXScaleFactor, 412 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);
        paths.add(drawnPath);

        drawnPath = new DrawnPath();
        drawnPath.getPath().reset();
        drawnPath.setTag(17);

        point = mapPoint(687 / mXScaleFactor, 413 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().moveTo(point[0], point[1]);

        point = mapPoint(683 / mXScaleFactor, 385 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(710 / mXScaleFactor, 385 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(714 / mXScaleFactor, 413 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);
        paths.add(drawnPath);

        drawnPath = new DrawnPath();
        drawnPath.getPath().reset();
        drawnPath.setTag(18);

        // The third band holds six quads, tags 18 to 23, spanning y 417 to 446. A gap runs from x
        // 452 to 625 between the left and right groups.
        point = mapPoint(356 / mXScaleFactor, 445 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().moveTo(point[0], point[1]);

        point = mapPoint(359 / mXScaleFactor, 418 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(387 / mXScaleFactor, 418 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(385 / mXScaleFactor, 445 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);
        paths.add(drawnPath);

        drawnPath = new DrawnPath();
        drawnPath.getPath().reset();
        drawnPath.setTag(19);

        point = mapPoint(390 / mXScaleFactor, 445 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().moveTo(point[0], point[1]);

        point = mapPoint(417 / mXScaleFactor, 445 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(419 / mXScaleFactor, 418 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(393 / mXScaleFactor, 418 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);
        paths.add(drawnPath);

        drawnPath = new DrawnPath();
        drawnPath.getPath().reset();
        drawnPath.setTag(20);

        point = mapPoint(423 / mXScaleFactor, 444 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().moveTo(point[0], point[1]);

        point = mapPoint(425 / mXScaleFactor, 418 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(452 / mXScaleFactor, 418 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(449 / mXScaleFactor, 444 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);
        paths.add(drawnPath);

        drawnPath = new DrawnPath();
        drawnPath.getPath().reset();
        drawnPath.setTag(21);

        // Tag 21 opens the right group at x 625 to 654, with its top and bottom edges level.
        point = mapPoint(626 / mXScaleFactor, 445 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().moveTo(point[0], point[1]);

        point = mapPoint(625 / mXScaleFactor, 418 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(651 / mXScaleFactor, 418 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(654 / mXScaleFactor, 445 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);
        paths.add(drawnPath);

        drawnPath = new DrawnPath();
        drawnPath.getPath().reset();
        drawnPath.setTag(22);

        point = mapPoint(658 / mXScaleFactor, 446 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().moveTo(point[0], point[1]);

        point = mapPoint(657 / mXScaleFactor, 417 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(683 / mXScaleFactor, 417 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(684 / mXScaleFactor, 446 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);
        paths.add(drawnPath);

        drawnPath = new DrawnPath();
        drawnPath.getPath().reset();
        drawnPath.setTag(23);

        // Tag 23 ends the third band. Its right side runs from (714,417) down to (716,444).
        point = mapPoint(690 / mXScaleFactor, 446 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().moveTo(point[0], point[1]);

        point = mapPoint(689 / mXScaleFactor, 417 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(714 / mXScaleFactor, 417 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(716 / mXScaleFactor, 444 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);
        paths.add(drawnPath);

        drawnPath = new DrawnPath();
        drawnPath.getPath().reset();
        drawnPath.setTag(24);

        // The fourth band, tags 24 to 29, spans y 450 to 478. Tag 24 has a level top at 451 and a
        // bottom that rises one unit to the right.
        point = mapPoint(356 / mXScaleFactor, 478 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().moveTo(point[0], point[1]);

        point = mapPoint(384 / mXScaleFactor, 477 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(384 / mXScaleFactor, 451 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(356 / mXScaleFactor, 451 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);
        paths.add(drawnPath);

        drawnPath = new DrawnPath();
        drawnPath.getPath().reset();
        drawnPath.setTag(25);

        point = mapPoint(390 / mXScaleFactor, 477 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().moveTo(point[0], point[1]);

        point = mapPoint(417 / mXScaleFactor, 477 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(416 / mXScaleFactor, 450 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(390 / mXScaleFactor, 450 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);
        paths.add(drawnPath);

        drawnPath = new DrawnPath();
        drawnPath.getPath().reset();
        drawnPath.setTag(26);

        point = mapPoint(423 / mXScaleFactor, 477 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().moveTo(point[0], point[1]);

        point = mapPoint(449 / mXScaleFactor, 477 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(449 / mXScaleFactor, 451 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(423 / mXScaleFactor, 450 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);
        paths.add(drawnPath);

        drawnPath = new DrawnPath();
        drawnPath.getPath().reset();
        drawnPath.setTag(27);

        // Tags 27, 28 and 29 are exact rectangles: 26 by 27, 28 by 26 and 25 by 27. Under a
        // scale-and-translate matrix they stay axis-aligned.
        point = mapPoint(626 / mXScaleFactor, 478 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().moveTo(point[0], point[1]);

        point = mapPoint(652 / mXScaleFactor, 478 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(652 / mXScaleFactor, 451 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(626 / mXScaleFactor, 451 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);
        paths.add(drawnPath);

        drawnPath = new DrawnPath();
        drawnPath.getPath().reset();
        drawnPath.setTag(28);

        // Tag 28 starts at its bottom-left and goes up first, unlike tag 27 just before it.
        point = mapPoint(658 / mXScaleFactor, 476 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().moveTo(point[0], point[1]);

        point = mapPoint(658 / mXScaleFactor, 450 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(686 / mXScaleFactor, 450 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(686 / mXScaleFactor, 476 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);
        paths.add(drawnPath);

        drawnPath = new DrawnPath();
        drawnPath.getPath().reset();
        drawnPath.setTag(29);

        point = mapPoint(692 / mXScaleFactor, 477 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().moveTo(point[0], point[1]);

        point = mapPoint(692 / mXScaleFactor, 450 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(717 / mXScaleFactor, 450 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(717 / mXScaleFactor, 477 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);
        paths.add(drawnPath);

        drawnPath = new DrawnPath();
        drawnPath.getPath().reset();
        drawnPath.setTag(30);

        // The fifth band, tags 30 to 35, spans y 482 to 510. Tag 30 is 31 units wide at the bottom
        // and 29 at the top.
        point = mapPoint(359 / mXScaleFactor, 510 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().moveTo(point[0], point[1]);

        point = mapPoint(356 / mXScaleFactor, 482 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(385 / mXScaleFactor, 482 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(387 / mXScaleFactor, 510 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);
        paths.add(drawnPath);

        drawnPath = new DrawnPath();
        drawnPath.getPath().reset();
        drawnPath.setTag(31);

        point = mapPoint(393 / mXScaleFactor, 510 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().moveTo(point[0], point[1]);

        point = mapPoint(419 / mXScaleFactor, 510 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(417 / mXScaleFactor, 483 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(390 / mXScaleFactor, 483 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);
        paths.add(drawnPath);

        drawnPath = new DrawnPath();
        drawnPath.getPath().reset();
        drawnPath.setTag(32);

        point = mapPoint(425 / mXScaleFactor, 510 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().moveTo(point[0], point[1]);

        point = mapPoint(422 / mXScaleFactor, 482 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(449 / mXScaleFactor, 482 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(452 / mXScaleFactor, 510 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);
        paths.add(drawnPath);

        drawnPath = new DrawnPath();
        drawnPath.getPath().reset();
        drawnPath.setTag(33);

        // Tag 33 opens the right group of the fifth band. Its top is shifted right of its bottom
        // by 1 to 3 units.
        point = mapPoint(625 / mXScaleFactor, 510 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().moveTo(point[0], point[1]);

        point = mapPoint(651 / mXScaleFactor, 510 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(654 / mXScaleFactor, 482 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(626 / mXScaleFactor, 482 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);
        paths.add(drawnPath);

        drawnPath = new DrawnPath();
        drawnPath.getPath().reset();
        drawnPath.setTag(34);

        point = mapPoint(657 / mXScaleFactor, 510 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().moveTo(point[0], point[1]);

        point = mapPoint(683 / mXScaleFactor, 509 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(686 / mXScaleFactor, 483 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(658 / mXScaleFactor, 483 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);
        paths.add(drawnPath);

        drawnPath = new DrawnPath();
        drawnPath.getPath().reset();
        drawnPath.setTag(35);

        point = mapPoint(687 / mXScaleFactor, 509 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().moveTo(point[0], point[1]);

        point = mapPoint(714 / mXScaleFactor, 509 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(717 / mXScaleFactor, 483 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(690 / mXScaleFactor, 482 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);
        paths.add(drawnPath);

        drawnPath = new DrawnPath();
        drawnPath.getPath().reset();
        drawnPath.setTag(36);

        // The sixth band, tags 36 to 44, spans y 514 to 543 and holds nine quads.
        point = mapPoint(366 / mXScaleFactor, 542 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().moveTo(point[0], point[1]);

        point = mapPoint(393 / mXScaleFactor, 542 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(388 / mXScaleFactor, 515 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(361 / mXScaleFactor, 515 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);
        paths.add(drawnPath);

        drawnPath = new DrawnPath();
        drawnPath.getPath().reset();
        drawnPath.setTag(37);

        point = mapPoint(399 / mXScaleFactor, 541 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().moveTo(point[0], point[1]);

        point = mapPoint(425 / mXScaleFactor, 541 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(420 / mXScaleFactor, 515 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(394 / mXScaleFactor, 515 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);
        paths.add(drawnPath);

        drawnPath = new DrawnPath();
        drawnPath.getPath().reset();
        drawnPath.setTag(38);

        point = mapPoint(429 / mXScaleFactor, 542 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().moveTo(point[0], point[1]);

        point = mapPoint(457 / mXScaleFactor, 541 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(452 / mXScaleFactor, 515 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(425 / mXScaleFactor, 515 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);
        paths.add(drawnPath);

        drawnPath = new DrawnPath();
        drawnPath.getPath().reset();
        drawnPath.setTag(39);

        point = mapPoint(463 / mXScaleFactor, 541 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().moveTo(point[0], point[1]);

        point = mapPoint(499 / mXScaleFactor, 541 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(496 / mXScaleFactor, 515 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(458 / mXScaleFactor, 515 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);
        paths.add(drawnPath);

        drawnPath = new DrawnPath();
        drawnPath.getPath().reset();
        drawnPath.setTag(40);

        // Tag 40 is the widest quad of the sixth band: 74 units at the top (501 to 575) and 65 at
        // the bottom (505 to 570).
        point = mapPoint(505 / mXScaleFactor, 542 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().moveTo(point[0], point[1]);

        point = mapPoint(501 / mXScaleFactor, 515 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(575 / mXScaleFactor, 515 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(570 / mXScaleFactor, 542 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);
        paths.add(drawnPath);

        drawnPath = new DrawnPath();
        drawnPath.getPath().reset();
        drawnPath.setTag(41);

        point = mapPoint(576 / mXScaleFactor, 542 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().moveTo(point[0], point[1]);

        point = mapPoint(581 / mXScaleFactor, 514 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(619 / mXScaleFactor, 514 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(614 / mXScaleFactor, 542 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);
        paths.add(drawnPath);

        drawnPath = new DrawnPath();
        drawnPath.getPath().reset();
        drawnPath.setTag(42);

        point = mapPoint(619 / mXScaleFactor, 541 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().moveTo(point[0], point[1]);

        point = mapPoint(623 / mXScaleFactor, 514 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(651 / mXScaleFactor, 514 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(646 / mXScaleFactor, 541 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);
        paths.add(drawnPath);

        drawnPath = new DrawnPath();
        drawnPath.getPath().reset();
        drawnPath.setTag(43);

        point = mapPoint(651 / mXScaleFactor, 542 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().moveTo(point[0], point[1]);

        point = mapPoint(655 / mXScaleFactor, 515 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(683 / mXScaleFactor, 515 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(677 / mXScaleFactor, 542 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);
        paths.add(drawnPath);

        drawnPath = new DrawnPath();
        drawnPath.getPath().reset();
        drawnPath.setTag(44);

        // Tag 44 ends the sixth band. Its top slopes one unit (515 to 514), while its bottom is
        // level at 543.
        point = mapPoint(683 / mXScaleFactor, 543 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().moveTo(point[0], point[1]);

        point = mapPoint(687 / mXScaleFactor, 515 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(714 / mXScaleFactor, 514 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(708 / mXScaleFactor, 543 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);
        paths.add(drawnPath);

        drawnPath = new DrawnPath();
        drawnPath.getPath().reset();
        drawnPath.setTag(45);

        // The seventh band, tags 45 to 53, spans y 545 to 575. Tag 45's corners all differ in y
        // (568, 546, 547 and 571), so no edge is level.
        point = mapPoint(373 / mXScaleFactor, 568 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().moveTo(point[0], point[1]);

        point = mapPoint(367 / mXScaleFactor, 546 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(393 / mXScaleFactor, 547 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(399 / mXScaleFactor, 571 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);
        paths.add(drawnPath);

        drawnPath = new DrawnPath();
        drawnPath.getPath().reset();
        drawnPath.setTag(46);

        point = mapPoint(406 / mXScaleFactor, 570 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().moveTo(point[0], point[1]);

        point = mapPoint(400 / mXScaleFactor, 545 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(425 / mXScaleFactor, 545 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(432 / mXScaleFactor, 570 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);
        paths.add(drawnPath);

        drawnPath = new DrawnPath();
        drawnPath.getPath().reset();
        drawnPath.setTag(47);

        // Tags 47 to 50 go bottom-left, bottom-right, top-right, top-left, while tags 45, 46 and
        // 51 to 53 use other orders. Any code that reads winding must handle both directions.
        point = mapPoint(437 / mXScaleFactor, 571 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().moveTo(point[0], point[1]);

        point = mapPoint(464 / mXScaleFactor, 573 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(458 / mXScaleFactor, 547 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(431 / mXScaleFactor, 547 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);
        paths.add(drawnPath);

        drawnPath = new DrawnPath();
        drawnPath.getPath().reset();
        drawnPath.setTag(48);

        point = mapPoint(470 / mXScaleFactor, 573 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().moveTo(point[0], point[1]);

        point = mapPoint(507 / mXScaleFactor, 574 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(501 / mXScaleFactor, 547 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(463 / mXScaleFactor, 547 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);
        paths.add(drawnPath);

        drawnPath = new DrawnPath();
        drawnPath.getPath().reset();
        drawnPath.setTag(49);

        // Tag 49 is the widest quad of the seventh band: 63 units at the top (507 to 570) and 50
        // at the bottom (513 to 563).
        point = mapPoint(513 / mXScaleFactor, 575 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().moveTo(point[0], point[1]);

        point = mapPoint(563 / mXScaleFactor, 573 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(570 / mXScaleFactor, 547 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(507 / mXScaleFactor, 547 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);
        paths.add(drawnPath);

        drawnPath = new DrawnPath();
        drawnPath.getPath().reset();
        drawnPath.setTag(50);

        point = mapPoint(569 / mXScaleFactor, 575 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().moveTo(point[0], point[1]);

        point = mapPoint(607 / mXScaleFactor, 573 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(613 / mXScaleFactor, 547 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(576 / mXScaleFactor, 547 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);
        paths.add(drawnPath);

        drawnPath = new DrawnPath();
        drawnPath.getPath().reset();
        drawnPath.setTag(51);

        point = mapPoint(613 / mXScaleFactor, 573 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().moveTo(point[0], point[1]);

        point = mapPoint(619 / mXScaleFactor, 548 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(645 / mXScaleFactor, 548 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(639 / mXScaleFactor, 572 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);
        paths.add(drawnPath);

        drawnPath = new DrawnPath();
        drawnPath.getPath().reset();
        drawnPath.setTag(52);

        point = mapPoint(645 / mXScaleFactor, 573 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().moveTo(point[0], point[1]);

        point = mapPoint(651 / mXScaleFactor, 547 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(677 / mXScaleFactor, 547 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(670 / mXScaleFactor, 570 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);
        paths.add(drawnPath);

        drawnPath = new DrawnPath();
        drawnPath.getPath().reset();
        drawnPath.setTag(53);

        // Tag 53 ends the seventh band. Its bottom rises one unit to the right, from 570 to 569.
        point = mapPoint(675 / mXScaleFactor, 570 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().moveTo(point[0], point[1]);

        point = mapPoint(704 / mXScaleFactor, 569 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(708 / mXScaleFactor, 548 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(681 / mXScaleFactor, 548 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);
        paths.add(drawnPath);

        drawnPath = new DrawnPath();
        drawnPath.getPath().reset();
        drawnPath.setTag(54);

        // Tags 54 to 69 form the lower-left cluster at x 312 to 447 and y 917 to 1128, in four
        // rows of four. Worked example: with factors of 2, tag 54 begins at (164,481.5).
        point = mapPoint(328 / mXScaleFactor, 963 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().moveTo(point[0], point[1]);

        point = mapPoint(350 / mXScaleFactor, 970 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(356 / mXScaleFactor, 922 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(334 / mXScaleFactor, 917 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);
        paths.add(drawnPath);

        drawnPath = new DrawnPath();
        drawnPath.getPath().reset();
        drawnPath.setTag(55);

        point = mapPoint(356 / mXScaleFactor, 971 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().moveTo(point[0], point[1]);

        point = mapPoint(384 / mXScaleFactor, 975 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(388 / mXScaleFactor, 925 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(361 / mXScaleFactor, 923 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);
        paths.add(drawnPath);

        drawnPath = new DrawnPath();
        drawnPath.getPath().reset();
        drawnPath.setTag(56);

        point = mapPoint(388 / mXScaleFactor, 975 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().moveTo(point[0], point[1]);

        point = mapPoint(417 / mXScaleFactor, 975 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(420 / mXScaleFactor, 924 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(394 / mXScaleFactor, 924 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);
        paths.add(drawnPath);

        drawnPath = new DrawnPath();
        drawnPath.getPath().reset();
        drawnPath.setTag(57);

        point = mapPoint(422 / mXScaleFactor, 975 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().moveTo(point[0], point[1]);

        point = mapPoint(444 / mXScaleFactor, 973 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(447 / mXScaleFactor, 923 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(426 / mXScaleFactor, 923 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);
        paths.add(drawnPath);

        drawnPath = new DrawnPath();
        drawnPath.getPath().reset();
        drawnPath.setTag(58);

        // Second row of the left cluster, tags 58 to 61, spanning y 969 to 1026.
        point = mapPoint(323 / mXScaleFactor, 1013 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().moveTo(point[0], point[1]);

        point = mapPoint(346 / mXScaleFactor, 1019 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(350 / mXScaleFactor, 975 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(328 / mXScaleFactor, 969 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);
        paths.add(drawnPath);

        drawnPath = new DrawnPath();
        drawnPath.getPath().reset();
        drawnPath.setTag(59);

        point = mapPoint(350 / mXScaleFactor, 1022 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().moveTo(point[0], point[1]);

        point = mapPoint(378 / mXScaleFactor, 1025 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(384 / mXScaleFactor, 980 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(355 / mXScaleFactor, 977 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);
        paths.add(drawnPath);

        drawnPath = new DrawnPath();
        drawnPath.getPath().reset();
        drawnPath.setTag(60);

        point = mapPoint(384 / mXScaleFactor, 1026 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().moveTo(point[0], point[1]);

        point = mapPoint(413 / mXScaleFactor, 1025 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(417 / mXScaleFactor, 981 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(388 / mXScaleFactor, 981 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);
        paths.add(drawnPath);

        drawnPath = new DrawnPath();
        drawnPath.getPath().reset();
        drawnPath.setTag(61);

        point = mapPoint(419 / mXScaleFactor, 1026 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().moveTo(point[0], point[1]);

        point = mapPoint(441 / mXScaleFactor, 1025 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(444 / mXScaleFactor, 978 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(422 / mXScaleFactor, 981 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);
        paths.add(drawnPath);

        drawnPath = new DrawnPath();
        drawnPath.getPath().reset();
        drawnPath.setTag(62);

        // Third row of the left cluster, tags 62 to 65, spanning y 1019 to 1080.
        point = mapPoint(317 / mXScaleFactor, 1064 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().moveTo(point[0], point[1]);

        point = mapPoint(340 / mXScaleFactor, 1072 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(346 / mXScaleFactor, 1025 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(323 / mXScaleFactor, 1019 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);
        paths.add(drawnPath);

        drawnPath = new DrawnPath();
        drawnPath.getPath().reset();
        drawnPath.setTag(63);

        point = mapPoint(346 / mXScaleFactor, 1072 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().moveTo(point[0], point[1]);

        point = mapPoint(373 / mXScaleFactor, 1077 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(378 / mXScaleFactor, 1031 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(350 / mXScaleFactor, 1027 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);
        paths.add(drawnPath);

        drawnPath = new DrawnPath();
        drawnPath.getPath().reset();
        drawnPath.setTag(64);

        point = mapPoint(378 / mXScaleFactor, 1079 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().moveTo(point[0], point[1]);

        point = mapPoint(410 / mXScaleFactor, 1079 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(413 / mXScaleFactor, 1031 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(382 / mXScaleFactor, 1031 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);
        paths.add(drawnPath);

        drawnPath = new DrawnPath();
        drawnPath.getPath().reset();
        drawnPath.setTag(65);

        point = mapPoint(416 / mXScaleFactor, 1080 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().moveTo(point[0], point[1]);

        point = mapPoint(437 / mXScaleFactor, 1077 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(440 / mXScaleFactor, 1030 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(419 / mXScaleFactor, 1032 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);
        paths.add(drawnPath);

        drawnPath = new DrawnPath();
        drawnPath.getPath().reset();
        drawnPath.setTag(66);

        // Last row of the left cluster, tags 66 to 69, spanning y 1069 to 1128. Tag 66 holds the
        // cluster's smallest x, 312.
        point = mapPoint(312 / mXScaleFactor, 1113 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().moveTo(point[0], point[1]);

        point = mapPoint(335 / mXScaleFactor, 1120 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(340 / mXScaleFactor, 1078 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(319 / mXScaleFactor, 1069 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);
        paths.add(drawnPath);

        drawnPath = new DrawnPath();
        drawnPath.getPath().reset();
        drawnPath.setTag(67);

        point = mapPoint(340 / mXScaleFactor, 1121 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().moveTo(point[0], point[1]);

        point = mapPoint(369 / mXScaleFactor, 1126 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(373 / mXScaleFactor, 1083 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(344 / mXScaleFactor, 1079 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);
        paths.add(drawnPath);

        drawnPath = new DrawnPath();
        drawnPath.getPath().reset();
        drawnPath.setTag(68);

        point = mapPoint(373 / mXScaleFactor, 1127 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().moveTo(point[0], point[1]);

        point = mapPoint(407 / mXScaleFactor, 1128 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(410 / mXScaleFactor, 1084 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(378 / mXScaleFactor, 1083 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);
        paths.add(drawnPath);

        drawnPath = new DrawnPath();
        drawnPath.getPath().reset();
        drawnPath.setTag(69);

        point = mapPoint(411 / mXScaleFactor, 1128 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().moveTo(point[0], point[1]);

        point = mapPoint(434 / mXScaleFactor, 1126 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(437 / mXScaleFactor, 1084 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(414 / mXScaleFactor, 1084 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);
        paths.add(drawnPath);

        drawnPath = new DrawnPath();
        drawnPath.getPath().reset();
        drawnPath.setTag(70);

        // Tags 70 to 85 form the lower-right cluster at x 646 to 784 and y 917 to 1128, in four
        // rows of four numbered row by row.
        point = mapPoint(651 / mXScaleFactor, 975 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().moveTo(point[0], point[1]);

        point = mapPoint(673 / mXScaleFactor, 975 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(669 / mXScaleFactor, 925 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(646 / mXScaleFactor, 924 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);
        paths.add(drawnPath);

        drawnPath = new DrawnPath();
        drawnPath.getPath().reset();
        drawnPath.setTag(71);

        point = mapPoint(680 / mXScaleFactor, 976 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().moveTo(point[0], point[1]);

        point = mapPoint(707 / mXScaleFactor, 975 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(701 / mXScaleFactor, 925 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(675 / mXScaleFactor, 925 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);
        paths.add(drawnPath);

        drawnPath = new DrawnPath();
        drawnPath.getPath().reset();
        drawnPath.setTag(72);

        // Tag 72 starts at its top-left (707,925). That x equals tag 71's bottom-right x, so the
        // two quads meet diagonally.
        point = mapPoint(707 / mXScaleFactor, 925 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().moveTo(point[0], point[1]);

        point = mapPoint(734 / mXScaleFactor, 922 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(739 / mXScaleFactor, 970 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(713 / mXScaleFactor, 975 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);
        paths.add(drawnPath);

        drawnPath = new DrawnPath();
        drawnPath.getPath().reset();
        drawnPath.setTag(73);

        point = mapPoint(745 / mXScaleFactor, 970 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().moveTo(point[0], point[1]);

        point = mapPoint(768 / mXScaleFactor, 962 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(761 / mXScaleFactor, 917 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(739 / mXScaleFactor, 921 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);
        paths.add(drawnPath);

        drawnPath = new DrawnPath();
        drawnPath.getPath().reset();
        drawnPath.setTag(74);

        // Second row of the right cluster, tags 74 to 77, spanning y 968 to 1026.
        point = mapPoint(655 / mXScaleFactor, 1026 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().moveTo(point[0], point[1]);

        point = mapPoint(678 / mXScaleFactor, 1026 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(673 / mXScaleFactor, 981 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(652 / mXScaleFactor, 981 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);
        paths.add(drawnPath);

        drawnPath = new DrawnPath();
        drawnPath.getPath().reset();
        drawnPath.setTag(75);

        point = mapPoint(683 / mXScaleFactor, 1026 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().moveTo(point[0], point[1]);

        point = mapPoint(713 / mXScaleFactor, 1026 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(707 / mXScaleFactor, 982 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(680 / mXScaleFactor, 982 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);
        paths.add(drawnPath);

        drawnPath = new DrawnPath();
        drawnPath.getPath().reset();
        drawnPath.setTag(76);

        point = mapPoint(717 / mXScaleFactor, 1026 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().moveTo(point[0], point[1]);

        point = mapPoint(745 / mXScaleFactor, 1020 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(740 / mXScaleFactor, 976 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(713 / mXScaleFactor, 981 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);
        paths.add(drawnPath);

        drawnPath = new DrawnPath();
        drawnPath.getPath().reset();
        drawnPath.setTag(77);

        point = mapPoint(751 / mXScaleFactor, 1020 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().moveTo(point[0], point[1]);

        point = mapPoint(772 / mXScaleFactor, 1012 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(766 / mXScaleFactor, 968 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(745 / mXScaleFactor, 974 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);
        paths.add(drawnPath);

        drawnPath = new DrawnPath();
        drawnPath.getPath().reset();
        drawnPath.setTag(78);

        // Third row of the right cluster, tags 78 to 81, spanning y 1017 to 1080.
        point = mapPoint(660 / mXScaleFactor, 1079 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().moveTo(point[0], point[1]);

        point = mapPoint(683 / mXScaleFactor, 1080 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(678 / mXScaleFactor, 1033 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(657 / mXScaleFactor, 1032 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);
        paths.add(drawnPath);

        drawnPath = new DrawnPath();
        drawnPath.getPath().reset();
        drawnPath.setTag(79);

        // Tag 79 starts at its bottom-right (719,1078) and goes up, left and down, the only quad
        // here to start on that corner.
        point = mapPoint(719 / mXScaleFactor, 1078 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().moveTo(point[0], point[1]);

        point = mapPoint(713 / mXScaleFactor, 1031 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(684 / mXScaleFactor, 1031 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(687 / mXScaleFactor, 1080 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);
        paths.add(drawnPath);

        drawnPath = new DrawnPath();
        drawnPath.getPath().reset();
        drawnPath.setTag(80);

        point = mapPoint(724 / mXScaleFactor, 1078 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().moveTo(point[0], point[1]);

        point = mapPoint(751 / mXScaleFactor, 1072 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(746 / mXScaleFactor, 1027 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(719 / mXScaleFactor, 1031 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);
        paths.add(drawnPath);

        drawnPath = new DrawnPath();
        drawnPath.getPath().reset();
        drawnPath.setTag(81);

        point = mapPoint(757 / mXScaleFactor, 1071 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().moveTo(point[0], point[1]);

        point = mapPoint(778 / mXScaleFactor, 1062 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(774 / mXScaleFactor, 1017 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(751 / mXScaleFactor, 1024 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);
        paths.add(drawnPath);

        drawnPath = new DrawnPath();
        drawnPath.getPath().reset();
        drawnPath.setTag(82);

        // Last row of the right cluster, tags 82 to 85, spanning y 1069 to 1127.
        point = mapPoint(664 / mXScaleFactor, 1126 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().moveTo(point[0], point[1]);

        point = mapPoint(687 / mXScaleFactor, 1127 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(683 / mXScaleFactor, 1086 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(661 / mXScaleFactor, 1085 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);
        paths.add(drawnPath);

        drawnPath = new DrawnPath();
        drawnPath.getPath().reset();
        drawnPath.setTag(83);

        point = mapPoint(692 / mXScaleFactor, 1127 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().moveTo(point[0], point[1]);

        point = mapPoint(724 / mXScaleFactor, 1127 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(719 / mXScaleFactor, 1083 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(689 / mXScaleFactor, 1085 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);
        paths.add(drawnPath);

        drawnPath = new DrawnPath();
        drawnPath.getPath().reset();
        drawnPath.setTag(84);

        point = mapPoint(730 / mXScaleFactor, 1126 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().moveTo(point[0], point[1]);

        point = mapPoint(758 / mXScaleFactor, 1119 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(752 / mXScaleFactor, 1077 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(725 / mXScaleFactor, 1083 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);
        paths.add(drawnPath);

        drawnPath = new DrawnPath();
        drawnPath.getPath().reset();
        drawnPath.setTag(85);

        // Tag 85 holds the largest x in this builder's quads, 784, at its bottom-right corner.
        point = mapPoint(763 / mXScaleFactor, 1119 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().moveTo(point[0], point[1]);

        point = mapPoint(784 / mXScaleFactor, 1110 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(780 / mXScaleFactor, 1069 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);
        point = mapPoint(758 / mXScaleFactor, 1075 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);
        paths.add(drawnPath);

        // The last two outlines are read from x/y coordinate pairs.
        drawnPath = new DrawnPath();
        drawnPath.getPath().reset();
        // As in buildRegionPaths, tag 87 skips 86, and the next polygon uses 102.
        drawnPath.setTag(87);

        // Each int table element divided by a float factor is float division: 140 / 2f gives 70.
        // The first corner is read here for moveTo and read again by the loop's first pass.
        point = mapPoint(emptyIntTable3[0] / mXScaleFactor,
                emptyIntTable3[1] / mYScaleFactor,
                mDisplayMatrix);
        drawnPath.getPath().moveTo(point[0], point[1]);
        // The loop starts at i = 0 and steps by 2. With the four pairs declared, it makes four
        // lineTo calls, the first landing on the moveTo point.
        for (int i = 0; i < emptyIntTable3.length; i += 2) {
            point = mapPoint(emptyIntTable3[i] / mXScaleFactor,
                             emptyIntTable3[i + 1] / mYScaleFactor,
                             mDisplayMatrix);
            drawnPath.getPath().lineTo(point[0], point[1]);
        }
        paths.add(drawnPath);

        drawnPath = new DrawnPath();
        drawnPath.getPath().reset();
        // Tag 102 is the last entry added. Its vertices come from emptyIntTable4 at call time.
        drawnPath.setTag(102);

        point = mapPoint(emptyIntTable4[0] / mXScaleFactor,
                emptyIntTable4[1] / mYScaleFactor,
                mDisplayMatrix);
        drawnPath.getPath().moveTo(point[0], point[1]);
        // Same traversal as the loop above, so the vertex count always equals half of
        // emptyIntTable4's length.
        for (int i = 0; i < emptyIntTable4.length; i += 2) {
            point = mapPoint(emptyIntTable4[i] / mXScaleFactor,
                             emptyIntTable4[i + 1] / mYScaleFactor,
                             mDisplayMatrix);
            drawnPath.getPath().lineTo(point[0], point[1]);
        }
        paths.add(drawnPath);

        // Returns 88 entries in insertion order, with the two table-driven polygons last.
        return paths;
    }
}
