/*
 * Dagger bindings for the guide, declared in a companion object so the abstract module class never
 * has to be instantiated.
 */
package com.belvarex.program_guide.di

import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.manager.TrackerDateManager
import com.belvarex.program_guide.domain.ZpfListUseCase
import dagger.Module
import dagger.Provides

@Module
abstract class ProgramGuideModule {

    @Module
    companion object {
        @Provides
        fun provideZpfListUseCase(userManager: UserManager) = ZpfListUseCase(
            userManager
        )

        @Provides
        fun provideTrackerDateManager() = TrackerDateManager()
    }
}
