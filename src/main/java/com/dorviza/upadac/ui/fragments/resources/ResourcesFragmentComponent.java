/*
 * Hilt entry-point interface, installed in the fragment component, whose inject method supplies a
 * ResourcesSavingsFragment with its dependencies.
 */
package com.dorviza.upadac.ui.fragments.resources;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = ResourcesSavingsFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ResourcesFragmentComponent {
    void inject(ResourcesSavingsFragment fragment);
}
