/*
 * Dagger module that builds the cards use case, the rollover card use case and the factory that
 * passes both to MyDayCardsViewModel. Dagger fills the factory's two arguments from the other two
 * provider methods here, so asking for the factory builds the whole chain. UserManager and
 * ModelManagerTracking go into both use cases.
 */
package com.belvarex.food.mydaysummary.presentation.cards.di

import com.belvarex.food.aaptiv.ModelManagerAaptiv
import com.belvarex.food.common.manager.ModelManagerTracking
import com.belvarex.food.common.manager.TrackerDateManager
import com.belvarex.food.headspace.data.repository.HeadspaceRepository
import com.belvarex.food.mydaysummary.presentation.cards.domain.MyDayCardsUseCase
import com.belvarex.food.mydaysummary.presentation.cards.domain.RolloverCardUseCase
import com.belvarex.foundation.auth.manager.UserPreferencesManager
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.search.FoodSearchClient

import dagger.Module
import dagger.Provides

@Module
class MyDayCardsModule {

    /**
     * No scope annotation is present, so Dagger calls this for every injection point and each one
     * receives a new use case.
     */
    @Provides
    fun provideMyDayCardsUseCase(userManager: UserManager,
                                 trackerDateManager: TrackerDateManager,
                                 modelManagerTracking: ModelManagerTracking,
                                 foodSearchClient: FoodSearchClient,
                                 headspaceRepository: HeadspaceRepository,
                                 modelManagerAaptiv: ModelManagerAaptiv): MyDayCardsUseCase {
        return MyDayCardsUseCase(userManager,
                trackerDateManager,
                modelManagerTracking,
                foodSearchClient,
                headspaceRepository,
                modelManagerAaptiv)
    }

    /**
     * Needs UserPreferencesManager as well as the two shared managers, because the rollover logic
     * keeps a per-day date in preferences.
     */
    @Provides
    fun provideRolloverCardUseCase(userManager: UserManager,
                                   userPreferencesManager: UserPreferencesManager,
                                   modelManagerTracking: ModelManagerTracking): RolloverCardUseCase {
        return RolloverCardUseCase(userManager, userPreferencesManager, modelManagerTracking)
    }

    @Provides
    fun provideMyDayCardsViewModelFactory(myDayCardsUseCase: MyDayCardsUseCase,
                                          rolloverCardUseCase: RolloverCardUseCase): MyDayCardsViewModelFactory {
        return MyDayCardsViewModelFactory(myDayCardsUseCase, rolloverCardUseCase)
    }
}
