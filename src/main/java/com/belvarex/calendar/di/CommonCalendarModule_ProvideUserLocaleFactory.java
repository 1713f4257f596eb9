/*
 * Asks the module for a Locale, passing the Application along. A null result is rejected by
 * Dagger's checkNotNullFromProvides, which throws.
 */
package com.belvarex.calendar.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Locale;

public final class CommonCalendarModule_ProvideUserLocaleFactory {
  public static Locale provideUserLocale(CommonCalendarModule instance, Application app) {
    return Preconditions.checkNotNullFromProvides(instance.provideUserLocale(app));
  }
}
