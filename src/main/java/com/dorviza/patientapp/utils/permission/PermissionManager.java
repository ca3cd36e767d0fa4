/*
 * Asks for one Android runtime permission per request and reports the outcome through a
 * ResultCallback. requestPermission either posts an immediate grant or adds a PendingRequest to
 * the shared static pendingRequests list and asks the system. The activity then hands the system
 * result to handleRequestResult, which finds the matching entry and either reports the result or
 * shows a rationale dialog. An entry is removed once its callback has fired. deliverResult ends a
 * pending request early by checking the permission directly.
 */
package com.dorviza.patientapp.utils.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dorviza.patientapp.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PermissionManager {
    /**
     * Shared by every activity and every call; an entry stays until its callback has been invoked
     * once, and it holds its Activity for that whole time.
     */
    private static final List<PendingRequest> pendingRequests = new ArrayList<>();

    /**
     * Asking again with the same activity, permission and request code adds a second entry; each
     * result resolves only the earliest matching one.
     */
    public static void requestPermission(Activity activity, String permission, int requestCode, CharSequence title, CharSequence message, final ResultCallback callback) {
        if (hasPermission(activity, permission)) {
            // #1: if permission is already granted, report it on the next UI pass
            activity.getWindow().getDecorView().post(() -> PermissionManager.notifyGranted(callback));
        } else {
            // #2: if we do not have the permission yet, ask to user
            PendingRequest pendingRequest = new PendingRequest(activity, permission, requestCode, title, message, callback);
            PermissionManager.enqueueRequest(pendingRequest);
        }
    }

    public static boolean hasPermission(Activity activity, String permission) {
        // True only for PERMISSION_GRANTED; any other state gives false.
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Results are matched on the same activity (or the destroyed instance it was recreated from),
     * the same request code and the first permission name. Each request asks for only one
     * permission. Results with no match are ignored.
     */
    public static void handleRequestResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        PendingRequest pendingRequest = null;
        for (PendingRequest request: pendingRequests) {
            // The first matching entry in list order wins; a null or empty permissions array
            // matches nothing.
            if ((request.activity.equals(activity) || isRecreatedFrom(request.activity, activity)) && request.requestCode == requestCode && permissions!=null && permissions.length>0 && request.permission.equals(permissions[0])) {
                pendingRequest = request;
                break;
            }
        }
        // When the match came through a recreated activity, the entry is replaced in place with
        // one bound to the live activity, so a rationale dialog is built on a window that still
        // exists and later lookups by activity find it.
        if (pendingRequest != null && !pendingRequest.activity.equals(activity)) {
            int index = pendingRequests.indexOf(pendingRequest);
            pendingRequest = new PendingRequest(activity, pendingRequest.permission, pendingRequest.requestCode, null, pendingRequest.rationaleMessage, pendingRequest.callback);
            pendingRequests.set(index, pendingRequest);
        }
        if (pendingRequest != null) {
            // Only the first grant result is read, matching the single permission each request
            // carries.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pendingRequest.callback.onResult(true);
                pendingRequests.remove(pendingRequest);
            } else {
                // A denial with an empty message ends the request at once; the requests in
                // PermissionRequests pass "", so a denial reaches their callback as false with no
                // dialog.
                if (TextUtils.isEmpty(pendingRequest.rationaleMessage)) {
                    pendingRequest.callback.onResult(false);
                    pendingRequests.remove(pendingRequest);
                } else {
                    // The entry stays listed while the dialog is up; onRationaleDismissed reports
                    // false and removes it.
                    PermissionManager.showRationale(pendingRequest);
                }
            }
        }
    }

    // Reports the current permission state to the pending request with this request code
    public static void deliverResult(Activity activity, int requestCode) {
        PendingRequest pendingRequest = null;
        for (PendingRequest request: pendingRequests) {
            if (request.activity.equals(activity) && request.requestCode == requestCode) {
                pendingRequest = request;
                break;
            }
        }
        if (pendingRequest != null) {
            // Checks against the stored activity, so the reported value is the live grant state.
            // Only an exact activity match is found here, unlike handleRequestResult.
            pendingRequest.callback.onResult(PermissionManager.hasPermission(pendingRequest.activity, pendingRequest.permission));
            pendingRequests.remove(pendingRequest);
        }
    }

    private static void enqueueRequest(PendingRequest request) {
        // Added before asking the system so the entry is already listed when the result is handed
        // back.
        pendingRequests.add(request);

        // #3 request the permission
        ActivityCompat.requestPermissions(request.activity,
                new String[]{request.permission},
                request.requestCode);
    }

    private static void showRationale(final PendingRequest request) {
        // Not cancelable, so only the OK button closes it, and that path reports false.
        new AlertDialog.Builder(request.activity)
                .setCancelable(false)
                .setMessage(request.rationaleMessage)
                .setPositiveButton(
                        R.string.ok,
                        (dialog, which) -> onRationaleDismissed(request, dialog, which))
                .show();
    }

    private static boolean isRecreatedFrom(Activity previous, Activity current) {
        // Example: after a rotation the old instance is destroyed and a new instance of the same
        // class receives the result; this returns true for that pair.
        return previous.getClass() == current.getClass() && previous.isDestroyed();
    }

    private static void notifyGranted(ResultCallback callback) {
        callback.onResult(true);
    }

    private static void onRationaleDismissed(PendingRequest request, DialogInterface dialog, int which) {
        request.callback.onResult(false);
        pendingRequests.remove(request);
    }

    /**
     * Immutable; a recreated activity gets a new copy instead of an updated one.
     */
    private static class PendingRequest {
        final Activity activity;
        final String permission;
        final int requestCode;
        final CharSequence rationaleMessage;
        final ResultCallback callback;

        PendingRequest(Activity activity, String permission, int requestCode, CharSequence rationaleTitle, CharSequence rationaleMessage, ResultCallback callback) {
            this.activity = activity;
            this.permission = permission;
            this.requestCode = requestCode;
            this.rationaleMessage = rationaleMessage;
            this.callback = callback;
        }
    }

    public interface ResultCallback {
        void onResult(boolean isAllowed);
    }
}
