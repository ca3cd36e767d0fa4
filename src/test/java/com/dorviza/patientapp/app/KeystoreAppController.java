package com.dorviza.patientapp.app;

import keystore.AndroidKeyStoreProvider;

/** The app's Application for tests: the stand-in keystore goes in before AppController.onCreate, as at the start. */
public class KeystoreAppController extends AppController {
    @Override
    public void onCreate() {
        AndroidKeyStoreProvider.install();
        super.onCreate();
    }
}
