/*
 * Supplies a TimeFormatHelper that ActivitySearchModule's companion makes from the Application
 * given by the stored provider, and rejects a null result.
 */
package com.belvarex.activitysearch.di;

import android.app.Application;

import com.belvarex.activity.common.helper.TimeFormatHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivitySearchModule_Companion_ProvideTimeFormatHelperFactory implements Factory<TimeFormatHelper> {
  /**
   * Yields the Application used as the context argument, fetched again on each get().
   */
  private final Provider<Application> contextProvider;

  public ActivitySearchModule_Companion_ProvideTimeFormatHelperFactory(
      Provider<Application> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TimeFormatHelper get() {
    return provideTimeFormatHelper(contextProvider.get());
  }

  /**
   * Wraps the provider without reading it.
   */
  public static ActivitySearchModule_Companion_ProvideTimeFormatHelperFactory create(
      Provider<Application> contextProvider) {
    return new ActivitySearchModule_Companion_ProvideTimeFormatHelperFactory(contextProvider);
  }

  public static TimeFormatHelper provideTimeFormatHelper(Application context) {
    // A null return from the companion becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(ActivitySearchModule.Companion.provideTimeFormatHelper(context));
  }
}
