/*
 * Compile-time constants for a logging switch, an extension identifier, a build type and a device
 * type.
 */
package app.analytics4;

public final class AnalyticsConstants {
  public static final boolean LOGGING_ENABLED = false;

  public static final String EXTENSION_NAME = "com.adobe.marketing.mobile.analytics";

  public static final String BUILD_TYPE = "release";

  public static final String DEVICE_TYPE = "phone";
}
