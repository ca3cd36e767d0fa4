package com.dorviza.patientapp.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Files the app keeps: assets, downloaded HTML pages (in the files folder) and rebate images (under
 * HComplete, see FileUtils).
 */
public class FileUtils2 {

    private static final String PREVIEW_FILE = "preview.jpg";
    private static final String IMAGE_FILE = "image.jpg";

    /** The asset's text, or null when it can't be read. */
    public static String readAssetText(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    public static String readAssetFile(Context context, String fileName) {
        return readAssetText(context, fileName);
    }

    /** Copies every file of the asset folder into the files folder, under the same name. */
    public static void copyAssetFolder(Context context, String folder) throws IOException {
        AssetManager assets = context.getAssets();
        File target = new File(context.getFilesDir(), folder);
        target.mkdirs();
        for (String name : assets.list(folder)) {
            try (InputStream in = assets.open(folder + "/" + name)) {
                Files.copy(in, new File(target, name).toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** Keeps a downloaded page in the files folder, where getHtmlFileUrl finds it. */
    public static void saveHtmlFile(Context context, String fileName, String html) {
        try (OutputStream out = new FileOutputStream(new File(context.getFilesDir(), fileName))) {
            out.write(html.getBytes(StandardCharsets.UTF_8));
        } catch (IOException ignored) {
            // The page then comes from the assets.
        }
    }

    /** The downloaded copy of the page when there is one, else the page in the assets. */
    public static String getHtmlFileUrl(Context context, String fileName, String assetName) {
        File file = new File(context.getFilesDir(), fileName);
        return file.exists() ? Uri.fromFile(file).toString() : "file:///android_asset/" + assetName;
    }

    public static String getHtmlFilePath(Context context, String fileName, String assetName) {
        return getHtmlFileUrl(context, fileName, assetName);
    }

    public static String resolveUrl(Context context, String fileName, String assetName) {
        return getHtmlFileUrl(context, fileName, assetName);
    }

    /** The image picked for a rebate step, kept in the step's folder (Complete_Rebate/buy or /pay). */
    public static File getFirstImageFile(String directory, Context context) {
        return new File(subDirectory(context, directory), IMAGE_FILE);
    }

    /** The picked image before it is kept, in the same folder as getFirstImageFile. */
    public static File getPreviewFile(String directory, Context context) {
        return new File(subDirectory(context, directory), PREVIEW_FILE);
    }

    /** A file of a submitted claim's attachment of the given type. */
    public static File getRebateFile(String claimNumber, String fileType, String fileName, Context context) {
        return new File(subDirectory(context, claimNumber + "/" + fileType), fileName);
    }

    public static File getRebatePreviewFile(String claimNumber, String fileType, Context context) {
        return getRebateFile(claimNumber, fileType, PREVIEW_FILE, context);
    }

    /** Deletes the images of the rebate in progress, off the calling thread. */
    public static void clearRebateCacheAsync(Context context) {
        File directory = subDirectory(context, "Complete_Rebate");
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> deleteRecursively(directory));
        executor.shutdown();
    }

    public static void copyUriToFile(Context context, Uri uri, String path) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            Files.copy(in, new File(path).toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException ignored) {
            // No file is written.
        }
    }

    public static void copyFile(File source, File target) {
        try {
            Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException ignored) {
            // The target keeps what it had.
        }
    }

    /** The file's bytes, or none when it can't be read. */
    public static byte[] readFileBytes(File file) {
        try {
            return Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            return new byte[0];
        }
    }

    public static String getFileExtension(File file) {
        return getExtensionFromName(file.getName());
    }

    /** The extension with its dot (".pdf"), or "" when the name has none. */
    public static String getExtensionFromName(String fileName) {
        int dot = fileName.lastIndexOf('.');
        return dot < 0 ? "" : fileName.substring(dot);
    }

    /** HComplete/path in the files folder (as FileUtils.getSubDirectory), made when missing. */
    private static File subDirectory(Context context, String path) {
        File directory = new File(context.getFilesDir(), "HComplete/" + path);
        directory.mkdirs();
        return directory;
    }

    private static void deleteRecursively(File directory) {
        File[] children = directory.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
                child.delete();
            }
        }
    }
}
