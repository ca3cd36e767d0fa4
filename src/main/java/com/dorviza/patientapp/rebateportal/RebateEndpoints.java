package com.dorviza.patientapp.rebateportal;

/**
 * The rebate portal's endpoints. The base URL can be set with the system property
 * rebateportal.url; the app's own URL is the default.
 */
public final class RebateEndpoints {

    public static final String baseUrl = System.getProperty("rebateportal.url", "https://api.vendor.example/v1/comm/rebate/claims/");
    public static final String manageProfileUrl = baseUrl + "manageprofile";
    public static final String submitClaimUrl = baseUrl + "submitclaim";
    public static final String accountLookupUrl = baseUrl + "accountlookup";
    public static final String getClaimsUrl = baseUrl + "getclaims";
}
