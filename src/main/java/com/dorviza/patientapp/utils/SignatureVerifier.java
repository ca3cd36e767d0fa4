/*
 * Hashes each signing certificate the package manager reports for this app with SHA-256 and
 * formats it as colon-separated two-digit hex. Each result is compared without case against two
 * stored fingerprints, and the method returns SIGNATURE_VALID on the first match. If no signer
 * matches, or if any step throws, it returns SIGNATURE_INVALID.
 */
package com.dorviza.patientapp.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;

import java.security.MessageDigest;

import app.util3.Logger;

/**
 * To verify the app's signing signature
 */
public class SignatureVerifier {

    /**
     * Fingerprints are stored as colon-separated hex pairs. The comparison ignores case, so the
     * lowercase and uppercase forms both work.
     */
    private static final String expectedSignatureHashA = "10:82:de:27:1e:88:98:51:54:8c:8b:31:2f:a6:cb:f5:b4:3c:53:05:25:79:1d:75:38:60:76:86:29:68:88:23";

    private static final String expectedSignatureHashB = "51:92:86:63:BF:9F:5A:94:36:D0:75:5E:97:0E:42:0C:BC:2C:24:9B:21:02:32:3F:9D:F1:38:08:01:10:28:31";

    //signature verified
    public static final int SIGNATURE_VALID = 0;
    /**
     * Kept private, so callers test the result against SIGNATURE_VALID.
     */
    private static final int SIGNATURE_INVALID = 1;

    /**
     * GETTING APP'S SIGNATURE HASH (SHA256) and comparing it with the expected ones
     *
     * @param context
     * @return SIGNATURE_VALID if a signer matches, SIGNATURE_INVALID otherwise
     */
    @SuppressLint("PackageManagerGetSignatures")
    public static int verifySignature(Context context) {
        try {
            Signature[] signatures;
            // Compare the SHA-256 hash of each signing certificate with the expected hashes
            //noinspection deprecation
            if (Build.VERSION.SDK_INT >= 28) {
                // From API 28 the signers come from signingInfo via GET_SIGNING_CERTIFICATES.
                signatures = context.getPackageManager().getPackageInfo(
                        context.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES
                ).signingInfo.getApkContentsSigners();
            } else {
                // Older releases read the deprecated signatures field through GET_SIGNATURES.
                signatures = context.getPackageManager().getPackageInfo(
                        context.getPackageName(), PackageManager.GET_SIGNATURES
                ).signatures;
            }

            for (Signature signature : signatures) {
                StringBuilder builder = new StringBuilder();
                MessageDigest md = MessageDigest.getInstance("SHA-256");
                md.update(signature.toByteArray());
                byte[] digest = md.digest();
                // Masking with 0xff turns signed bytes into 0..255, for example byte -1 becomes
                // 255, which gives "ff". Single-digit values are zero-padded, so 5 becomes "05". A
                // 32-byte digest gives 32 pairs joined by 31 colons.
                for (int i = 0; i < digest.length; i++) {
                    if (i != 0) {
                        builder.append(":");
                    }
                    int b = digest[i] & 0xff;
                    String hex = Integer.toHexString(b);
                    if (hex.length() == 1) {
                        builder.append("0");
                    }
                    builder.append(hex);
                }
                Logger.log("SHA256 " + builder);
                String sha256 = builder.toString();

                if (expectedSignatureHashA.equalsIgnoreCase(sha256) ||
                        expectedSignatureHashB.equalsIgnoreCase(sha256)) {
                    return SIGNATURE_VALID;
                }
            }
        } catch (Exception e) {
            // Any exception from the lookup or the digest is logged, and control falls through to
            // SIGNATURE_INVALID.
            Logger.log(e.getMessage());
        }

        return SIGNATURE_INVALID;
    }
}
