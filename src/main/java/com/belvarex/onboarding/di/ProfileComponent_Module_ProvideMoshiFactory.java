/*
 * Exposes the module's Moshi instance as a Factory: get() calls the static provideMoshi, which
 * asks ProfileComponent.Module for it and throws NullPointerException on null.
 */
package com.belvarex.onboarding.di;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileComponent_Module_ProvideMoshiFactory implements Factory<Moshi> {
  private final ProfileComponent.Module module;

  public ProfileComponent_Module_ProvideMoshiFactory(ProfileComponent.Module module) {
    this.module = module;
  }

  @Override
  public Moshi get() {
    return provideMoshi(module);
  }

  public static ProfileComponent_Module_ProvideMoshiFactory create(
      ProfileComponent.Module module) {
    return new ProfileComponent_Module_ProvideMoshiFactory(module);
  }

  /**
   * Takes no dependencies, so each call returns whatever the module's provideMoshi returns at that
   * moment.
   */
  public static Moshi provideMoshi(ProfileComponent.Module instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideMoshi());
  }
}
