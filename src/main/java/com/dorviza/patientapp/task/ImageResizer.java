package com.dorviza.patientapp.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;

import com.dorviza.patientapp.ui.common.LoadingDialogHelper;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.util3.Logger;

/**
 * Resizes and saves an image on a background thread.
 *
 * <p>Decodes a bitmap from a file path, scales it down to fit within
 * {@link #MAX_WIDTH} × {@link #MAX_HEIGHT} while preserving aspect ratio,
 * rotates it if necessary based on EXIF orientation, then saves it back
 * to the same file. The {@link OnFinishedListener} is notified on the
 * main thread when done.
 */
public class ImageResizer {

    /** Callback interface notified on the UI thread when processing is complete. */
    public interface OnFinishedListener {
        /**
         * Called on the main thread after the image has been resized and saved to disk.
         */
        void onFinished();
    }

    /**
     * Limits in pixels. Their ratio is 1080 / 1920 = 0.5625, which is used below to decide which
     * side to pin.
     */
    private static final float MAX_WIDTH = 1080;
    private static final float MAX_HEIGHT = 1920;

    private final Context context;
    private final OnFinishedListener listener;

    public ImageResizer(Context context, OnFinishedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Starts processing the image at the given file path on a background thread.
     * The {@link #listener} will be notified on the main thread when processing
     * completes.
     *
     * <p>This method shows a loading indicator before starting work.</p>
     *
     * @param imagePath the absolute path to the image file to process
     */
    public void execute(String imagePath) {
        LoadingDialogHelper.show(context, "");
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(() -> processImage(imagePath, handler));
        executor.shutdown();
    }

    /**
     * Processes and saves the image at the given file path, then posts the
     * completion notification to the main thread.
     *
     * <p>Does nothing if {@code filePath} is {@code null}.</p>
     *
     * @param filePath the absolute path to the image file to process
     */
    private void processImage(String filePath, Handler handler) {
        if (filePath == null) {
            return;
        }
        resizeAndSave(filePath);
        handler.post(this::notifyFinished);
    }

    private void notifyFinished() {
        LoadingDialogHelper.dismiss();
        listener.onFinished();
    }

    private void resizeAndSave(String imagePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only outWidth and outHeight are filled. No pixels are
        // decoded.
        Bitmap bmp = BitmapFactory.decodeFile(imagePath, options);

        int actualHeight = options.outHeight;
        int actualWidth = options.outWidth;
        float imgRatio = (float) actualWidth / (float) actualHeight;

        int newHeight;
        int newWidth;

        if (actualHeight > MAX_HEIGHT || actualWidth > MAX_WIDTH) {

            // Taller than 9:16, so the height is pinned. Example: 3000x8000 (ratio 0.375) gives
            // height 1920 and width 1920/8000*3000 = 720.
            if (imgRatio < 0.5625) {
                newHeight = (int) MAX_HEIGHT;
                newWidth = (int) ((MAX_HEIGHT / actualHeight) * actualWidth);
            } else if (imgRatio > 0.5625) {
                newWidth = (int) MAX_WIDTH;
                newHeight = (int) ((MAX_WIDTH / actualWidth) * actualHeight);
            } else {
                newWidth = (int) MAX_WIDTH;
                newHeight = (int) MAX_HEIGHT;
            }
        } else {
            // Images inside the limits keep their size and are never upscaled.
            newHeight = actualHeight;
            newWidth = actualWidth;
        }

        // This must run before the second decode, because it reads the full-size bounds that the
        // decode then replaces with the sampled size.
        options.inSampleSize = calculateInSampleSize(options, newWidth, newHeight);
        options.inJustDecodeBounds = false;
        options.inDither = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inTempStorage = new byte[16 * 1024];

        try {
            bmp = BitmapFactory.decodeFile(imagePath, options);
        } catch (OutOfMemoryError exception) {
            Logger.log(exception.getMessage());
        }

        Bitmap scaledBitmap = null;

        try {
            // RGB_565 drops alpha and uses 2 bytes per pixel. This canvas has the final output
            // size.
            scaledBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.RGB_565);
        } catch (Exception e) {
            Logger.log(e.getMessage());
        }


        // options now holds the sampled size. Example: 4000x3000 sampled by 4 is 1000x750, so both
        // ratios are 1080/1000 = 810/750 = 1.08.
        float ratioX = newWidth / (float) options.outWidth;
        float ratioY = newHeight / (float) options.outHeight;
        float middleX = newWidth / 2.0f;
        float middleY = newHeight / 2.0f;

        Matrix scaleMatrix = new Matrix();
        // Scaling is done about the canvas centre, and the bitmap is drawn centred on that same
        // point, so it fills the canvas exactly.
        scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);

        if (scaledBitmap != null && bmp != null) {
            Canvas canvas = new Canvas(scaledBitmap);
            canvas.setMatrix(scaleMatrix);
            canvas.drawBitmap(bmp, middleX - bmp.getWidth() / 2.0f, middleY - bmp.getHeight() / 2.0f, new Paint(Paint.FILTER_BITMAP_FLAG));
            bmp.recycle();

            try {
                ExifInterface exif = new ExifInterface(imagePath);
                // EXIF orientations 6, 3 and 8 mean rotate 90, 180 and 270. Any other value,
                // including the default 0 and mirrored forms, leaves the identity matrix.
                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
                Matrix matrix = new Matrix();
                if (orientation == 6) {
                    matrix.postRotate(90);
                } else if (orientation == 3) {
                    matrix.postRotate(180);
                } else if (orientation == 8) {
                    matrix.postRotate(270);
                }
                // Rotation happens after scaling, so a 90 degree turn swaps the saved dimensions:
                // 1080x810 becomes 810x1080.
                scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true);
            } catch (IOException e) {
                Logger.log(e.getMessage());
            }

            try {
                FileOutputStream out = new FileOutputStream(imagePath);
                // Overwrites the source file as JPEG at quality 100, with the rotation baked into
                // the pixels.
                scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } catch (FileNotFoundException e) {
                Logger.log(e.getMessage());
            }
        }
    }

    /**
     * Picks the sample size from the smaller rounded side ratio, then raises it until the decoded
     * pixel count is at most twice the target area.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = Math.min(heightRatio, widthRatio);
        }
        final float totalPixels = width * height;
        final float totalReqPixelsCap = reqWidth * reqHeight * 2;

        // Example: 4000x3000 to 1080x810 rounds both ratios to 4. 12,000,000 / 16 = 750,000, which
        // is under the cap of 1,749,600, so 4 is kept.
        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
            inSampleSize++;
        }
        return inSampleSize;
    }
}
