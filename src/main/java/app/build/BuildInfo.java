/*
 * Holds compile-time build constants; as static final strings and primitives, they are inlined
 * into any code that reads them.
 */
package app.build;

public final class BuildInfo {
   public static final String APPLICATION_ID = "com.salesforce.android.cases";
   public static final String BUILD_DATE = "10 May 2022";
   public static final String BUILD_TYPE = "release";
   public static final boolean DEBUG = false;
   public static final String GIT_SHA = "ead0d23";
   public static final String VERSION_NAME = "4.2.8";
}
