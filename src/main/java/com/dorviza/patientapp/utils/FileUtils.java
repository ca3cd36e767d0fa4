/*
 * Manages an HComplete directory inside the app's internal files directory. Several getters
 * resolve it or a path beneath it and create any missing directories with mkdirs before returning,
 * while deleteRecursively clears a tree. Each create path logs an outcome through Logger.
 */
package com.dorviza.patientapp.utils;

import android.content.Context;

import app.util3.Logger;

import java.io.File;

public class FileUtils {

    public static void createHCompleteDir(Context context) {
        File directory = new File(getFilesRoot(context), "HComplete");
        // The else branch is reached both when the directory already existed and when mkdirs
        // returned false, so the same message is logged in either case.
        if (!directory.exists() && directory.mkdirs()) {
            Logger.log("File created successfully.");
        } else {
            Logger.log("File already exists.");
        }
    }

    /**
     * directoryPath may contain several segments, such as "reports/2", and mkdirs creates every
     * missing parent. getSubDirectory behaves identically.
     */
    public static File ensureSubDirectory(Context context, final String directoryPath) {
        File directory = new File(getFilesRoot(context), "HComplete/" + directoryPath);
        if (!directory.exists() && directory.mkdirs()) {
            Logger.log("File created successfully.");
        } else {
            Logger.log("File already exists.");
        }
        return directory;
    }

    public static File getSubDirectory(Context context, final String directoryPath) {
        File directory = new File(getFilesRoot(context), "HComplete/" + directoryPath);
        if (!directory.exists() && directory.mkdirs()) {
            Logger.log("File created successfully.");
        } else {
            Logger.log("File already exists.");
        }
        return directory;
    }

    /**
     * Returns the text after the last slash, e.g. "a/b/photo.jpg" gives "photo.jpg". With no
     * slash, lastIndexOf gives -1, so the whole string is returned; a trailing slash gives an
     * empty string.
     */
    public static String getFileNameFromUrl(String imageKey) {
        return imageKey.substring(imageKey.lastIndexOf('/') + 1, imageKey.length());
    }

    /**
     * A null context yields a null parent, and new File(null, child) then resolves HComplete
     * relative to the process working directory.
     */
    private static File getFilesRoot(Context context) {
        File appdirectory = null;
        if (context != null) {
            appdirectory = context.getFilesDir();
        }
        return appdirectory;
    }

    /**
     * Checks existence only and never creates the directory, unlike getSubDirectory.
     */
    public static Boolean hasSubDirectory(Context context, final String directoryPath) {
        File directory = new File(getFilesRoot(context), "HComplete/" + directoryPath);
        return directory.exists();
    }

    public static File getHCompleteDir(Context context) {
        File directory = new File(getFilesRoot(context), "HComplete");
        if (!directory.exists() && directory.mkdirs()) {
            Logger.log("File created successfully.");
        } else {
            Logger.log("File already exists.");
        }
        return directory;
    }

    /**
     * Deletes everything inside directory depth-first, emptying each child directory before
     * deleting it, but leaves directory itself in place. A plain file, or a null listFiles result,
     * does nothing.
     */
    public static void deleteRecursively(final File directory) {
        if (directory.isDirectory()) {
            File[] innerFiles = directory.listFiles();
            if (innerFiles != null) {
                for (File child : innerFiles) {
                    if (child.isDirectory()) {
                        deleteRecursively(child);
                    }
                    if (child.delete()) {
                        Logger.log("File deleted successfully.");
                    } else {
                        Logger.log("File deletion failed.");
                    }
                }
            }
        }
    }

    public static boolean fileExists(final String profilePicPath) {
        File picFile = new File(profilePicPath);
        return picFile.exists();
    }
}
