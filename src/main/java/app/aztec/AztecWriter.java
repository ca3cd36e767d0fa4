/*
 * Turns a string into an Aztec symbol bitmap at least as large as the requested size. The
 * five-argument encode reads optional hints for character set (ISO-8859-1 by default),
 * error-correction percentage (33) and layer count (0). encodeBytes rejects formats other than
 * AZTEC, converts the text to bytes and runs the library Encoder. renderMatrix then scales the
 * symbol by a whole number and centres it.
 */
package app.aztec;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.aztec.encoder.AztecCode;
import com.google.zxing.aztec.encoder.Encoder;
import com.google.zxing.common.BitMatrix;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Writes Aztec 2D barcodes.
 */
public final class AztecWriter implements Writer {
	private static BitMatrix encodeBytes(String content,
			BarcodeFormat format,
			int width,
			int height,
			Charset encoding,
			int errorCorrectionLevel,
			int layersLevel) {
		if (format != BarcodeFormat.AZTEC) {
			throw new IllegalArgumentException("Can only encode AZTEC, but got "
					+ format);
		}

		AztecCode aztec = Encoder.encode(
				content.getBytes(encoding),
				errorCorrectionLevel,
				layersLevel);

		return renderMatrix(aztec, width, height);
	}

	private static BitMatrix renderMatrix(AztecCode aztec, int width, int height) {
		BitMatrix matrix = aztec.getMatrix();
		if (matrix == null) {
			throw new IllegalStateException();
		}

		int matrixWidth = matrix.getWidth();
		int matrixHeight = matrix.getHeight();
		// Requested sizes smaller than the symbol are raised to the symbol's size, so each ratio
		// below is at least one and no module is ever dropped.
		int outputWidth = Math.max(width, matrixWidth);
		int outputHeight = Math.max(height, matrixHeight);

		// One scale for both axes keeps modules square, and the leftover space is split evenly as
		// padding. Example: a 15 by 15 symbol in 100 by 80 gives scale min(6, 5) = 5, left padding
		// (100 - 75) / 2 = 12 and top padding (80 - 75) / 2 = 2.
		int scale = Math.min(outputWidth / matrixWidth,
				outputHeight / matrixHeight);
		int leftPadding = (outputWidth - (matrixWidth * scale)) / 2;
		int topPadding = (outputHeight - (matrixHeight * scale)) / 2;

		BitMatrix output = new BitMatrix(outputWidth, outputHeight);

		for (int inputY = 0, outputY = topPadding; inputY < matrixHeight; inputY++, outputY += scale) {
			// Write the contents of this row of the barcode
			for (int inputX = 0, outputX = leftPadding; inputX < matrixWidth; inputX++, outputX += scale) {
				if (matrix.get(inputX, inputY)) {
					output.setRegion(outputX, outputY, scale, scale);
				}
			}
		}
		return output;
	}

	@Override
	public BitMatrix encode(String contents,
			BarcodeFormat format,
			int width,
			int height) {
		return encode(contents, format, width, height, null);
	}

	@Override
	public BitMatrix encode(String contents,
			BarcodeFormat format,
			int width,
			int height,
			Map<EncodeHintType, ?> hints) {
		// Default error correction percentage
		int errorCorrection = 33;
		int layers = 0;
		Charset charset = StandardCharsets.ISO_8859_1;
		if (hints != null) {
			if (hints.containsKey(EncodeHintType.CHARACTER_SET)) {
				// An unknown charset name makes Charset.forName throw, and non-numeric
				// error-correction or layer hints make parseInt throw.
				charset = Charset.forName(hints.get(EncodeHintType.CHARACTER_SET).toString());
			}
			if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
				errorCorrection = Integer.parseInt(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
			}
			if (hints.containsKey(EncodeHintType.AZTEC_LAYERS)) {
				layers = Integer.parseInt(hints.get(EncodeHintType.AZTEC_LAYERS).toString());
			}
		}
		return encodeBytes(contents, format, width, height, charset, errorCorrection, layers);
	}

}
