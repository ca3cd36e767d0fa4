package app.barcode.detector;

import com.google.zxing.ResultPoint;
import com.google.zxing.c_2;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.e_2;
import com.google.zxing.m_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Searches a bit matrix for start and stop guard patterns and reports the corner points of each
 * candidate barcode.
 */
public final class FinderDetector {

  /**
   * A pattern matches when the mean deviation per pixel is below MAX_AVG_VARIANCE and no element
   * is off by more than MAX_INDIVIDUAL_VARIANCE unit widths. Example: 34 pixels over the 17-unit
   * start pattern gives 2 pixels per unit, so each element may be off by at most 1.6 pixels.
   */
  private static final float MAX_AVG_VARIANCE = 0.42f;
  private static final float MAX_INDIVIDUAL_VARIANCE = 0.8f;

  // at most this many set pixels are stepped back over before a row is scanned
  private static final int MIN_SKIP = 3;
  /**
   * MAX_SKIP bounds the consecutive unmatched rows tolerated below a pattern. SKIP_STEP is the row
   * stride of the coarse search and also the gap left below earlier finds.
   */
  private static final int MAX_SKIP = 25;
  private static final int SKIP_STEP = 5;

  // largest shift in pixels between the pattern positions of two neighbouring rows
  private static final int MAX_DRIFT = 5;
  /**
   * A candidate spanning fewer than this many rows from top to bottom is discarded.
   */
  private static final int MIN_PATTERN_WIDTH = 10;

  private FinderDetector() {
  }

  /**
   * These map the four side corners (top start, top end, bottom start, bottom end) into the
   * eight-point result: the start pattern fills 0, 4, 1, 5 and the stop pattern fills 6, 2, 7, 3.
   */
  private static final int[] LEFT_INDEXES = {0, 4, 1, 5};
  private static final int[] RIGHT_INDEXES = {6, 2, 7, 3};

  /**
   * Relative element widths in scan order. The start pattern sums to 17 units, the stop pattern to
   * 18.
   */
  private static final int[] START_PATTERN = {8, 1, 1, 1, 1, 1, 1, 3};
  private static final int[] STOP_PATTERN = {7, 1, 1, 3, 1, 1, 1, 2, 1};

  private static void assignPoints(ResultPoint[] points, ResultPoint[] corners,
      int[] indexes) {
    for (int i = 0; i < indexes.length; i++) {
      points[indexes[i]] = corners[i];
    }
  }

  /**
   * <p>
   * Finds the corner points of barcode candidates in an image.
   * </p>
   *
   * @return a {@link DetectorResult} holding the searched matrix and the corner points found
   * @throws m_2 if the matrix of the image cannot be obtained
   */
  public static DetectorResult detect(c_2 image,
      Map<e_2, ?> hints,
      boolean multiple) throws m_2 {

    // Fetch the 1 bit matrix once up front.
    BitMatrix bitMatrix = image.getBlackMatrix();

    // Try to find a barcode from the 1 bit image
    List<ResultPoint[]> barcodeCoordinates = findCandidates(multiple, bitMatrix);
    // An empty list is returned, not an exception, when the retry also finds nothing. The result
    // then carries the transformed matrix, so the points always refer to the matrix returned with
    // them.
    if (barcodeCoordinates.isEmpty()) {
      // Nothing found: retry on a transformed copy of the matrix
      bitMatrix = bitMatrix.clone();
      bitMatrix.rotate180();
      barcodeCoordinates = findCandidates(multiple, bitMatrix);
    }

    return new DetectorResult(bitMatrix, barcodeCoordinates);
  }

  /**
   * Without multiple, the search returns after the first candidate. With it, the search goes on
   * from each find. After a miss it restarts at column 0, SKIP_STEP rows below the lowest bottom
   * corner seen, and it stops at the first miss that follows no find.
   */
  private static List<ResultPoint[]> findCandidates(boolean multiple, BitMatrix image) {
    List<ResultPoint[]> barcodeCoordinates = new ArrayList<>();
    int row = 0;
    int column = 0;
    boolean foundBarcodeInRow = false;
    while (row < image.getHeight()) {
      ResultPoint[] vertices = findCornerPoints(image, column, row);
      // Side corners are set or cleared four at a time, so null at 0 and 3 means neither a start
      // nor a stop pattern was found.
      if (vertices[0] == null && vertices[3] == null) {
        if (!foundBarcodeInRow) {
          // we didn't find any barcode so that's the end of searching
          break;
        }
        // we didn't find a barcode starting at the given column and row. Try again from the first column
        // and slightly below the lowest barcode we found so far.
        foundBarcodeInRow = false;
        column = 0;
        for (ResultPoint[] barcodeCoordinate : barcodeCoordinates) {
          if (barcodeCoordinate[1] != null) {
            // Indexes 1 and 3 hold the bottom corners of the start and stop patterns.
            row = (int) Math.max(row, barcodeCoordinate[1].getY());
          }
          if (barcodeCoordinate[3] != null) {
            row = Math.max(row, (int) barcodeCoordinate[3].getY());
          }
        }
        row += SKIP_STEP;
        continue;
      }
      foundBarcodeInRow = true;
      barcodeCoordinates.add(vertices);
      if (!multiple) {
        break;
      }
      // continue the search from the end of the stop pattern just found, or from the end of the
      // start pattern if there was no stop pattern.
      if (vertices[2] != null) {
        column = (int) vertices[2].getX();
        row = (int) vertices[2].getY();
      } else {
        column = (int) vertices[4].getX();
        row = (int) vertices[4].getY();
      }
    }
    return barcodeCoordinates;
  }

  /**
   * Returns {start column, end column} of the first run in row y, between x and maxX, that matches
   * pattern, or null. counters is scratch space of pattern length and is reset here.
   */
  private static int[] scanPattern(BitMatrix matrix,
      int x,
      int y,
      int maxX,
      boolean leftToRight,
      int[] pattern,
      int[] counters) {
    Arrays.fill(counters, 0, counters.length, 0);
    int patternLength = pattern.length;
    // Stepping back up to MIN_SKIP set pixels, never past column 0, catches a pattern that begins
    // slightly left of x.
    for (int m = 0; m < MIN_SKIP && matrix.get(x, y) && x > 0; m++, x--) {
      // step back over set pixels
    }

    boolean isWhite = leftToRight;
    int counterPosition = 0;
    int patternStart = x;
    for (int column = x; column < maxX; column++) {
      if (matrix.get(column, y) != isWhite) {
        counters[counterPosition]++;
        continue;
      }
      // When a full window fails, drop its first two elements and slide. patternStart moves past
      // their widths so it stays on the window's first pixel.
      if (counterPosition == patternLength - 1) {
        if (patternVariance(counters, pattern, MAX_INDIVIDUAL_VARIANCE) < MAX_AVG_VARIANCE) {
          return new int[]{patternStart, column};
        }

        patternStart += counters[0] + counters[1];
        System.arraycopy(counters, 2, counters, 0, patternLength - 2);
        counters[patternLength - 2] = 0;
        counters[patternLength - 1] = 0;
        counterPosition--;
      } else {
        counterPosition++;
      }
      counters[counterPosition] = 1;
      isWhite = true ^ isWhite;
    }

    // A pattern running up to maxX is accepted only if its last element is being counted and the
    // window matches. Its end is then reported as maxX - 1.
    if ((counterPosition != patternLength - 1)
        || (patternVariance(counters, pattern, MAX_INDIVIDUAL_VARIANCE) >= MAX_AVG_VARIANCE)) {
      return null;
    }

    return new int[]{patternStart, maxX - 1};
  }

  /**
   * Returns the top-start, top-end, bottom-start and bottom-end corners of a pattern found between
   * startRow and endRow, or four nulls.
   */
  private static ResultPoint[] findSideCorners(BitMatrix matrix,
      int startRow,
      int endRow,
      int x,
      int startColumn,
      int[] pattern) {
    ResultPoint[] result = new ResultPoint[4];
    boolean found = false;
    int[] outcome;
    int row = startRow;
    int[] counters = new int[pattern.length];
    // Coarse search every SKIP_STEP rows, then climb back row by row to the first row that still
    // holds the pattern.
    for (; row < endRow; row += SKIP_STEP) {
      outcome = scanPattern(matrix, startColumn, row, x, false, pattern, counters);
      if (outcome == null) {
        continue;
      }
      // move up while the pattern is still found in the row above
      while (row > 0) {
        int[] skippedRowCounters = scanPattern(matrix, startColumn, row - 1, x, false, pattern, counters);
        if (skippedRowCounters == null) {
          break;
        }
        outcome = skippedRowCounters;
        row--;
      }

      result[0] = new ResultPoint(outcome[0], row);
      result[1] = new ResultPoint(outcome[1], row);
      found = true;
      break;
    }
    int topRow = row;
    row++;
    if (found) {
      int[] counters2 = {(int) result[0].getX(), (int) result[1].getX()};
      int skippedColumnCount = 0;
      // Follow the pattern downward, accepting a row only if both of its ends moved less than
      // MAX_DRIFT pixels, at most 4, from the last accepted row.
      for (; row < endRow; row++) {
        outcome = scanPattern(matrix, counters2[0], row, x, false, pattern, counters);
        if (outcome != null && Math.abs(counters2[0] - outcome[0]) < MAX_DRIFT
            && Math.abs(counters2[1] - outcome[1]) < MAX_DRIFT) {
          counters2 = outcome;
          skippedColumnCount = 0;
        } else {
          if (skippedColumnCount > MAX_SKIP) {
            break;
          }
          skippedColumnCount++;
        }
      }
      // Undo the trailing misses so that row becomes the last accepted row. Example: a row is
      // accepted at 100 and rows 101 to 126 miss; the break at 127 leaves a count of 26, and 127 -
      // 27 = 100.
      row -= skippedColumnCount + 1;
      result[2] = new ResultPoint(counters2[0], row);
      result[3] = new ResultPoint(counters2[1], row);
    }
    // A height below MIN_PATTERN_WIDTH rows, measured from the top to the last accepted row,
    // clears all four corners.
    if (row - topRow < MIN_PATTERN_WIDTH) {
      Arrays.fill(result, null);
    }
    return result;
  }

  /**
   * When a start pattern was found, the stop search begins at its top end, so the stop pattern
   * lies right of it and no higher.
   */
  private static ResultPoint[] findCornerPoints(BitMatrix matrix, int x, int y) {
    int maxWidth = matrix.getWidth();
    int maxHeight = matrix.getHeight();
    ResultPoint[] result = new ResultPoint[8];

    ResultPoint[] startRightCorners = findSideCorners(matrix, y, maxHeight, maxWidth, x, START_PATTERN);
    assignPoints(result, startRightCorners, LEFT_INDEXES);
    if (result[4] != null) {
      x = (int) result[4].getX();
      y = (int) result[4].getY();
    }
    ResultPoint[] stopRightCorners = findSideCorners(matrix, y, maxHeight, maxWidth, x, STOP_PATTERN);
    assignPoints(result, stopRightCorners, RIGHT_INDEXES);
    return result;
  }

  /**
   * Returns the summed absolute deviation per pixel, or infinity when any element exceeds its
   * limit or there is less than one pixel per unit. Example: 17 units over 34 pixels with
   * deviations summing to 6 gives 6/34, about 0.18.
   */
  private static float patternVariance(int[] counters,
      int[] pattern,
      float maxIndividualVariance) {
    int count = counters.length;
    int patternLength = 0;
    int total = 0;
    for (int i = 0; i < count; i++) {
      total += counters[i];
      patternLength += pattern[i];
    }
    if (total < patternLength) {
      // If we don't even have one pixel per unit of bar width, assume this
      // is too small
      // to reliably match, so fail:
      return Float.POSITIVE_INFINITY;
    }

    float unitBarWidth = total / (float) patternLength;
    float variance = 0;
    maxIndividualVariance *= unitBarWidth;
    for (int x = 0; x < count; x++) {
      float counter = counters[x];
      float scaledPattern = pattern[x] * unitBarWidth;
      float individualVariance = counter > scaledPattern ? counter - scaledPattern : scaledPattern - counter;
      if (individualVariance > maxIndividualVariance) {
        return Float.POSITIVE_INFINITY;
      }
      variance += individualVariance;
    }
    return variance / total;
  }
}
