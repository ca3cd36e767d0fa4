/*
 * Stands in for the part of Android's image decoder that opens an image from a file descriptor
 * (the native ImageDecoder.nCreate(FileDescriptor, length, ...), which ImageView.setImageURI takes
 * for file: and content: addresses). The JVM host's (Robolectric's) decoder has none for this
 * Android version, so an image view shown a file failed. Here the image's bytes are read from the
 * descriptor and decoded as the host decodes an image held in memory; the rest is the host's.
 */
package com.dorviza.patientapp.app;

import android.graphics.ImageDecoder;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageDecoder;

@Implements(ImageDecoder.class)
public class HostImageDecoder extends ShadowImageDecoder {

    @Implementation
    protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation, ImageDecoder.Source src)
            throws IOException {
        // Not closed here: the decoder closes the descriptor it was opened from.
        byte[] image = new FileInputStream(fd).readAllBytes();
        return nCreate(image, 0, image.length, preferAnimation, src);
    }
}
