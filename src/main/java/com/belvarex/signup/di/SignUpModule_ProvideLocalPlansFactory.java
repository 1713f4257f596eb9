/*
 * Supplies LocalPlansProvider by handing the Application to SignUpModule.provideLocalPlans. create
 * builds the instance that the sign-up subcomponent holds, and each get reads the application from
 * its provider and calls the module again, with no caching.
 */
package com.belvarex.signup.di;

import android.app.Application;

import com.belvarex.signup.LocalPlansProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SignUpModule_ProvideLocalPlansFactory implements Factory<LocalPlansProvider> {
  private final SignUpModule module;

  private final Provider<Application> appProvider;

  public SignUpModule_ProvideLocalPlansFactory(SignUpModule module,
      Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public LocalPlansProvider get() {
    return provideLocalPlans(module, appProvider.get());
  }

  public static SignUpModule_ProvideLocalPlansFactory create(SignUpModule module,
      Provider<Application> appProvider) {
    return new SignUpModule_ProvideLocalPlansFactory(module, appProvider);
  }

  /**
   * A null result from the module fails with NullPointerException instead of being returned.
   */
  public static LocalPlansProvider provideLocalPlans(SignUpModule instance, Application app) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocalPlans(app));
  }
}
