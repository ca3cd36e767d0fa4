package app.download;

import com.dorviza.kotlin.core.compose.Brand;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import model.AnalyticsTracker;
import com.dorviza.kotlin.feature_saving_card_scan.CardDetails;

public interface DownloadListener {
    /**
     * Brand must be non-null on every callback; card details and the analytics tracker may be
     * null.
     */
    void onAdobeImageDownloadSubmission(@NonNull Brand brand, boolean isPrialIsland, @Nullable CardDetails cardDetails, boolean isWalletUser);

    void onAdobeWalletPassDownloadSubmission(@NonNull Brand brand, boolean isPrialIsland, @Nullable CardDetails cardDetails, boolean isWalletUser);

    void onSubmissionFailed(@Nullable AnalyticsTracker analyticsTracker, @NonNull Brand brand, boolean isPrialIsland);

}
