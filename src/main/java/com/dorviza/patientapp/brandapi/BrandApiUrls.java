/*
 * Returns the brand API base URL, which a system property can override.
 */
package com.dorviza.patientapp.brandapi;

public final class BrandApiUrls {

    public static String getBaseUrl() {
        return System.getProperty("patientapp.url.brandapi", "https://brandapi.example/BrandAPIGateway/");
    }
}
