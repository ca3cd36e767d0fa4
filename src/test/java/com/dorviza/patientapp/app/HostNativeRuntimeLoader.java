/*
 * The host's loader of Robolectric's native runtime (what a test under NATIVE graphics draws and
 * decodes with). Robolectric copies the system fonts from the first "fonts/" folder on the class
 * path; the app's own package named fonts (fonts.FontsFamily) comes before the runtime's font jar
 * there, so the runtime found no font list and failed to start. This loader reads "fonts/" from the
 * jar that holds the fonts and otherwise loads as Robolectric does. Registered in
 * META-INF/services; it is only used where a test asks for native graphics.
 */
package com.dorviza.patientapp.app;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;
import java.util.Enumeration;

import org.robolectric.nativeruntime.DefaultNativeRuntimeLoader;

public class HostNativeRuntimeLoader extends DefaultNativeRuntimeLoader {

    @Override
    public synchronized void ensureLoaded() {
        Thread thread = Thread.currentThread();
        ClassLoader classes = thread.getContextClassLoader();
        thread.setContextClassLoader(new ClassLoader(classes) {
            @Override
            public URL getResource(String name) {
                if (name.startsWith("fonts/")) {
                    try {
                        for (Enumeration<URL> found = classes.getResources(name); found.hasMoreElements(); ) {
                            URL url = found.nextElement();
                            if (url.getProtocol().equals("jar")) return url;
                        }
                    } catch (IOException e) {
                        throw new UncheckedIOException(e);
                    }
                }
                return classes.getResource(name);
            }
        });
        try {
            super.ensureLoaded();
        } finally {
            thread.setContextClassLoader(classes);
        }
    }
}
