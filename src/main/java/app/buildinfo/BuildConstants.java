/*
 * Holds build-wide static final flags and strings; as compile-time constants they are inlined into
 * callers, so callers must be recompiled to see a change.
 */
package app.buildinfo;

public final class BuildConstants {
  public static final boolean debugEnabled = false;

  public static final String version = "3.3.0";

  public static final String transportPackage = "com.google.android.datatransport.backend.cct";

  public static final String buildType = "release";
}
