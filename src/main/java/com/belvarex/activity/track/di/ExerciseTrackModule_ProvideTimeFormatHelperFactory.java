/*
 * Supplies a TimeFormatHelper that ExerciseTrackModule builds from the Application taken from the
 * stored provider, and rejects a null result.
 */
package com.belvarex.activity.track.di;

import android.app.Application;

import com.belvarex.activity.common.helper.TimeFormatHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ExerciseTrackModule_ProvideTimeFormatHelperFactory implements Factory<TimeFormatHelper> {
  /**
   * Provides the Application that is passed to the module as its context argument on each get().
   */
  private final Provider<Application> contextProvider;

  public ExerciseTrackModule_ProvideTimeFormatHelperFactory(
      Provider<Application> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TimeFormatHelper get() {
    return provideTimeFormatHelper(contextProvider.get());
  }

  public static TimeFormatHelper provideTimeFormatHelper(Application context) {
    // A null return from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(ExerciseTrackModule.provideTimeFormatHelper(context));
  }
}
