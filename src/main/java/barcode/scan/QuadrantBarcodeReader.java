/*
 * Wraps another Reader and runs it on smaller crops of the image, taking the first crop that
 * decodes. The crops are tried in a fixed order: the four quarters (top-left, top-right,
 * bottom-left, bottom-right), then a half-size region centred on the image that overlaps all four.
 * The winning result's points are moved back from crop coordinates into full-image coordinates.
 * Only NotFoundException moves the search on to the next crop; checksum and format errors from the
 * delegate leave the method at once.
 */
package barcode.scan;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;

public final class QuadrantBarcodeReader implements Reader {

    private final Reader delegate;

    public QuadrantBarcodeReader(Reader delegate) {
        this.delegate = delegate;
    }

    /**
     * Shifts every point in the given array by the offset.
     */
    private static void shiftPoints(ResultPoint[] points, int dx, int dy) {
        if (points != null) {
            for (int i = 0; i < points.length; i++) {
                ResultPoint p = points[i];
                if (p != null) {
                    points[i] = new ResultPoint(p.getX() + dx, p.getY() + dy);
                }
            }
        }
    }

    @Override
    public void reset() {
        delegate.reset();
    }

    @Override
    public Result decode(BinaryBitmap image, java.util.Map<DecodeHintType, ?> hints)
            throws NotFoundException, ChecksumException, FormatException {
        int width = image.getWidth();
        int height = image.getHeight();
        // Integer halves set every crop's size; for a 640x480 image each quarter is 320x240.
        int halfWidth = width / 2;
        int halfHeight = height / 2;

        // Top-left
        try {
            // Top-left shares the full image's origin, so its points need no shift.
            return delegate.decode(image.crop(0, 0, halfWidth, halfHeight), hints);
        } catch (NotFoundException ignored) {
            // continue
        }

        // Top-right
        try {
            Result r = delegate.decode(
                    image.crop(halfWidth, 0, halfWidth, halfHeight), hints);
            shiftPoints(r.getResultPoints(), halfWidth, 0);
            return r;
        } catch (NotFoundException ignored) {
            // continue
        }

        // Bottom-left
        try {
            Result r = delegate.decode(
                    image.crop(0, halfHeight, halfWidth, halfHeight), hints);
            shiftPoints(r.getResultPoints(), 0, halfHeight);
            return r;
        } catch (NotFoundException ignored) {
            // continue
        }

        // Bottom-right
        try {
            Result r = delegate.decode(
                    image.crop(halfWidth, halfHeight, halfWidth, halfHeight), hints);
            shiftPoints(r.getResultPoints(), halfWidth, halfHeight);
            return r;
        } catch (NotFoundException ignored) {
            // continue
        }

        // Center (overlap region)
        int quarterWidth = halfWidth / 2;
        // For 640x480 this gives quarter offsets of 160 and 120, so the centre crop spans x
        // 160..480 and y 120..360.
        int quarterHeight = halfHeight / 2;
        BinaryBitmap center = image.crop(
                quarterWidth, quarterHeight,
                halfWidth, halfHeight);
        // This call has no catch, so its NotFoundException is the method's own not-found signal
        // once all five crops have failed.
        Result r = delegate.decode(center, hints);
        shiftPoints(r.getResultPoints(), quarterWidth, quarterHeight);
        return r;
    }

    @Override
    public Result decode(BinaryBitmap image)
            throws NotFoundException, ChecksumException, FormatException {
        // Null hints are handed unchanged to the delegate for every crop.
        return decode(image, null);
    }
}
