/*
 * Carries a detected Aztec symbol's bit matrix and result points through the parent
 * DetectorResult. It adds whether the symbol is compact, plus its data block and layer counts. All
 * values are fixed at construction and only read back through the getters.
 */
package app.aztec;

import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DetectorResult;

public final class AztecDetectionResult extends DetectorResult {

    private final boolean compact;
    private final int nbDatablocks;
    private final int nbLayers;

    public AztecDetectionResult(BitMatrix bits,
                         ResultPoint[] points,
                         boolean compact,
                         int nbDatablocks,
                         int nbLayers) {
        super(bits, points);
        this.compact = compact;
        this.nbDatablocks = nbDatablocks;
        this.nbLayers = nbLayers;
    }

    public int getNbLayers() {
        return nbLayers;
    }

    public int getNbDatablocks() {
        return nbDatablocks;
    }

    public boolean isCompact() {
        return compact;
    }

}
