package com.dorviza.patientapp.utils;

public class BodyOutlinePaths {

    public static final int[] emptyIntTable1 = {};
    public static final int[] emptyIntTable2 = {};
    public static final int[] emptyIntTable3 = {};
    public static final int[] emptyIntTable4 = {};
    public static final int[] emptyIntTable5 = {};
    public static final int[] emptyIntTable6 = {};
    public static final int[] emptyIntTable7 = {};

}
