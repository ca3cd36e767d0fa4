/*
 * Compile-time constants describing a release, non-debug build, its package name and device type.
 */
package app.config2;

/**
 * Build variables
 */
public final class BuildInfo {

    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final String PACKAGE_NAME = "com.adobe.marketing.mobile.media";
    public static final String DEVICE_TYPE = "phone";
}
