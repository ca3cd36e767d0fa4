package com.dorviza.patientapp;

import android.util.SparseIntArray;
import androidx.databinding.DataBinderMapper;

/**
 * Holds one int constant per layout entry, plus the internalIds SparseIntArray. The constants
 * cover every value from 1 to 341 exactly once, with no gap and no repeat. The capacity of 341
 * given to internalIds equals that count, so one entry per constant fits without growing the
 * array. A new constant should take 342, and the capacity should be raised with it; otherwise
 * SparseIntArray grows its storage on insert.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Values are laid out in rows of 52. For a given name, each next digit suffix is exactly 52
   * higher: layoutIdUpperA is 27, A0 is 79 (27 + 52), A1 is 131, A2 is 183, and so on up to A5 at
   * 339. Editing one value by hand breaks that stride and can make two names share a value.
   */
  private static final int layoutIdUpperA = 27;

  /**
   * Row for suffix 0: the 26 lower names take 53–78 first, then the 26 upper names take 79–104.
   * Every later suffix repeats that order, lower before upper.
   */
  private static final int layoutIdUpperA0 = 79;

  private static final int layoutIdUpperA1 = 131;

  private static final int layoutIdUpperA2 = 183;

  private static final int layoutIdUpperA3 = 235;

  private static final int layoutIdUpperA4 = 287;

  /**
   * This is the first value after layoutIdLowerZ5 (338). Only A, B and C carry suffix 5 in the
   * upper series, so the values stop at layoutIdUpperC5 = 341.
   */
  private static final int layoutIdUpperA5 = 339;

  private static final int layoutIdUpperB = 28;

  private static final int layoutIdUpperB0 = 80;

  private static final int layoutIdUpperB1 = 132;

  private static final int layoutIdUpperB2 = 184;

  private static final int layoutIdUpperB3 = 236;

  private static final int layoutIdUpperB4 = 288;

  private static final int layoutIdUpperB5 = 340;

  private static final int layoutIdUpperC = 29;

  private static final int layoutIdUpperC0 = 81;

  private static final int layoutIdUpperC1 = 133;

  private static final int layoutIdUpperC2 = 185;

  private static final int layoutIdUpperC3 = 237;

  private static final int layoutIdUpperC4 = 289;

  /**
   * 341 is the highest value in the class and matches the capacity passed to internalIds.
   */
  private static final int layoutIdUpperC5 = 341;

  private static final int layoutIdUpperD = 30;

  private static final int layoutIdUpperD0 = 82;

  private static final int layoutIdUpperD1 = 134;

  private static final int layoutIdUpperD2 = 186;

  private static final int layoutIdUpperD3 = 238;

  private static final int layoutIdUpperD4 = 290;

  /**
   * From D on, the upper series stops at suffix 4, running from D4 = 290 to Z4 = 312. A D5 placed
   * by the same rule would be 342, one past the current count.
   */
  private static final int layoutIdUpperE = 31;

  private static final int layoutIdUpperE0 = 83;

  private static final int layoutIdUpperE1 = 135;

  private static final int layoutIdUpperE2 = 187;

  private static final int layoutIdUpperE3 = 239;

  private static final int layoutIdUpperE4 = 291;

  private static final int layoutIdUpperF = 32;

  private static final int layoutIdUpperF0 = 84;

  private static final int layoutIdUpperF1 = 136;

  private static final int layoutIdUpperF2 = 188;

  private static final int layoutIdUpperF3 = 240;

  private static final int layoutIdUpperF4 = 292;

  private static final int layoutIdUpperG = 33;

  private static final int layoutIdUpperG0 = 85;

  private static final int layoutIdUpperG1 = 137;

  private static final int layoutIdUpperG2 = 189;

  private static final int layoutIdUpperG3 = 241;

  private static final int layoutIdUpperG4 = 293;

  private static final int layoutIdUpperH = 34;

  private static final int layoutIdUpperH0 = 86;

  private static final int layoutIdUpperH1 = 138;

  private static final int layoutIdUpperH2 = 190;

  private static final int layoutIdUpperH3 = 242;

  private static final int layoutIdUpperH4 = 294;

  private static final int layoutIdUpperI = 35;

  private static final int layoutIdUpperI0 = 87;

  private static final int layoutIdUpperI1 = 139;

  private static final int layoutIdUpperI2 = 191;

  private static final int layoutIdUpperI3 = 243;

  private static final int layoutIdUpperI4 = 295;

  private static final int layoutIdUpperJ = 36;

  private static final int layoutIdUpperJ0 = 88;

  private static final int layoutIdUpperJ1 = 140;

  private static final int layoutIdUpperJ2 = 192;

  private static final int layoutIdUpperJ3 = 244;

  private static final int layoutIdUpperJ4 = 296;

  private static final int layoutIdUpperK = 37;

  private static final int layoutIdUpperK0 = 89;

  private static final int layoutIdUpperK1 = 141;

  private static final int layoutIdUpperK2 = 193;

  private static final int layoutIdUpperK3 = 245;

  private static final int layoutIdUpperK4 = 297;

  private static final int layoutIdUpperL = 38;

  private static final int layoutIdUpperL0 = 90;

  private static final int layoutIdUpperL1 = 142;

  private static final int layoutIdUpperL2 = 194;

  private static final int layoutIdUpperL3 = 246;

  private static final int layoutIdUpperL4 = 298;

  private static final int layoutIdUpperM = 39;

  private static final int layoutIdUpperM0 = 91;

  private static final int layoutIdUpperM1 = 143;

  private static final int layoutIdUpperM2 = 195;

  private static final int layoutIdUpperM3 = 247;

  private static final int layoutIdUpperM4 = 299;

  private static final int layoutIdUpperN = 40;

  private static final int layoutIdUpperN0 = 92;

  private static final int layoutIdUpperN1 = 144;

  private static final int layoutIdUpperN2 = 196;

  private static final int layoutIdUpperN3 = 248;

  private static final int layoutIdUpperN4 = 300;

  private static final int layoutIdUpperO = 41;

  private static final int layoutIdUpperO0 = 93;

  private static final int layoutIdUpperO1 = 145;

  private static final int layoutIdUpperO2 = 197;

  private static final int layoutIdUpperO3 = 249;

  private static final int layoutIdUpperO4 = 301;

  private static final int layoutIdUpperP = 42;

  private static final int layoutIdUpperP0 = 94;

  private static final int layoutIdUpperP1 = 146;

  private static final int layoutIdUpperP2 = 198;

  private static final int layoutIdUpperP3 = 250;

  private static final int layoutIdUpperP4 = 302;

  private static final int layoutIdUpperQ = 43;

  private static final int layoutIdUpperQ0 = 95;

  private static final int layoutIdUpperQ1 = 147;

  private static final int layoutIdUpperQ2 = 199;

  private static final int layoutIdUpperQ3 = 251;

  private static final int layoutIdUpperQ4 = 303;

  private static final int layoutIdUpperR = 44;

  private static final int layoutIdUpperR0 = 96;

  private static final int layoutIdUpperR1 = 148;

  private static final int layoutIdUpperR2 = 200;

  private static final int layoutIdUpperR3 = 252;

  private static final int layoutIdUpperR4 = 304;

  private static final int layoutIdUpperS = 45;

  private static final int layoutIdUpperS0 = 97;

  private static final int layoutIdUpperS1 = 149;

  private static final int layoutIdUpperS2 = 201;

  private static final int layoutIdUpperS3 = 253;

  private static final int layoutIdUpperS4 = 305;

  private static final int layoutIdUpperT = 46;

  private static final int layoutIdUpperT0 = 98;

  private static final int layoutIdUpperT1 = 150;

  private static final int layoutIdUpperT2 = 202;

  private static final int layoutIdUpperT3 = 254;

  private static final int layoutIdUpperT4 = 306;

  private static final int layoutIdUpperU = 47;

  private static final int layoutIdUpperU0 = 99;

  private static final int layoutIdUpperU1 = 151;

  private static final int layoutIdUpperU2 = 203;

  private static final int layoutIdUpperU3 = 255;

  private static final int layoutIdUpperU4 = 307;

  private static final int layoutIdUpperV = 48;

  private static final int layoutIdUpperV0 = 100;

  private static final int layoutIdUpperV1 = 152;

  private static final int layoutIdUpperV2 = 204;

  private static final int layoutIdUpperV3 = 256;

  private static final int layoutIdUpperV4 = 308;

  private static final int layoutIdUpperW = 49;

  private static final int layoutIdUpperW0 = 101;

  private static final int layoutIdUpperW1 = 153;

  private static final int layoutIdUpperW2 = 205;

  private static final int layoutIdUpperW3 = 257;

  private static final int layoutIdUpperW4 = 309;

  private static final int layoutIdUpperX = 50;

  private static final int layoutIdUpperX0 = 102;

  private static final int layoutIdUpperX1 = 154;

  private static final int layoutIdUpperX2 = 206;

  private static final int layoutIdUpperX3 = 258;

  private static final int layoutIdUpperX4 = 310;

  private static final int layoutIdUpperY = 51;

  private static final int layoutIdUpperY0 = 103;

  private static final int layoutIdUpperY1 = 155;

  private static final int layoutIdUpperY2 = 207;

  private static final int layoutIdUpperY3 = 259;

  private static final int layoutIdUpperY4 = 311;

  private static final int layoutIdUpperZ = 52;

  private static final int layoutIdUpperZ0 = 104;

  private static final int layoutIdUpperZ1 = 156;

  private static final int layoutIdUpperZ2 = 208;

  private static final int layoutIdUpperZ3 = 260;

  private static final int layoutIdUpperZ4 = 312;

  /**
   * LAYOUT_GROUP_1 to LAYOUT_GROUP_12 hold 1–12, the slots that bare lowercase names a through l
   * would take, since layoutIdLowerM is 13. No constant is 0, so the 0 that SparseIntArray.get
   * returns for a missing key never equals any of these values.
   */
  private static final int LAYOUT_GROUP_1 = 1;

  /**
   * Lower suffix 0 begins at 53, one past layoutIdUpperZ (52). Then come the lower suffix 1
   * values, each 52 higher: layoutIdLowerA1 is 105.
   */
  private static final int layoutIdLowerA0 = 53;

  private static final int layoutIdLowerA1 = 105;

  private static final int layoutIdLowerA2 = 157;

  private static final int layoutIdLowerA3 = 209;

  private static final int layoutIdLowerA4 = 261;

  /**
   * Suffix 5 starts at 313, right after layoutIdUpperZ4 (312), because the lower row comes before
   * the upper row.
   */
  private static final int layoutIdLowerA5 = 313;

  private static final int LAYOUT_GROUP_2 = 2;

  private static final int layoutIdLowerB0 = 54;

  private static final int layoutIdLowerB1 = 106;

  private static final int layoutIdLowerB2 = 158;

  private static final int layoutIdLowerB3 = 210;

  private static final int layoutIdLowerB4 = 262;

  private static final int layoutIdLowerB5 = 314;

  private static final int LAYOUT_GROUP_3 = 3;

  private static final int layoutIdLowerC0 = 55;

  private static final int layoutIdLowerC1 = 107;

  private static final int layoutIdLowerC2 = 159;

  private static final int layoutIdLowerC3 = 211;

  private static final int layoutIdLowerC4 = 263;

  private static final int layoutIdLowerC5 = 315;

  private static final int LAYOUT_GROUP_4 = 4;

  private static final int layoutIdLowerD0 = 56;

  private static final int layoutIdLowerD1 = 108;

  private static final int layoutIdLowerD2 = 160;

  private static final int layoutIdLowerD3 = 212;

  private static final int layoutIdLowerD4 = 264;

  private static final int layoutIdLowerD5 = 316;

  private static final int LAYOUT_GROUP_5 = 5;

  private static final int layoutIdLowerE0 = 57;

  private static final int layoutIdLowerE1 = 109;

  private static final int layoutIdLowerE2 = 161;

  private static final int layoutIdLowerE3 = 213;

  private static final int layoutIdLowerE4 = 265;

  private static final int layoutIdLowerE5 = 317;

  private static final int LAYOUT_GROUP_6 = 6;

  private static final int layoutIdLowerF0 = 58;

  private static final int layoutIdLowerF1 = 110;

  private static final int layoutIdLowerF2 = 162;

  private static final int layoutIdLowerF3 = 214;

  private static final int layoutIdLowerF4 = 266;

  private static final int layoutIdLowerF5 = 318;

  private static final int LAYOUT_GROUP_7 = 7;

  private static final int layoutIdLowerG0 = 59;

  private static final int layoutIdLowerG1 = 111;

  private static final int layoutIdLowerG2 = 163;

  private static final int layoutIdLowerG3 = 215;

  private static final int layoutIdLowerG4 = 267;

  private static final int layoutIdLowerG5 = 319;

  private static final int LAYOUT_GROUP_8 = 8;

  private static final int layoutIdLowerH0 = 60;

  private static final int layoutIdLowerH1 = 112;

  private static final int layoutIdLowerH2 = 164;

  private static final int layoutIdLowerH3 = 216;

  private static final int layoutIdLowerH4 = 268;

  private static final int layoutIdLowerH5 = 320;

  private static final int LAYOUT_GROUP_9 = 9;

  private static final int layoutIdLowerI0 = 61;

  private static final int layoutIdLowerI1 = 113;

  private static final int layoutIdLowerI2 = 165;

  private static final int layoutIdLowerI3 = 217;

  private static final int layoutIdLowerI4 = 269;

  private static final int layoutIdLowerI5 = 321;

  private static final int LAYOUT_GROUP_10 = 10;

  private static final int layoutIdLowerJ0 = 62;

  private static final int layoutIdLowerJ1 = 114;

  private static final int layoutIdLowerJ2 = 166;

  private static final int layoutIdLowerJ3 = 218;

  private static final int layoutIdLowerJ4 = 270;

  private static final int layoutIdLowerJ5 = 322;

  private static final int LAYOUT_GROUP_11 = 11;

  private static final int layoutIdLowerK0 = 63;

  private static final int layoutIdLowerK1 = 115;

  private static final int layoutIdLowerK2 = 167;

  private static final int layoutIdLowerK3 = 219;

  private static final int layoutIdLowerK4 = 271;

  private static final int layoutIdLowerK5 = 323;

  private static final int LAYOUT_GROUP_12 = 12;

  private static final int layoutIdLowerL0 = 64;

  private static final int layoutIdLowerL1 = 116;

  private static final int layoutIdLowerL2 = 168;

  private static final int layoutIdLowerL3 = 220;

  private static final int layoutIdLowerL4 = 272;

  private static final int layoutIdLowerL5 = 324;

  /**
   * 13 continues directly after LAYOUT_GROUP_12 (12). The bare lowercase names run through
   * layoutIdLowerZ = 26, and layoutIdUpperA follows at 27.
   */
  private static final int layoutIdLowerM = 13;

  private static final int layoutIdLowerM0 = 65;

  private static final int layoutIdLowerM1 = 117;

  private static final int layoutIdLowerM2 = 169;

  private static final int layoutIdLowerM3 = 221;

  private static final int layoutIdLowerM4 = 273;

  private static final int layoutIdLowerM5 = 325;

  private static final int layoutIdLowerN = 14;

  private static final int layoutIdLowerN0 = 66;

  private static final int layoutIdLowerN1 = 118;

  private static final int layoutIdLowerN2 = 170;

  private static final int layoutIdLowerN3 = 222;

  private static final int layoutIdLowerN4 = 274;

  private static final int layoutIdLowerN5 = 326;

  private static final int layoutIdLowerO = 15;

  private static final int layoutIdLowerO0 = 67;

  private static final int layoutIdLowerO1 = 119;

  private static final int layoutIdLowerO2 = 171;

  private static final int layoutIdLowerO3 = 223;

  private static final int layoutIdLowerO4 = 275;

  private static final int layoutIdLowerO5 = 327;

  private static final int layoutIdLowerP = 16;

  private static final int layoutIdLowerP0 = 68;

  private static final int layoutIdLowerP1 = 120;

  private static final int layoutIdLowerP2 = 172;

  private static final int layoutIdLowerP3 = 224;

  private static final int layoutIdLowerP4 = 276;

  private static final int layoutIdLowerP5 = 328;

  private static final int layoutIdLowerQ = 17;

  private static final int layoutIdLowerQ0 = 69;

  private static final int layoutIdLowerQ1 = 121;

  private static final int layoutIdLowerQ2 = 173;

  private static final int layoutIdLowerQ3 = 225;

  private static final int layoutIdLowerQ4 = 277;

  private static final int layoutIdLowerQ5 = 329;

  private static final int layoutIdLowerR = 18;

  private static final int layoutIdLowerR0 = 70;

  private static final int layoutIdLowerR1 = 122;

  private static final int layoutIdLowerR2 = 174;

  private static final int layoutIdLowerR3 = 226;

  private static final int layoutIdLowerR4 = 278;

  private static final int layoutIdLowerR5 = 330;

  private static final int layoutIdLowerS = 19;

  private static final int layoutIdLowerS0 = 71;

  private static final int layoutIdLowerS1 = 123;

  private static final int layoutIdLowerS2 = 175;

  private static final int layoutIdLowerS3 = 227;

  private static final int layoutIdLowerS4 = 279;

  private static final int layoutIdLowerS5 = 331;

  private static final int layoutIdLowerT = 20;

  private static final int layoutIdLowerT0 = 72;

  private static final int layoutIdLowerT1 = 124;

  private static final int layoutIdLowerT2 = 176;

  private static final int layoutIdLowerT3 = 228;

  private static final int layoutIdLowerT4 = 280;

  private static final int layoutIdLowerT5 = 332;

  private static final int layoutIdLowerU = 21;

  private static final int layoutIdLowerU0 = 73;

  private static final int layoutIdLowerU1 = 125;

  private static final int layoutIdLowerU2 = 177;

  private static final int layoutIdLowerU3 = 229;

  private static final int layoutIdLowerU4 = 281;

  private static final int layoutIdLowerU5 = 333;

  private static final int layoutIdLowerV = 22;

  private static final int layoutIdLowerV0 = 74;

  private static final int layoutIdLowerV1 = 126;

  private static final int layoutIdLowerV2 = 178;

  private static final int layoutIdLowerV3 = 230;

  private static final int layoutIdLowerV4 = 282;

  private static final int layoutIdLowerV5 = 334;

  private static final int layoutIdLowerW = 23;

  private static final int layoutIdLowerW0 = 75;

  private static final int layoutIdLowerW1 = 127;

  private static final int layoutIdLowerW2 = 179;

  private static final int layoutIdLowerW3 = 231;

  private static final int layoutIdLowerW4 = 283;

  private static final int layoutIdLowerW5 = 335;

  private static final int layoutIdLowerX = 24;

  private static final int layoutIdLowerX0 = 76;

  private static final int layoutIdLowerX1 = 128;

  private static final int layoutIdLowerX2 = 180;

  private static final int layoutIdLowerX3 = 232;

  private static final int layoutIdLowerX4 = 284;

  private static final int layoutIdLowerX5 = 336;

  private static final int layoutIdLowerY = 25;

  private static final int layoutIdLowerY0 = 77;

  private static final int layoutIdLowerY1 = 129;

  private static final int layoutIdLowerY2 = 181;

  private static final int layoutIdLowerY3 = 233;

  private static final int layoutIdLowerY4 = 285;

  private static final int layoutIdLowerY5 = 337;

  /**
   * Closes the first row of 52: LAYOUT_GROUP_1 to LAYOUT_GROUP_12 (1–12), lower M–Z (13–26) and
   * upper A–Z (27–52).
   */
  private static final int layoutIdLowerZ = 26;

  private static final int layoutIdLowerZ0 = 78;

  private static final int layoutIdLowerZ1 = 130;

  private static final int layoutIdLowerZ2 = 182;

  private static final int layoutIdLowerZ3 = 234;

  private static final int layoutIdLowerZ4 = 286;

  /**
   * Closes lower suffix 5 at 338. The remaining values, 339–341, belong to layoutIdUpperA5, B5 and
   * C5.
   */
  private static final int layoutIdLowerZ5 = 338;

  // Maps layout resource ids to the internal layout ids above.
  private static final SparseIntArray internalIds = new SparseIntArray(341);

}
