package app.transport;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.google.firebase.datatransport";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "19.0.0";
}
