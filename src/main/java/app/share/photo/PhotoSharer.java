/*
 * Posts photos to the signed-in user's Facebook "me/photos" edge using the current access token.
 * Each Graph request runs asynchronously, so the outcome arrives only through the given callback.
 * Bitmaps and files are uploaded directly. A Uri is uploaded when it points to a local file or
 * content provider and is otherwise sent as a remote URL parameter.
 */
package app.share.photo;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;
import com.facebook.internal.Utility;
import com.facebook.internal.instrument.crashshield.AutoHandleExceptions;

import java.io.File;
import java.io.FileNotFoundException;

@AutoHandleExceptions
public abstract class PhotoSharer {
    public static void sharePhoto(String caption, Bitmap imageBitmap, Bundle params, GraphRequest.Callback callback) {
        GraphRequest.newUploadPhotoRequest(AccessToken.getCurrentAccessToken(), ME_PHOTOS_PATH, imageBitmap, caption, params, callback).executeAsync();
    }

    /**
     * A non-local Uri, such as an https address, becomes a POST with the Uri string under "url"
     * and the caption only if it is non-empty. The params are copied into a new Bundle, so the
     * caller's bundle is not modified.
     */
    public static void sharePhotoUri(String caption, Uri imageUri, Bundle params, GraphRequest.Callback callback) throws FileNotFoundException {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (Utility.isFileUri(imageUri) || Utility.isContentUri(imageUri)) {
            GraphRequest.newUploadPhotoRequest(accessToken, ME_PHOTOS_PATH, imageUri, caption, params, callback).executeAsync();
            return;
        }
        Bundle bundle = new Bundle();
        if (params != null) {
            bundle.putAll(params);
        }
        bundle.putString("url", imageUri.toString());
        if (caption != null && !caption.isEmpty()) {
            bundle.putString("caption", caption);
        }
        new GraphRequest(accessToken, ME_PHOTOS_PATH, bundle, HttpMethod.POST, callback).executeAsync();
    }

    public static void sharePhotoFile(String caption, File imageFile, Bundle params, GraphRequest.Callback callback) throws FileNotFoundException {
        GraphRequest.newUploadPhotoRequest(AccessToken.getCurrentAccessToken(), ME_PHOTOS_PATH, imageFile, caption, params, callback).executeAsync();
    }

    private static final String ME_PHOTOS_PATH = "me/photos";
}
