/*
 * Builds three fixed Tink registry configurations by merging per-primitive configurations, and
 * offers two entry points that register primitives with the Tink registry. The constants are built
 * once when the class loads, and nothing in this class reads them back. registerLegacyTemplates
 * only forwards to registerAllTemplates, which calls each primitive's register method in sequence.
 */
package app.crypto;

import com.google.crypto.tink.daead.DeterministicAeadConfig;
import com.google.crypto.tink.hybrid.HybridConfig;
import com.google.crypto.tink.prf.PrfConfig;
import com.google.crypto.tink.proto.RegistryConfig;
import com.google.crypto.tink.signature.SignatureConfig;
import com.google.crypto.tink.streamingaead.StreamingAeadConfig;

import java.security.GeneralSecurityException;

/**
 * Registry configurations merged from the hybrid, signature, deterministic AEAD and
 * streaming AEAD configurations.
 */
@Deprecated
public final class LegacyKeyTemplates {
    /**
     * Merges only the hybrid and signature TINK_1_0_0 configurations and names the result
     * TINK_1_0_0.
     */
    @Deprecated
    public static final RegistryConfig LEGACY_AEAD_TEMPLATE =
            RegistryConfig.newBuilder()
                    .mergeFrom(HybridConfig.TINK_1_0_0)
                    .mergeFrom(SignatureConfig.TINK_1_0_0)
                    .setConfigName("TINK_1_0_0")
                    .build();

    /**
     * mergeFrom on a protobuf builder appends repeated fields, so entries from the four TINK_1_1_0
     * sources follow one another in merge order.
     */
    @Deprecated
    public static final RegistryConfig LEGACY_HYBRID_TEMPLATE =
            RegistryConfig.newBuilder()
                    .mergeFrom(HybridConfig.TINK_1_1_0)
                    .mergeFrom(SignatureConfig.TINK_1_1_0)
                    .mergeFrom(DeterministicAeadConfig.TINK_1_1_0)
                    .mergeFrom(StreamingAeadConfig.TINK_1_1_0)
                    .setConfigName("TINK_1_1_0")
                    .build();

    /**
     * Uses the same four sources as above, but their LATEST configurations, and names the result
     * TINK.
     */
    @Deprecated
    public static final RegistryConfig LEGACY_SIGNATURE_TEMPLATE =
            RegistryConfig.newBuilder()
                    .mergeFrom(HybridConfig.LATEST)
                    .mergeFrom(SignatureConfig.LATEST)
                    .mergeFrom(DeterministicAeadConfig.LATEST)
                    .mergeFrom(StreamingAeadConfig.LATEST)
                    .setConfigName("TINK")
                    .build();

    @Deprecated
    public static void registerLegacyTemplates() throws GeneralSecurityException {
        LegacyKeyTemplates.registerAllTemplates();
    }

    // Registers every primitive configuration with the registry.
    public static void registerAllTemplates() throws GeneralSecurityException {
        // If any register call throws, the later calls are skipped and the registry keeps whatever
        // was registered before it.
        DeterministicAeadConfig.register();
        HybridConfig.register();
        PrfConfig.register();
        SignatureConfig.register();
        StreamingAeadConfig.register();
    }
}
