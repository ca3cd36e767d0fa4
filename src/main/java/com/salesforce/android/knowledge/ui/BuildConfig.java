package com.salesforce.android.knowledge.ui;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.salesforce.android.knowledge.ui";
    public static final String BUILD_TYPE = "release";
    public static final String BUILD_DATE = "10 May 2022";
    public static final String GIT_HASH = "fbcc142";
    public static final String VERSION_NAME = "4.3.7";
}
