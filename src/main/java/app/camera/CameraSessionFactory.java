/*
 * Factory hook that, on every call to a, builds a new A_2 from the context, camera repository,
 * config and open-retry timeout exactly as passed, letting any Y0_2 thrown during construction
 * propagate to the caller.
 */
package app.camera;

import android.content.Context;

import androidx.camera.camera2.internal.A_2;
import androidx.camera.core.C_2;
import androidx.camera.core.Y0_2;
import androidx.camera.core.impl.G_2;
import androidx.camera.core.impl.Z_2;

public final class CameraSessionFactory implements G_2.a_2 {

    @Override
    public final G_2 a(final Context context,
                       final Z_2 cameraRepository,
                       final C_2 cameraXConfig,
                       final long cameraOpenRetryMaxTimeoutInMs) throws Y0_2 {
        return new A_2(context, cameraRepository, cameraXConfig, cameraOpenRetryMaxTimeoutInMs);
    }
}
