/*
 * Compile-time build constants plus five service base URLs. Each URL is read once, at class
 * initialization, from a JVM system property and falls back to the built-in default when that
 * property is unset. Callers can read these as plain static fields.
 */
package com.dorviza.patientapp;

public final class AppBuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.dorviza.patientapp";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "environmentProd";

  public static final int VERSION_CODE = 129;

  public static final String VERSION_NAME = "19.0";

  /**
   * System.getProperty returns the second argument when the named property is absent, so setting
   * the property before this class loads overrides the endpoint.
   */
  public static final String FEDERATION_URL = System.getProperty("patientapp.url.federation", "https://federation.vendor.example/as/");

  public static final String BRAND_API_URL = System.getProperty("patientapp.url.brandapi", "https://brandgateway.vendor.example/BrandAPIGateway/");

  public static final String PATIENT_RM_URL = System.getProperty("patientapp.url.patientrm", "https://api.vendor.example/patientrm/");

  public static final String REBATE_CLAIMS_URL = System.getProperty("patientapp.url.rebate", "https://api.vendor.example/v1/comm/rebate/claims/");

  public static final String PROVISIONING_URL = System.getProperty("patientapp.url.provisioning", "https://provisioningapi.paynuver.com/");
}
