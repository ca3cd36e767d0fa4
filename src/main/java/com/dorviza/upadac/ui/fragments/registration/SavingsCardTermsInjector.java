package com.dorviza.upadac.ui.fragments.registration;

import F7.e_2;

import dagger.hilt.InstallIn;

import v7.c_2;

@D7.a_2(topLevelClass = SavingsCardTermsFragment.class)
@e_2
@InstallIn(c_2.class)
public interface SavingsCardTermsInjector {
    void inject(SavingsCardTermsFragment fragment);
}
