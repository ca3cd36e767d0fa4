/*
 * Entry point in the fragment component; HumiraFragmentBase casts its component to this type to
 * inject fields of CreateCustomReminderFragment.
 */
package com.dorviza.kotlin.feature_custom_reminder.presentation.humira;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CreateCustomReminderFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface HumiraFragmentInjector {
  void inject(CreateCustomReminderFragment fragment);
}
