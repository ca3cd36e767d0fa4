/*
 * Decodes a MaxiCode symbol from an image that contains only the barcode. decode first requires
 * the PURE_BARCODE hint. sampleBits then reads a fixed 30-by-33 module grid from the bounding box
 * of black pixels, and the Decoder turns that grid into text and raw bytes. The Result has no
 * location points and gets the error-correction level as metadata when the decoder reports one.
 */
package app.barcode.maxicode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.maxicode.decoder.Decoder;

import java.util.Map;

public final class MaxiCodeReader implements Reader {

    private static final int MATRIX_WIDTH = 30;
    private static final int MATRIX_HEIGHT = 33;
    private static final ResultPoint[] NO_POINTS = new ResultPoint[0];

    /**
     * One Decoder per reader, reused by every decode call; reset leaves it untouched.
     */
    private final Decoder decoder = new Decoder();

    public MaxiCodeReader() {
    }

    @Override
    public Result decode(final BinaryBitmap image)
            throws NotFoundException, ChecksumException, FormatException {
        // Null hints fail the PURE_BARCODE check in the overload below, so this call ends in
        // NotFoundException.
        return decode(image, null);
    }

    @Override
    public Result decode(final BinaryBitmap image,
                        final Map<DecodeHintType, ?> hints)
            throws NotFoundException, ChecksumException, FormatException {


        // Only the presence of the key is checked, so PURE_BARCODE mapped to any value, even
        // false, passes.
        if (hints == null || !hints.containsKey(DecodeHintType.PURE_BARCODE)) {
            throw NotFoundException.getNotFoundInstance();
        }

        final BitMatrix bits = sampleBits(image.getBlackMatrix());
        final DecoderResult decoderResult = decoder.decode(bits, hints);
        final Result result = new Result(
                decoderResult.getText(),
                decoderResult.getRawBytes(),
                NO_POINTS,
                BarcodeFormat.MAXICODE);

        final String ecLevel = decoderResult.getECLevel();
        if (ecLevel != null) {
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        return result;
    }

    @Override
    public void reset() {
    }

    /**
     * Samples the fixed 30x33 module grid from the barcode's bounding box;
     * odd rows are shifted by half a module.
     */
    private static BitMatrix sampleBits(final BitMatrix image)
            throws NotFoundException {
        final int[] enclosingRectangle = image.getEnclosingRectangle();
        // BitMatrix.getEnclosingRectangle returns null when no pixel is black, so a blank image
        // stops here.
        if (enclosingRectangle == null) {
            throw NotFoundException.getNotFoundInstance();
        }

        final int left = enclosingRectangle[0];
        final int top = enclosingRectangle[1];
        final int width = enclosingRectangle[2];
        final int height = enclosingRectangle[3];

        final BitMatrix bits = new BitMatrix(MATRIX_WIDTH, MATRIX_HEIGHT);
        for (int y = 0; y < MATRIX_HEIGHT; y++) {
            // Integer division centres each sample in its module: with top 20 and height 330, row
            // 0 reads pixel row 20 + 165 / 33 = 25 and row 1 reads 20 + 495 / 33 = 35.
            final int iy = top + (y * height + height / 2) / MATRIX_HEIGHT;
            for (int x = 0; x < MATRIX_WIDTH; x++) {
                // Odd rows add width / 2 before dividing, a half-module shift: with left 10 and
                // width 300, x 0 reads column 15 on row 0 and column 20 on row 1.
                final int ix = left + (x * width + width / 2 + (y & 0x01) * width / 2) / MATRIX_WIDTH;
                if (image.get(ix, iy)) {
                    bits.set(x, y);
                }
            }
        }
        return bits;
    }
}
