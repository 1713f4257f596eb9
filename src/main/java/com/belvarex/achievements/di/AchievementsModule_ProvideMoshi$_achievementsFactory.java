package com.belvarex.achievements.di;

import com.squareup.moshi.Moshi;

import dagger.internal.Preconditions;

/**
 * A factory class that provides the Moshi instance for Achievements.
 */
public final class AchievementsModule_ProvideMoshi$_achievementsFactory {
  /**
   * Provides a Moshi instance for Achievements.
   *
   * @return Moshi instance.
   */
  public static Moshi provideMoshi$_achievements() {
    // Every call asks the module again; the null check makes sure callers always get a Moshi
    // instance.
    return Preconditions.checkNotNullFromProvides(AchievementsModule.provideMoshi$_achievements());
  }
}
