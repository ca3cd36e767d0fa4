/*
 * Declares the injection entry point for the rebate fragment, installed in the fragment component;
 * the base fragment's injectOnce calls inject on it.
 */
package com.dorviza.risa.ui.fragments.resources.prescriptionrebate;

import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PrescriptionRebateFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface RebateFragmentInjector {
  void inject(PrescriptionRebateFragment fragment);
}
