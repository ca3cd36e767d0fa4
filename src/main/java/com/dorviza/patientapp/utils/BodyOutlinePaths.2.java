package com.dorviza.patientapp.utils;

import android.graphics.Matrix;

import com.dorviza.patientapp.data.DrawnPath;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one factory that turns a fixed table of corner coordinates into 86 four-cornered DrawnPath
 * shapes, tagged 0 to 85 in the order they are added. The coordinates live only in this code, so
 * changing a shape means editing its four mapPoint calls, and a new shape needs the next unused
 * tag and must be appended after tag 85 to keep the numbering unbroken.
 */
public class BodyOutlinePaths {
    // Builds tagged quadrilateral paths; each corner is divided by the scale factors and mapped through the display matrix.
    public static List<DrawnPath> createStrokePaths(float svgWidth, float svgHeight, Matrix displayMatrix) {
        // Every call returns a new list with exactly 86 entries, and entry i always carries tag i,
        // so a caller can find a shape by list index or by getTag(). Inserting, removing or
        // reordering one block shifts that match for every later shape. The corners are computed
        // once from the svgWidth, svgHeight and displayMatrix passed in, so a list built earlier
        // keeps its old positions after the matrix changes and has to be rebuilt.
        List<DrawnPath> strokePaths = new ArrayList<>();

        // Every shape is built the same way: a new DrawnPath, reset, tag, one moveTo, three
        // lineTo, then add. The numbers in path0 to path85 and mappedCo0 to mappedCo85 always
        // equal the tag. Tags 0 to 8 form the first row, left to right, with y between 432 and 466
        // before mapping.
        DrawnPath path0 = new DrawnPath();
        // Emptying the path before the first moveTo means the shape holds only the four corners
        // added below, whatever the DrawnPath constructor left in it.
        path0.getPath().reset();
        // The tag is the only identifier set on the shape here, and it always equals the shape's
        // position in the returned list.
        path0.setTag(0);
        // The divisors are floats, so an svgWidth or svgHeight of 0 throws nothing. Each positive
        // coordinate then becomes positive infinity and every shape collapses. A negative value
        // mirrors that axis before the matrix is applied. Example: svgWidth 2f turns x 329 into
        // 164.5, and svgHeight 0.5f turns y 464 into 928.
        float[] mappedCo0 = mapPoint(329f / svgWidth, 464f / svgHeight, displayMatrix);
        // Index 0 of the returned array is used as x and index 1 as y. Both are read before the
        // next mapPoint call replaces the array, so a single variable per shape is enough.
        path0.getPath().moveTo(mappedCo0[0], mappedCo0[1]);
        // Corners are listed larger-y edge first, then back along the smaller-y edge. Here the
        // order is (329,464), (359,466), (367,438), (337,438).
        mappedCo0 = mapPoint(359f / svgWidth, 466f / svgHeight, displayMatrix);
        path0.getPath().lineTo(mappedCo0[0], mappedCo0[1]);
        mappedCo0 = mapPoint(367f / svgWidth, 438f / svgHeight, displayMatrix);
        path0.getPath().lineTo(mappedCo0[0], mappedCo0[1]);
        mappedCo0 = mapPoint(337f / svgWidth, 438f / svgHeight, displayMatrix);
        // There is no close() after the last corner, so the contour ends at (337,438) and never
        // draws a line back to (329,464). A fill treats the outline as closed, but a stroke draws
        // only three sides.
        path0.getPath().lineTo(mappedCo0[0], mappedCo0[1]);
        // The order of add() calls sets the list index and must stay in tag order.
        strokePaths.add(path0);

        // Neighbouring shapes do not touch. Path0's right side runs from x 359 to 367 and this
        // shape's left side from 366 to 374 at the same heights, so a strip about 7 units wide
        // lies inside neither shape. Similar small gaps separate neighbours across and down the
        // whole table.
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

        // Tag 4 is the middle column of the upper rows. The middle shapes (tags 4, 13, 40 and 49)
        // are two to three times wider than their neighbours: 565 - 490 = 75 units along this
        // shape's lower edge, against 359 - 329 = 30 for tag 0.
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

        // Tags 9 to 17 form the second row, using the same nine columns one step lower, with y
        // between 469 and 503.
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

        // Tags 18 to 23 form a row of only six shapes. Tags 18 to 20 sit on the left (x 316 to
        // 426) and tags 21 to 23 on the right (x 628 to 737), with no shape between x 426 and 628.
        // Tags 24 to 29 and 30 to 35 split the same way. This row covers y 507 to 540.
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

        // First shape of the right half of this row. The tag continues straight on from 20, even
        // though there is a wide empty stretch to the left of it.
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

        // Tags 24 to 29 cover y 545 to 577. This shape is an axis-aligned rectangle before
        // mapping, 350 - 316 = 34 wide and 575 - 545 = 30 tall. Tags 26, 27 and 29 are exact
        // rectangles too, while the other shapes in the table are slanted quadrilaterals.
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

        // Tags 30 to 35 form the last six-shape row, with y between 581 and 615, split at the same
        // empty middle as the two rows above.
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

        // Tags 36 to 44 return to a full row of nine, with y between 619 and 653.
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

        DrawnPath path40 = new DrawnPath();
        path40.getPath().reset();
        path40.setTag(40);
        // This middle shape is wider along its upper edge than its lower one: 570 - 482 = 88 units
        // against 565 - 489 = 76.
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

        // Tags 45 to 53 form the last full row, with y between 657 and 688. Below it there is no
        // shape until y 992.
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

        // Tags 54 to 69 form a separate lower-left block of four rows with four shapes each,
        // spanning x 278 to 431 and y 992 to 1249. Tags run left to right within a row (54 to 57,
        // 58 to 61, 62 to 65, 66 to 69), and rows run from smaller to larger y. These shapes are
        // taller than they are wide, about 30 to 40 units across and 55 to 65 units high.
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

        // Unlike its neighbours, this shape starts at its smaller-y edge: (363,999), (397,996),
        // (397,1061), (361,1063). Tags 58 to 69 and 73 start that way too. Both orders trace the
        // same quadrilateral and only the winding direction differs. For one non-crossing contour,
        // the filled area is the same under either direction.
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

        // Second row of the lower-left block, with y between 1059 and 1125. Its top edge lies
        // about 5 units below the bottom edge of tags 54 to 57. For example, tag 54 ends at y 1054
        // at x 285, and this shape starts at y 1059 at x 286.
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

        // Tags 70 to 85 form the lower-right block, laid out the same way: four rows of four, tags
        // running left to right and rows running from smaller to larger y. It spans x 632 to 784
        // and y 993 to 1249, roughly mirroring the lower-left block.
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

        // This shape lists its smaller-y corners first, while the other shapes in this block start
        // at the larger-y edge.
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

        // The result is a plain ArrayList that the caller may modify. Adding or removing entries
        // breaks the index-equals-tag match for that list only, because the next call builds a
        // fresh one.
        return strokePaths;
    }

}
