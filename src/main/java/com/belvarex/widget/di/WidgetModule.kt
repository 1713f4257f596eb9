/*
 * Dagger module that builds the two widget use cases: the tracking one with no arguments and the
 * streaks one from a repository and user manager.
 */
package com.belvarex.widget.di

import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.streaks.domain.repository.StreaksRepository
import com.belvarex.widget.streaks.domain.StreaksWidgetUseCase
import com.belvarex.widget.tracking.domain.TrackingWidgetUseCase
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class WidgetModule {
  @Singleton
  @Provides
  fun provideTrackingWidgetUseCase(): TrackingWidgetUseCase {
    return TrackingWidgetUseCase()
  }

  /**
   * StreaksRepository and UserManager are not provided here, so the component must resolve them
   * from its other sources.
   */
  @Singleton
  @Provides
  fun provideStreaksWidgetUseCase(
    streaksRepository: StreaksRepository,
    userManager: UserManager
  ): StreaksWidgetUseCase {
    return StreaksWidgetUseCase(streaksRepository, userManager)
  }
}
