/*
 * Dagger factory supplying the base URL String from NetworkModule.provideBaseUrl, through a shared
 * stateless instance.
 */
package com.dorviza.kotlin.core.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Empty scope metadata means unscoped, and each get() calls provideBaseUrl again.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BaseUrlFactory implements Factory<String> {
  @Override
  public String get() {
    return provideBaseUrl();
  }

  public static BaseUrlFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provideBaseUrl() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideBaseUrl());
  }

  private static final class InstanceHolder {
    private static final BaseUrlFactory INSTANCE = new BaseUrlFactory();
  }
}
