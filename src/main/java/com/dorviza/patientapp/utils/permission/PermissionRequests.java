/*
 * Fixes the permission name and request code for each feature and hands them to
 * PermissionManager.requestPermission with empty rationale text, so a denial is reported to the
 * callback as false without any dialog. The notification and media requests choose their
 * permission by API level.
 */
package com.dorviza.patientapp.utils.permission;

import android.Manifest;
import android.app.Activity;
import android.os.Build;

public class PermissionRequests {
    /**
     * Passed to the system with each request and matched again in PermissionManager when the
     * result is handed back.
     */
    private final static int CAMERA_REQUEST_CODE = 200;
    private final static int PHONE_REQUEST_CODE = 201;
    private final static int NOTIFICATION_REQUEST_CODE = 202;

    public static void requestCallPhone(Activity activity, PermissionManager.ResultCallback callback) {
        String permission = Manifest.permission.CALL_PHONE;
        PermissionManager.requestPermission(activity, permission, PHONE_REQUEST_CODE, "", "", callback);
    }

    public static void requestCamera(Activity activity, PermissionManager.ResultCallback callback) {
        String permission = Manifest.permission.CAMERA;
        PermissionManager.requestPermission(activity, permission, CAMERA_REQUEST_CODE, "", "", callback);
    }

    public static void requestNotifications(Activity activity, PermissionManager.ResultCallback callback) {
        // Below API 33 nothing is requested and the callback is not invoked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // 33
            // Given as a string literal; the platform defines this name as
            // Manifest.permission.POST_NOTIFICATIONS from API 33.
            String permission = "android.permission.POST_NOTIFICATIONS";
            PermissionManager.requestPermission(activity, permission, NOTIFICATION_REQUEST_CODE, "", "", callback);
        }
    }

    public static void requestMediaImages(Activity activity, PermissionManager.ResultCallback callback) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            String permission = "android.permission.READ_MEDIA_IMAGES";
            // Shares request code 201 with requestCallPhone; handleRequestResult still tells the
            // two apart by permission name.
            PermissionManager.requestPermission(activity, permission, PHONE_REQUEST_CODE, "","", callback);
        } else {
            // Before API 33 the broader storage read permission covers images.
            PermissionManager.requestPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE, PHONE_REQUEST_CODE, "", "", callback);
        }
    }
}
