package app.resources8;

public final class BuildConfig {
  public static final boolean debug = false;
  public static final String libraryPackageName = "com.google.firebase.installations.interop";
  public static final String buildType = "release";
  public static final String versionName = "17.2.0";
}
