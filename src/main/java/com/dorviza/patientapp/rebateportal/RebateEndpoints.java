/*
 * Each endpoint is the base URL with a path segment appended directly and no separator added, so
 * the base value alone decides how the two join.
 */
package com.dorviza.patientapp.rebateportal;

import com.dorviza.patientapp.AppBuildConfig;

/**
 * The rebate portal's endpoints, under AppBuildConfig.REBATE_CLAIMS_URL.
 */
public final class RebateEndpoints {

    public static final String baseUrl = AppBuildConfig.REBATE_CLAIMS_URL;
    public static final String manageProfileUrl = baseUrl + "manageprofile";
    public static final String submitClaimUrl = baseUrl + "submitclaim";
    public static final String accountLookupUrl = baseUrl + "accountlookup";
    public static final String getClaimsUrl = baseUrl + "getclaims";
}
