/*
 * Stands in for the native image decoder's file-descriptor entry (ImageDecoder.nCreate(fd, length,
 * ...)), which the JVM host (Robolectric) leaves without an implementation on this SDK: an image
 * view given a file's URI (a saved photo) got no decoder. Here the file is decoded as a stream,
 * as the host decodes other sources; every other entry is the host's.
 */
package com.dorviza.patientapp.app;

import android.graphics.ImageDecoder;

import java.io.FileDescriptor;
import java.io.FileInputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageDecoder;

@Implements(value = ImageDecoder.class, isInAndroidSdk = false, minSdk = 28)
public class HostImageDecoder extends ShadowImageDecoder {

    @Implementation
    protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation, ImageDecoder.Source source) {
        return ImageDecoder_nCreateInputStream(new FileInputStream(fd), new byte[4096], source);
    }
}
