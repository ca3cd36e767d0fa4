package app.hilt;

import dagger.hilt.internal.aggregatedroot.AggregatedRoot;

import dagger.hilt.android.HiltAndroidApp;

/**
 * Records AppController as the aggregated Hilt application root.
 */
@AggregatedRoot(originatingRoot = "com.dorviza.patientapp.app.AppController", originatingRootPackage = "com.dorviza.patientapp.app", originatingRootSimpleNames = "AppController", root = "com.dorviza.patientapp.app.AppController", rootAnnotation = HiltAndroidApp.class, rootPackage = "com.dorviza.patientapp.app", rootSimpleNames = "AppController")
public class AppControllerHiltRoot {
}
