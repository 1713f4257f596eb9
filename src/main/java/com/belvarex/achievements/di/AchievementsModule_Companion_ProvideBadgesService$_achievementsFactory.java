package com.belvarex.achievements.di;

import com.belvarex.achievements.common.service.AchievementsService;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;

import dagger.internal.Preconditions;

/**
 * A factory class responsible for creating instances of {@link AchievementsService}.
 * This factory utilizes the {@link AchievementsModule} for providing dependencies and
 * performing null checks during object creation.
 *
 * @see AchievementsService
 * @see AchievementsModule
 * @see AuthRetrofitFactory
 */
public final class AchievementsModule_Companion_ProvideBadgesService$_achievementsFactory {
  /**
   * Delegates to the module's companion object and rejects a null AchievementsService with an
   * exception.
   */
  public static AchievementsService provideBadgesService$_achievements(
      AuthRetrofitFactory authRetrofitFactory) {
    return Preconditions.checkNotNullFromProvides(AchievementsModule.Companion.provideBadgesService$_achievements(authRetrofitFactory));
  }
}
