package com.dorviza.patientapp.utils;

import android.graphics.Matrix;

import com.dorviza.patientapp.data.DrawnPath;

import java.util.ArrayList;
import java.util.List;

/**
 * Tagged region outlines of the body image, mapped to screen coordinates.
 */
public class BodyOutlinePaths {

    /**
     * Scales image coordinates by the given factors and maps them through the display matrix.
     */
    public static List<DrawnPath> buildRegionPaths(float mXScaleFactor, float mYScaleFactor, Matrix displayMatrix) {
        // A new list is built on every call, so each call returns paths that no earlier caller
        // holds. It always ends with 88 entries: 86 quadrilaterals tagged 0 to 85 in list order,
        // then the two polygon regions tagged 87 and 102.
        List<DrawnPath> list = new ArrayList<DrawnPath>();


        // This is the first band of tiles, spanning image y from about 359 to 387 and x from 377
        // to 717, with nine tiles left to right (tags 0 to 8). Neighbouring tiles in a band leave
        // a few units between them and never overlap. Moving a corner past its neighbour's edge
        // would put the same point inside two regions.
        DrawnPath head = new DrawnPath();
        head.getPath().reset();
        // Tags 0 to 85 are given in the same order the regions are added, so for the first 86
        // entries the list index equals the tag. Inserting, removing or reordering a region here
        // breaks that match for every later entry.
        head.setTag(0);
        // An int literal divided by a float is float division, so there is no truncation. With
        // mXScaleFactor 2 and mYScaleFactor 1.5, this corner reaches mapPoint as (188.5, 258.0). A
        // zero factor gives Infinity rather than an exception, and that non-finite value flows
        // into the path. The division happens before the matrix, so any translation in the matrix
        // is not scaled by the factors.
        float[] mappedPoint = mapPoint(377 / mXScaleFactor, 387 / mYScaleFactor, displayMatrix);
        // mappedPoint is read at [0] and [1] straight away, before the next mapPoint call replaces
        // it. Every corner below keeps this order: map first, then move or line.
        head.getPath().moveTo(mappedPoint[0], mappedPoint[1]);
        // Quadrilateral corners go in this order: lower-left, lower-right, upper-right,
        // upper-left, with the larger image y first. The upper edge here runs from 384 to 409 and
        // the lower edge from 377 to 403, so the tile leans right by about 6 units over 24 units
        // of height.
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
        rightHand.getPath().reset();
        rightHand.setTag(4);
        // The lower edge runs from 515 to 579, about 64 units, so this tile is more than twice as
        // wide as most tiles in the band.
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
        // The lower edge runs from 510 to 585, so this tile is much wider than its neighbours. Its
        // upper-right corner at x 581 stays left of the next tile's upper-left corner at 585.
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
        mappedPoint = mapPoint(700 / mXScaleFactor, 451 / mYScaleFactor, displayMatrix);
        armPitR.getPath().moveTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(727 / mXScaleFactor, 451 / mYScaleFactor, displayMatrix);
        armPitR.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(724 / mXScaleFactor, 423 / mYScaleFactor, displayMatrix);
        armPitR.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(698 / mXScaleFactor, 423 / mYScaleFactor, displayMatrix);
        armPitR.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        list.add(armPitR);

        // This is the fourth band, from y 455 to 483, with tags 24 to 29. It has the same split as
        // the band above, with tiles at x 366 to 459 and 636 to 727. These tiles are nearly
        // upright, with their upper and lower edges at the same x.
        DrawnPath lowerArmR = new DrawnPath();
        lowerArmR.getPath().reset();
        lowerArmR.setTag(24);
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

        // This starts the right-hand group of the fourth band. Its y range ends at 482 rather than
        // 483.
        DrawnPath fistL = new DrawnPath();
        fistL.getPath().reset();
        fistL.setTag(27);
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

        // This is the fifth band, from y 488 to 516, with tags 30 to 35. It is split like the two
        // bands above, with tiles at x 367 to 461 and 634 to 727.
        DrawnPath fingerR = new DrawnPath();
        fingerR.getPath().reset();
        fingerR.setTag(30);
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
        mappedPoint = mapPoint(698 / mXScaleFactor, 515 / mYScaleFactor, displayMatrix);
        fingerLl.getPath().moveTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(724 / mXScaleFactor, 516 / mYScaleFactor, displayMatrix);
        fingerLl.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(727 / mXScaleFactor, 489 / mYScaleFactor, displayMatrix);
        fingerLl.getPath().lineTo(mappedPoint[0], mappedPoint[1]);

        mappedPoint = mapPoint(699 / mXScaleFactor, 489 / mYScaleFactor, displayMatrix);
        fingerLl.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        list.add(fingerLl);

        // This is the sixth band, from y 520 to 548, with nine tiles tagged 36 to 44 spanning x
        // 370 to 723. There is no split in this band.
        DrawnPath fingerRl = new DrawnPath();
        fingerRl.getPath().reset();
        fingerRl.setTag(36);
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
        // The lower edge runs from 515 to 581 and the upper edge from 510 to 585, which makes this
        // the widest tile in the band. It stays clear of tag 39 on the left and tag 41 on the
        // right.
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
        mappedPoint = mapPoint(691 / mXScaleFactor, 548 / mYScaleFactor, displayMatrix);
        fingerRthumb.getPath().moveTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(720 / mXScaleFactor, 548 / mYScaleFactor, displayMatrix);
        fingerRthumb.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(723 / mXScaleFactor, 520 / mYScaleFactor, displayMatrix);
        fingerRthumb.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(696 / mXScaleFactor, 520 / mYScaleFactor, displayMatrix);
        fingerRthumb.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        list.add(fingerRthumb);

        // This is the seventh band, from y 551 to 580, with nine tiles tagged 45 to 53 spanning x
        // 378 to 717. The tile heights vary by a couple of units because the corner y values are
        // not uniform.
        DrawnPath kneeR = new DrawnPath();
        kneeR.getPath().reset();
        kneeR.setTag(45);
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
        // The lower edge runs from 521 to 572 and the upper edge from 515 to 579, so this tile
        // widens toward the top, unlike most tiles in the band.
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
        mappedPoint = mapPoint(685 / mXScaleFactor, 575 / mYScaleFactor, displayMatrix);
        shinLlateral.getPath().moveTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(712 / mXScaleFactor, 574 / mYScaleFactor, displayMatrix);
        shinLlateral.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(717 / mXScaleFactor, 552 / mYScaleFactor, displayMatrix);
        shinLlateral.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(691 / mXScaleFactor, 552 / mYScaleFactor, displayMatrix);
        shinLlateral.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        list.add(shinLlateral);

        // This is the left column of the lower block, with tags 54 to 69 at x 305 to 440 and y 927
        // to 1138. Its tiles are about 45 to 52 units tall, much taller than the bands above, and
        // their corners step down toward larger x.
        DrawnPath heel = new DrawnPath();
        heel.getPath().reset();
        heel.setTag(54);
        // The lower edge drops from y 974 to 980 from left to right. The tile below starts its
        // upper edge at y 978, so the two stay a few units apart.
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

        // This is the second row of the left column, from about y 978 to 1037. Its tiles are
        // indented to the left relative to the row above.
        DrawnPath outsideankleL = new DrawnPath();
        outsideankleL.getPath().reset();
        outsideankleL.setTag(58);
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

        // This is the third row of the left column, from about y 1027 to 1089.
        DrawnPath ballofheelR = new DrawnPath();
        ballofheelR.getPath().reset();
        ballofheelR.setTag(62);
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
        // These corners are listed in the opposite direction from the other tiles: lower-left,
        // upper-left, upper-right, lower-right. As a single four-corner contour it covers the same
        // area under either fill rule.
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

        // This is the fourth row of the left column, from about y 1078 to 1138. Its lowest corners
        // are the largest y values used in this column.
        DrawnPath pinkyR = new DrawnPath();
        pinkyR.getPath().reset();
        pinkyR.setTag(66);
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
        mappedPoint = mapPoint(404 / mXScaleFactor, 1137 / mYScaleFactor, displayMatrix);
        pinky.getPath().moveTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(426 / mXScaleFactor, 1136 / mYScaleFactor, displayMatrix);
        pinky.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(429 / mXScaleFactor, 1093 / mYScaleFactor, displayMatrix);
        pinky.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(407 / mXScaleFactor, 1094 / mYScaleFactor, displayMatrix);
        pinky.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        list.add(pinky);

        // This is the right column of the lower block, with tags 70 to 85 at x 641 to 779 and y
        // 927 to 1139. It has four rows of four tiles, just like the left column.
        DrawnPath scapulaR = new DrawnPath();
        scapulaR.getPath().reset();
        scapulaR.setTag(70);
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
        mappedPoint = mapPoint(706 / mXScaleFactor, 987 / mYScaleFactor, displayMatrix);
        lowerbackR.getPath().moveTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(734 / mXScaleFactor, 982 / mYScaleFactor, displayMatrix);
        lowerbackR.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(728 / mXScaleFactor, 934 / mYScaleFactor, displayMatrix);
        lowerbackR.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        mappedPoint = mapPoint(700 / mXScaleFactor, 935 / mYScaleFactor, displayMatrix);
        lowerbackR.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        list.add(lowerbackR);

        // The right edge leans from (761, 974) up to (756, 927), so the outer tiles of this column
        // tilt the opposite way from the inner ones.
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

        // This is the second row of the right column, from about y 979 to 1038.
        DrawnPath latR2 = new DrawnPath();
        latR2.getPath().reset();
        latR2.setTag(74);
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

        // This is the third row of the right column, from about y 1027 to 1090.
        DrawnPath latL3 = new DrawnPath();
        latL3.getPath().reset();
        latL3.setTag(78);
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

        // This is the fourth row of the right column, from about y 1077 to 1139. The last
        // quadrilateral, tag 85, ends this row.
        DrawnPath erectorSpinaeR = new DrawnPath();
        erectorSpinaeR.getPath().reset();
        erectorSpinaeR.setTag(82);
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
        patch.getPath().reset();
        // Tag 86 is never assigned, so list position and tag stop matching here. This entry sits
        // at list index 86 but carries tag 87. Code that looks up a region must match on the tag,
        // not on the index.
        patch.setTag(87);
        final int[] emptyPatchIconRegion = BodyOutlinePaths.EMPTY_PATCH_ICON_REGION;
        // Indices 0 and 1 are read without a length check, so an array holding fewer than two
        // values throws here before any point reaches the path.
        mappedPoint = mapPoint(emptyPatchIconRegion[0] / mXScaleFactor, emptyPatchIconRegion[1] / mYScaleFactor, displayMatrix);
        patch.getPath().moveTo(mappedPoint[0], mappedPoint[1]);
        // The loop starts at i = 0, so the first pair is added again as a lineTo right after the
        // moveTo to that same point. This gives a zero-length first segment. For a six-value array
        // the loop visits i = 0, 2 and 4, which means one moveTo followed by three lineTo calls.
        // The array must hold an even number of values: with an odd length, the last pass reads
        // index length and throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < emptyPatchIconRegion.length; i += 2) {
            // Each pair is divided by the same scale factors as the quadrilaterals, so both
            // polygon arrays must be in the same image units as the literal corners above. For
            // example, with both factors at 2, a pair (600, 400) reaches mapPoint as (300, 200).
            mappedPoint = mapPoint(emptyPatchIconRegion[i] / mXScaleFactor, emptyPatchIconRegion[i + 1] / mYScaleFactor, displayMatrix);
            patch.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        }
        list.add(patch);

        DrawnPath vaccination = new DrawnPath();
        vaccination.getPath().reset();
        // This is the last entry, at list index 87, and it carries tag 102. The gap after 87 means
        // tags cannot be treated as a dense range when sizing arrays indexed by tag.
        vaccination.setTag(102);
        final int[] vaccinationPatchRegion = BodyOutlinePaths.VACCINATION_PATCH_REGION;
        // Indices 0 and 1 are read without a check, so this array needs at least one full x,y
        // pair.
        mappedPoint = mapPoint(vaccinationPatchRegion[0] / mXScaleFactor, vaccinationPatchRegion[1] / mYScaleFactor, displayMatrix);
        vaccination.getPath().moveTo(mappedPoint[0], mappedPoint[1]);
        // This loop has the same shape as the patch loop above. The first pair is revisited as a
        // zero-length segment, and an odd-length array throws on its last pass.
        for (int i = 0; i < vaccinationPatchRegion.length; i += 2) {
            mappedPoint = mapPoint(vaccinationPatchRegion[i] / mXScaleFactor, vaccinationPatchRegion[i + 1] / mYScaleFactor, displayMatrix);
            vaccination.getPath().lineTo(mappedPoint[0], mappedPoint[1]);
        }
        list.add(vaccination);

        return list;
    }

}
