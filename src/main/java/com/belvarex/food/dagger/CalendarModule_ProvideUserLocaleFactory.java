/*
 * Supplies a Locale by asking CalendarModule.provideUserLocale to derive one from the Application,
 * which get fetches from its provider at call time.
 */
package com.belvarex.food.dagger;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Locale;

import javax.inject.Provider;

public final class CalendarModule_ProvideUserLocaleFactory implements Factory<Locale> {
  private CalendarModule module;

  private Provider<Application> applicationProvider;

  public CalendarModule_ProvideUserLocaleFactory(
      CalendarModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Locale get() {
    return proxyProvideUserLocale(module, applicationProvider.get());
  }

  /**
   * A null Locale from the module is rejected with NullPointerException rather than passed on.
   */
  public static Locale proxyProvideUserLocale(CalendarModule instance, Application application) {
    return Preconditions.checkNotNull(
        instance.provideUserLocale(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
