/*
 * Callback contract for a download submission: separate success callbacks for an image and a
 * wallet pass, each given the brand, optional card details and two flags, and a failure callback.
 */
package app.download;

import com.dorviza.kotlin.core.compose.Brand;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cardmodel.CopayResponse;
import cardmodel.CardDetails;

public interface DownloadListener {
    void onAdobeImageDownloadSubmission(@NonNull Brand brand, boolean isPrialIsland, @Nullable CardDetails cardDetails, boolean isWalletUser);

    void onAdobeWalletPassDownloadSubmission(@NonNull Brand brand, boolean isPrialIsland, @Nullable CardDetails cardDetails, boolean isWalletUser);

    void onSubmissionFailed(@Nullable CopayResponse copayResponse, @NonNull Brand brand, boolean isPrialIsland);

}
