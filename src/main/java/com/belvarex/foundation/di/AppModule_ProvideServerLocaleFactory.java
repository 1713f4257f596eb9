/*
 * Holds only the static provideServerLocale, which derives a Locale from a Region via AppModule
 * and throws on null; the abstract class is not instantiated.
 */
package com.belvarex.foundation.di;

import com.belvarex.networking.Region;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Locale;

public abstract class AppModule_ProvideServerLocaleFactory implements Factory<Locale> {
  public static Locale provideServerLocale(AppModule instance, Region region) {
    return Preconditions.checkNotNullFromProvides(instance.provideServerLocale(region));
  }
}
