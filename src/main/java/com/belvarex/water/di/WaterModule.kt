/*
 * Supplies TrackerDateManager through an unscoped static provider, so each injection gets a fresh
 * instance.
 */
package com.belvarex.water.di

import com.belvarex.foundation.manager.TrackerDateManager
import dagger.Module
import dagger.Provides

@Module
abstract class WaterModule {
   companion object {
      @Provides
      @JvmStatic
      fun provideTrackerDateManager(): TrackerDateManager {
         return TrackerDateManager()
      }
   }
}
