/*
 * Entry point in the fragment component; UpadacFragmentBase casts its component to this type to
 * inject UpadacCreateCustomReminderFragment, and its injected flag limits this to one call.
 */
package com.dorviza.kotlin.feature_custom_reminder.presentation.upadac;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = UpadacCreateCustomReminderFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface UpadacFragmentInjector {
  void inject(UpadacCreateCustomReminderFragment fragment);
}
