/*
 * Holds three fixed address strings; as constant variables they are copied into each reading class
 * when that class is built, so editing one requires rebuilding those classes.
 */
package com.dorviza.kotlin.core.common;

import org.jetbrains.annotations.NotNull;

public final class PrivacyUrls {

    @NotNull
    public static final String PRIVACY_USE_DATA_URL = "https://links.example/PrivacyUseData";

    @NotNull
    public static final String PRIVACY_TRACKING_COLLECTION_URL = "https://links.example/PrivacyTrackingCollection";

    @NotNull
    public static final String DSRM_URL = "https://requests.example/DSRM";

}
