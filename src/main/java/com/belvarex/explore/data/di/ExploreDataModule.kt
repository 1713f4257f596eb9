/*
 * Supplies the explore data layer's repositories for dependency injection and keeps the Context it
 * was built with. Each provide method takes a Context argument rather than reading the stored
 * field, and builds a new instance on every call. Sharing one instance across callers is therefore
 * left to whoever calls these methods.
 */
package com.belvarex.explore.data.di

import android.content.Context
import com.belvarex.explore.data.LocalExploreRepoImpl
import com.belvarex.explore.data.tabs.ActivityTabRepoImpl
import com.belvarex.explore.data.tabs.MenopauseTabRepoImpl
import com.belvarex.explore.data.tabs.WhatToEatTabRepoImpl
import com.belvarex.explore.domain.ExploreRepository
import com.belvarex.explore.domain.tabs.activity.ActivityTabRepo
import com.belvarex.explore.domain.tabs.menopause.MenopauseTabRepo
import com.belvarex.explore.domain.tabs.wte.WhatToEatTabRepo
import com.belvarex.foundation.getBaseApplication
import com.belvarex.workshopfinder.network.repository.VirtualWorkshopRepositoryImpl
import com.belvarex.workshopfinder.network.service.WorkshopFinderService
import com.belvarex.workshopfinder.repository.VirtualWorkshopRepository
import kotlinx.coroutines.Dispatchers

class ExploreDataModule(
    private val context: Context
) {
    /**
     * Fixes the JVM name of this internal method to the given string instead of Kotlin's
     * module-mangled name for internal members.
     */
    @JvmName("provideContext\$_explore_data")
    internal fun provideContext(): Context {
        return context
    }

    fun provideExploreRepository(context: Context): ExploreRepository {
        return LocalExploreRepoImpl(context)
    }

    fun provideMenopauseTabRepo(context: Context): MenopauseTabRepo {
        return MenopauseTabRepoImpl(context)
    }

    fun provideWhatToEatTabRepo(context: Context): WhatToEatTabRepo {
        return WhatToEatTabRepoImpl(context)
    }

    fun provideActivityTabRepo(context: Context): ActivityTabRepo {
        return ActivityTabRepoImpl(context)
    }

    /**
     * The workshop service receives the base application obtained from the passed context, and the
     * repository receives Dispatchers.IO as its coroutine dispatcher.
     */
    fun provideVirtualWorkshopRepository(context: Context): VirtualWorkshopRepository {
        return VirtualWorkshopRepositoryImpl(
            WorkshopFinderService(context.getBaseApplication()),
            Dispatchers.IO
        )
    }


}
