/*
 * Dagger module that supplies a TrackerDateManager, built with its no-argument constructor and
 * scoped @Singleton.
 */
package com.belvarex.widget.di

import com.belvarex.foundation.manager.TrackerDateManager
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

// Provide TrackerDateManager for widget extension
@Module
class TrackerDateModule {
  @Singleton
  @Provides
  fun provideTrackerDateManager(): TrackerDateManager {
    return TrackerDateManager()
  }
}
