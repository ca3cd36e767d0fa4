/*
 * Hilt entry point installed in the fragment component, used to inject SavingsCardFragment and
 * tied to that class as originating element.
 */
package com.dorviza.risa.ui.fragments.resources;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SavingsCardFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SavingsCardFragmentComponent{
    void inject(SavingsCardFragment savingsCardFragment);
}
