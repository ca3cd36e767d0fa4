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
     * Unlike the two templates below, this one merges only the hybrid and signature entries and
     * carries the label TINK_1_0_0.
     */
    @Deprecated
    public static final RegistryConfig LEGACY_AEAD_TEMPLATE =
            RegistryConfig.U2()
                    .e2(HybridConfig.c)
                    .e2(SignatureConfig.g)
                    .u2("TINK_1_0_0")
                    .g();

    @Deprecated
    public static final RegistryConfig LEGACY_HYBRID_TEMPLATE =
            RegistryConfig.U2()
                    .e2(HybridConfig.d)
                    .e2(SignatureConfig.h)
                    .e2(DeterministicAeadConfig.b)
                    .e2(StreamingAeadConfig.c)
                    .u2("TINK_1_1_0")
                    .g();

    @Deprecated
    public static final RegistryConfig LEGACY_SIGNATURE_TEMPLATE =
            RegistryConfig.U2()
                    .e2(HybridConfig.e)
                    .e2(SignatureConfig.i)
                    .e2(DeterministicAeadConfig.c)
                    .e2(StreamingAeadConfig.d)
                    .u2("TINK")
                    .g();

    @Deprecated
    public static void registerLegacyTemplates() throws GeneralSecurityException {
        // Delegates to registerAllTemplates with no extra steps.
        LegacyKeyTemplates.registerAllTemplates();
    }

    // Registers every primitive configuration with the registry.
    public static void registerAllTemplates() throws GeneralSecurityException {
        // If any call throws GeneralSecurityException, the calls before it have already run and
        // the later ones are skipped.
        DeterministicAeadConfig.b();
        HybridConfig.b();
        PrfConfig.a();
        SignatureConfig.b();
        StreamingAeadConfig.b();
    }
}
