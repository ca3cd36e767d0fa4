package barcode.scan;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;

import java.util.Map;

/**
 * Attempts multi-code support by decoding multiple barcodes in one image.
 */
public interface MultipleBarcodeReader {

    /**
     * Returns every barcode decoded from one image; NotFoundException means none was found.
     */
    Result[] decodeMultiple(BinaryBitmap image) throws NotFoundException;

    Result[] decodeMultiple(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws NotFoundException;
}
