/*
 * Hilt entry point installed in FragmentComponent; HiltBaseFragment casts its generated component
 * to this to inject SavingsCardTermsFragment.
 */
package com.dorviza.upadac.ui.fragments.registration;

import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

@dagger.hilt.codegen.OriginatingElement(topLevelClass = SavingsCardTermsFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SavingsCardTermsInjector {
    void inject(SavingsCardTermsFragment fragment);
}
