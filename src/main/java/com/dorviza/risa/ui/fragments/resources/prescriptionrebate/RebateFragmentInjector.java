package com.dorviza.risa.ui.fragments.resources.prescriptionrebate;

import codegen.OriginatingElement;
import components.ApplicationModule;
import dagger.hilt.InstallIn;
import hiltinternal.GeneratedEntryPoint;

/**
 * The entry point that injectOnce casts the generated component to before injecting the rebate
 * fragment.
 */
@OriginatingElement(
    topLevelClass = PrescriptionRebateFragment.class
)
@GeneratedEntryPoint
@InstallIn(ApplicationModule.class)
public interface RebateFragmentInjector {
  void inject(PrescriptionRebateFragment fragment);
}
