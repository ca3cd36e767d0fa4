package com.dorviza.patientapp.app;

import com.facebook.FacebookSdk;
import keystore.AndroidKeyStoreProvider;

/**
 * AppController as a device starts it: the keystore is there, and Facebook's init provider (from
 * the manifest; Robolectric creates no providers) has run before Application.onCreate.
 */
public class HostAppController extends AppController {
    @Override
    public void onCreate() {
        AndroidKeyStoreProvider.install();
        FacebookSdk.sdkInitialize(this);
        super.onCreate();
    }
}
