/*
 * Finds several barcodes by decoding the whole image with the delegate, then cropping the strips
 * to the left of, above, right of and below each found code and decoding those in turn, down to a
 * depth limit. All recursion levels add to one shared result list. A result whose text equals an
 * earlier one is not added again, but its surroundings are still searched. Each call carries its
 * crop's origin as offsets, so the points stored in the list are in full-image coordinates.
 */
package barcode.scan;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Decodes multiple barcodes by recursively subdividing the image.
 */
public final class RecursiveMultipleBarcodeReader implements MultipleBarcodeReader {

    /**
     * A strip is searched only when it is more than this many pixels wide or tall.
     */
    private static final int MIN_DIMENSION = 100;
    /**
     * Depths 0 through 4 are decoded, so at most five nested levels.
     */
    private static final int MAX_DEPTH = 4;

    private final Reader delegate;

    public RecursiveMultipleBarcodeReader(Reader delegate) {
        this.delegate = delegate;
    }

    @Override
    public Result[] decodeMultiple(BinaryBitmap image) throws NotFoundException {
        return decodeMultiple(image, null);
    }

    @Override
    public Result[] decodeMultiple(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws NotFoundException {
        List<Result> results = new ArrayList<>();
        scanRegion(image, hints, results, 0, 0, 0);
        if (results.isEmpty()) {
            // An empty list after the whole recursion is reported as not found, never as an empty
            // array.
            throw NotFoundException.getNotFoundInstance();
        }
        return results.toArray(new Result[results.size()]);
    }

    private void scanRegion(BinaryBitmap image, Map<DecodeHintType, ?> hints,
                            List<Result> results, int xOffset, int yOffset, int depth) {
        // Each level passes depth + 1, so this check is what ends the recursion.
        if (depth > MAX_DEPTH) {
            return;
        }

        Result result;
        try {
            // Any ReaderException, including checksum and format errors, ends only this branch;
            // the strips already queued by parent calls are still tried.
            result = delegate.decode(image, hints);
        } catch (ReaderException e) {
            return;
        }

        // Check for duplicates
        boolean duplicate = false;
        for (Result existing : results) {
            // Duplicates are matched by exact text only, so two distinct codes that hold the same
            // text keep only the first one found.
            if (existing.getText().equals(result.getText())) {
                duplicate = true;
                break;
            }
        }

        if (!duplicate) {
            // Adjust result points for sub-image offset
            results.add(offsetResult(result, xOffset, yOffset));
        }

        // Compute bounding box of found barcode
        ResultPoint[] points = result.getResultPoints();
        if (points == null || points.length == 0) {
            return;
        }

        int width = image.getWidth();
        int height = image.getHeight();
        // Starting min at the image size and max at 0 lets any non-null point tighten the box. For
        // example, points at x 150 and 300 in a 640-wide crop search a left strip 150 wide and a
        // right strip from x 300, 340 wide.
        float minX = width;
        float minY = height;
        float maxX = 0;
        float maxY = 0;
        for (ResultPoint point : points) {
            if (point != null) {
                float x = point.getX();
                float y = point.getY();
                if (x < minX) minX = x;
                if (y < minY) minY = y;
                if (x > maxX) maxX = x;
                if (y > maxY) maxY = y;
            }
        }

        // Recurse into the regions left of, above, right of and below the found barcode
        if (minX > MIN_DIMENSION) {
            // Left and top strips begin at the crop origin, so the offsets pass through unchanged.
            scanRegion(image.crop(0, 0, (int) minX, height),
                    hints, results, xOffset, yOffset, depth + 1);
        }
        if (minY > MIN_DIMENSION) {
            scanRegion(image.crop(0, 0, width, (int) minY),
                    hints, results, xOffset, yOffset, depth + 1);
        }
        if (maxX < width - MIN_DIMENSION) {
            // The right strip starts at maxX, so maxX is added to the x offset to keep later
            // points in full-image coordinates.
            scanRegion(image.crop((int) maxX, 0, width - (int) maxX, height),
                    hints, results, xOffset + (int) maxX, yOffset, depth + 1);
        }
        if (maxY < height - MIN_DIMENSION) {
            scanRegion(image.crop(0, (int) maxY, width, height - (int) maxY),
                    hints, results, xOffset, yOffset + (int) maxY, depth + 1);
        }
    }

    /**
     * Builds a new Result rather than changing the delegate's result, so the bounding-box code
     * above still reads the crop-local points; metadata is copied across.
     */
    private static Result offsetResult(Result result, int xOffset, int yOffset) {
        ResultPoint[] oldPoints = result.getResultPoints();
        if (oldPoints == null) {
            return result;
        }
        ResultPoint[] newPoints = new ResultPoint[oldPoints.length];
        for (int i = 0; i < oldPoints.length; i++) {
            ResultPoint p = oldPoints[i];
            if (p != null) {
                newPoints[i] = new ResultPoint(p.getX() + xOffset, p.getY() + yOffset);
            }
        }
        Result r = new Result(result.getText(), result.getRawBytes(),
                result.getNumBits(), newPoints, result.getBarcodeFormat(), result.getTimestamp());
        r.putAllMetadata(result.getResultMetadata());
        return r;
    }
}
