package com.dorviza.patientapp.utils;

import android.graphics.Matrix;

import com.dorviza.patientapp.data.DrawnPath;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the outline areas as a fixed, ordered list of tagged four-point shapes, except the last
 * two, which are read from coordinate tables. It keeps no state, so each call returns new
 * DrawnPath objects.
 */
public class BodyOutlinePaths {

    // Builds the tagged outline areas: every point is divided by the scale factors and mapped through the display matrix.
    public static List<DrawnPath> createOutlinePaths(float mXScaleFactor, float mYScaleFactor,
                                                     Matrix mDisplayMatrix) {
        // The list order is part of the contract. For tags 0 to 85, list index equals tag. After
        // that, index 86 holds tag 87 and index 87 holds tag 102, so callers that look areas up by
        // tag must not treat the tag as a list index.
        List<DrawnPath> paths = new ArrayList<>();
        float[] point;

        // Each block below makes one area: one moveTo and three lineTo calls on the source-space
        // corners, then the area is added to the list.
        DrawnPath drawnPath = new DrawnPath();
        drawnPath.getPath().reset();
        drawnPath.setTag(0);

        // The integer literal is promoted to float before dividing, so nothing is truncated. With
        // a scale factor of 2, (367, 380) becomes (183.5, 190) before the display matrix is
        // applied. A zero scale factor does not throw; float division gives Infinity, and every
        // mapped coordinate becomes unusable.
        point = mapPoint(367 / mXScaleFactor, 380 / mYScaleFactor, mDisplayMatrix);
        // The outline is never closed explicitly. A filled draw joins the fourth point back to the
        // first, but a stroked draw leaves that last edge open.
        drawnPath.getPath().moveTo(point[0], point[1]);

        // Path copies the two floats on each call, so reassigning point for the next corner leaves
        // earlier vertices where they are.
        point = mapPoint(394 / mXScaleFactor, 380 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(400 / mXScaleFactor, 358 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

        point = mapPoint(375 / mXScaleFactor, 358 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);
        paths.add(drawnPath);

        // A new DrawnPath is required for every area. The list keeps a reference to the one added
        // above, so resetting and reusing it would wipe that earlier area.
        drawnPath = new DrawnPath();
        drawnPath.getPath().reset();
        drawnPath.setTag(1);

        // Neighbouring areas do not share edges exactly. Here the left edge runs x 399–405 against
        // tag 0's right edge at x 394–400, and the bottom is y 381 rather than 380, so a point in
        // that gap lies in no area.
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

        // Tag 4 is the widest area in the top band, spanning x 505–570 against roughly 26–38 units
        // for its neighbours. Its corners also start at bottom-left and run clockwise, but since
        // each area is a single contour, the fill is unaffected.
        point = mapPoint(505 / mXScaleFactor, 381 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().moveTo(point[0], point[1]);

        point = mapPoint(513 / mXScaleFactor, 353 / mYScaleFactor, mDisplayMatrix);
        drawnPath.getPath().lineTo(point[0], point[1]);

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

        // The second band starts here. Tags 9–17 span y 385–413, directly below the first band's y
        // 353–381.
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

        // The third band (y 417–446) covers only the two sides. Tags 18–20 lie at x 356–452 and
        // tags 21–23 at x 625–716, so nothing between x 452 and 625 gets an area in this band.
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

        // The right-hand side of the third band begins with tag 21, so tags 20 and 21 are far
        // apart in x even though they are consecutive in the list.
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

        // The fourth band (y 450–478) keeps the same two-sided split: tags 24–26 on the left and
        // tags 27–29 on the right.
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

        // The fifth band (y 482–510) is also two-sided: tags 30–32 on the left and tags 33–35 on
        // the right.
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

        // From here the bands span the full width again. Tags 36–44 cover y 514–543 from x 361 to
        // 714.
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

        // Tag 40 is the wide middle area of this band, x 501–575, matching tag 4 in the top band.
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

        // The last full-width band covers y 545–575 with tags 45–53. Its tops and bottoms vary by
        // a few units from area to area, so the band edge is not a straight line.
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

        // Tag 49 is the wide middle area of this band, x 507–570.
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

        // The areas jump down to y 917 and beyond. Tags 54–69 form a left-hand block of four rows
        // with four areas each. Each row starts further left as y grows (x 328, 323, 317, 312), so
        // the block leans.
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

        // Second row of the left block, tags 58–61, about y 969–1026. Its top edges sit a few
        // units below the bottom edges of the row above.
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

        // Third row of the left block, tags 62–65, about y 1019–1080.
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

        // Fourth row of the left block, tags 66–69, about y 1069–1128.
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

        // Tags 70–85 form the right-hand block at x 646–784, also four rows of four. Each row
        // reaches further right as y grows (outer x 768, 772, 778, 784), mirroring the left
        // block's lean.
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

        // Tag 72 starts at its top-left corner rather than the bottom-left used by its neighbours.
        // The shape is the same single contour either way.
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

        // Second row of the right block, tags 74–77, about y 976–1026.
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

        // Third row of the right block, tags 78–81, about y 1027–1080.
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

        // Tag 79 starts at its bottom-right corner and runs counter to tag 78. Because each area
        // is one contour, the fill is unaffected.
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

        // Fourth row of the right block, tags 82–85, about y 1069–1128.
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
        // No area uses tag 86 or tags 88–101. This path therefore sits at list index 86 while
        // carrying tag 87.
        drawnPath.setTag(87);

        // The table is read as x, y pairs, with x at even indexes and y at odd ones. A table with
        // fewer than two elements throws ArrayIndexOutOfBoundsException here, before this path is
        // added, so the method returns nothing.
        point = mapPoint(emptyIntTable3[0] / mXScaleFactor,
                emptyIntTable3[1] / mYScaleFactor,
                mDisplayMatrix);
        drawnPath.getPath().moveTo(point[0], point[1]);
        // The loop starts at index 0 again, so the first lineTo lands on the moveTo point and adds
        // a zero-length segment. An odd-length table throws on its last element through i + 1. For
        // example, a table of six elements gives pairs at i = 0, 2 and 4, which means three lineTo
        // calls.
        for (int i = 0; i < emptyIntTable3.length; i += 2) {
            // Each element is divided by its float scale factor just like the literals above, so a
            // scale of 2 halves every coordinate before the matrix is applied.
            point = mapPoint(emptyIntTable3[i] / mXScaleFactor,
                             emptyIntTable3[i + 1] / mYScaleFactor,
                             mDisplayMatrix);
            drawnPath.getPath().lineTo(point[0], point[1]);
        }
        paths.add(drawnPath);

        drawnPath = new DrawnPath();
        drawnPath.getPath().reset();
        // This path goes at list index 87 with tag 102. Nothing in this method produces any tag
        // above 102.
        drawnPath.setTag(102);

        // The same pair layout and length rules apply as for emptyIntTable3. If this table is
        // empty, the exception comes after tag 87's path has already been built, but the list is
        // still never returned.
        point = mapPoint(emptyIntTable4[0] / mXScaleFactor,
                emptyIntTable4[1] / mYScaleFactor,
                mDisplayMatrix);
        drawnPath.getPath().moveTo(point[0], point[1]);
        // The loop again revisits the first pair, and it needs an even-length table to avoid
        // reading past the end.
        for (int i = 0; i < emptyIntTable4.length; i += 2) {
            point = mapPoint(emptyIntTable4[i] / mXScaleFactor,
                             emptyIntTable4[i + 1] / mYScaleFactor,
                             mDisplayMatrix);
            drawnPath.getPath().lineTo(point[0], point[1]);
        }
        paths.add(drawnPath);

        // The list always holds 88 paths when it returns normally: 86 fixed areas followed by the
        // two table-driven ones.
        return paths;
    }

}
