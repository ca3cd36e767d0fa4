package app.download;

import com.dorviza.kotlin.core.compose.Brand;

import annotations.NonNull2;
import annotations.Nullable;

import model.AnalyticsTracker;
import model.CardDetails;

public interface DownloadListener {
    /**
     * Brand must be non-null on every callback; card details and the analytics tracker may be
     * null.
     */
    void onAdobeImageDownloadSubmission(@NonNull2 Brand brand, boolean isPrialIsland, @Nullable CardDetails cardDetails, boolean isWalletUser);

    void onAdobeWalletPassDownloadSubmission(@NonNull2 Brand brand, boolean isPrialIsland, @Nullable CardDetails cardDetails, boolean isWalletUser);

    void onSubmissionFailed(@Nullable AnalyticsTracker analyticsTracker, @NonNull2 Brand brand, boolean isPrialIsland);

}
