/*
 * Build-time constants: package name, release build type, debug disabled.
 */
package ixderel;

public final class FacebookBuildConfig {
  public static final String PACKAGE_NAME = "com.facebook.common";
  public static final String BUILD_TYPE = "release";
  public static final boolean IS_DEBUG = false;
}
