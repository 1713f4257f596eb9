/*
 * Builds the journey feature's network services and repositories. Each service is a Retrofit proxy
 * from the authenticated factory with a Moshi converter. The challenge and achievement services
 * target the API host and add a SettingAddress interceptor with the rewards base URL. The weight
 * milestone service targets the API host without that interceptor, and the core milestone service
 * targets the CHASSIS host. Each repository wraps the matching service, so service providers must
 * resolve before the repository providers that take them.
 */
package com.belvarex.journey.di

import com.belvarex.networking.okhttp.SettingAddress
import com.belvarex.rewards.dagger.REWARDS_BASE_URL
import com.belvarex.achievements.badgeslibrary.data.repository.AchievementsRepository
import com.belvarex.achievements.badgeslibrary.data.repository.AchievementsRepositoryImpl
import com.belvarex.achievements.common.service.AchievementsService
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.journey.challenges.data.ChallengesDataSource
import com.belvarex.journey.challenges.data.network.ChallengesService
import com.belvarex.journey.challenges.data.repository.OptInChallengesRepository
import com.belvarex.journey.challenges.domain.repository.ChallengesRepository
import com.belvarex.journey.common.data.repository.MilestoneRepositoryImp
import com.belvarex.journey.common.data.services.CoreMilestonesService
import com.belvarex.journey.common.domain.repository.MilestoneRepository
import com.belvarex.networking.Host
import com.belvarex.weightmilestone.data.repository.WeightMilestoneRepository
import com.belvarex.weightmilestone.data.repository.WeightMilestoneRepositoryImp
import com.belvarex.weightmilestone.data.services.WeightMilestoneService

import kotlinx.coroutines.CoroutineDispatcher

import retrofit2.converter.moshi.MoshiConverterFactory

internal object DataModule {

    /**
     * Sets the JVM-level name explicitly in the name$module form that Kotlin otherwise derives for
     * internal functions; every provider here does the same.
     */
    @JvmName("provideChallengesService\$_journey")
    internal fun provideChallengesService(authRetrofitFactory: AuthRetrofitFactory): ChallengesDataSource.Network {
        // The proxy is created for ChallengesService but returned as ChallengesDataSource.Network,
        // so that service type must implement Network. The interceptor is attached through the
        // initBuilder hook before the client is built.
        return authRetrofitFactory.getRetrofit(
            Host.API.baseUrl,
            MoshiConverterFactory.create(),
            initBuilder = { it.addInterceptor(SettingAddress(REWARDS_BASE_URL)) }
        ).create(ChallengesService::class.java)
    }

    /**
     * Only the Network side of ChallengesDataSource reaches the repository, together with the user
     * manager and dispatcher.
     */
    @JvmName("provideChallengesRepository\$_journey")
    internal fun provideChallengesRepository(
        networkSource: ChallengesDataSource.Network,
        userManager: UserManager,
        dispatcher: CoroutineDispatcher,
    ): ChallengesRepository = OptInChallengesRepository(networkSource, userManager, dispatcher)

    @JvmName("provideMilestoneService\$_journey")
    internal fun provideMilestoneService(
        authRetrofitFactory: AuthRetrofitFactory
    ): CoreMilestonesService {
        // The only service aimed at Host.CHASSIS; it adds no interceptor.
        return authRetrofitFactory.getRetrofit(
            Host.CHASSIS.baseUrl,
            MoshiConverterFactory.create()
        ).create(CoreMilestonesService::class.java)
    }

    @JvmName("provideWeightMilestoneService\$_journey")
    internal fun provideWeightMilestoneService(
        authRetrofitFactory: AuthRetrofitFactory
    ): WeightMilestoneService {
        // Same host and converter as the challenge service, but without the SettingAddress
        // interceptor.
        return authRetrofitFactory.getRetrofit(
            Host.API.baseUrl,
            MoshiConverterFactory.create()
        ).create(WeightMilestoneService::class.java)
    }

    /**
     * The dispatcher is passed on to MilestoneRepositoryImp unchanged.
     */
    @JvmName("provideMileStoneRepository\$_journey")
    internal fun provideMileStoneRepository(
        milestonesService: CoreMilestonesService,
        userManager: UserManager,
        dispatcher: CoroutineDispatcher,
    ): MilestoneRepository = MilestoneRepositoryImp(milestonesService, userManager, dispatcher)

    /**
     * Unlike the core milestone repository, this one takes no dispatcher.
     */
    @JvmName("provideWeightMileStoneRepository\$_journey")
    internal fun provideWeightMileStoneRepository(
        milestonesService: WeightMilestoneService,
        userManager: UserManager
    ): WeightMilestoneRepository = WeightMilestoneRepositoryImp(milestonesService, userManager)

    @JvmName("provideAchievementsService\$_journey")
    internal fun provideAchievementsService(
        authRetrofitFactory: AuthRetrofitFactory
    ): AchievementsService {
        // Configured like the challenge service: API host plus SettingAddress with
        // REWARDS_BASE_URL.
        return authRetrofitFactory.getRetrofit(
            Host.API.baseUrl,
            MoshiConverterFactory.create(),
            initBuilder = { it.addInterceptor(SettingAddress(REWARDS_BASE_URL)) }
        ).create(AchievementsService::class.java)
    }

    /**
     * The only repository here built without the user manager; it depends on the achievements
     * service alone.
     */
    @JvmName("provideAchievementsRepository\$_journey")

    internal fun provideAchievementsRepository(
        achievementsService: AchievementsService
    ): AchievementsRepository = AchievementsRepositoryImpl(achievementsService)

}
