/*
 * Builds the challenges data layer from plain provider functions that take their dependencies as
 * parameters. A SQLite driver opens the challenges database, whose generated queries back the
 * local source. The cache control wraps that local source. The repository combines the cache
 * control with a Retrofit-backed network source. Nothing here is held between calls, so each call
 * builds a new instance; how often each provider runs depends on its caller.
 */
package com.belvarex.rewards.challenges.data.di

import android.app.Application
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import com.belvarex.foundation.auth.manager.UserPreferencesManager
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.moshifactories.converter.DynamicResourceAdapter
import com.belvarex.moshifactories.converter.DynamicStringResourceAdapter
import com.belvarex.networking.Host
import com.belvarex.networking.okhttp.SettingAddress
import com.belvarex.rewards.R
import com.belvarex.rewards.challenges.data.ChallengesDataSource
import com.belvarex.rewards.challenges.data.ChallengesLocalSource
import com.belvarex.rewards.challenges.data.cache.CacheControl
import com.belvarex.rewards.challenges.data.cache.ChallengesCacheControl
import com.belvarex.rewards.challenges.data.repository.OptInChallengesRepository
import com.belvarex.rewards.challenges.db.adapter.OptInAchievementAdapter
import com.belvarex.rewards.challenges.db.model.OptInAchievementEntity
import com.belvarex.rewards.challenges.domain.repository.ChallengesRepository
import com.belvarex.rewards.common.service.ChallengesService
import com.belvarex.rewards.common.util.TimeProvider
import com.belvarex.rewards.dagger.REWARDS_BASE_URL
import com.belvarex.rewards.db.Challenges
import com.belvarex.rewards.db.ChallengesDatabase
import kotlinx.coroutines.CoroutineDispatcher
import retrofit2.converter.moshi.MoshiConverterFactory

internal object DataServiceModule {

    @JvmName("provideChallengesRepository\$_rewards")
    internal fun provideChallengesRepository(
        networkSource: ChallengesDataSource.Network,
        challengesCacheControl: CacheControl<List<OptInAchievementEntity>>,
        userManager: UserManager,
        dispatcher: CoroutineDispatcher,
    ): ChallengesRepository = OptInChallengesRepository(
        challengesCacheControl,
        networkSource,
        userManager,
        dispatcher
    )

    @JvmName("provideChallengesService\$_rewards")
    internal fun provideChallengesService(
        authRetrofitFactory: AuthRetrofitFactory,
    ): ChallengesDataSource.Network {
        // The client targets `Host.API.baseUrl`, and every request also passes through a
        // `SettingAddress` interceptor built with `REWARDS_BASE_URL`. The `ChallengesService`
        // proxy is returned as the `Network` data source.
        return authRetrofitFactory.getRetrofit(
            Host.API.baseUrl,
            MoshiConverterFactory.create(),
            initBuilder = { it.addInterceptor(SettingAddress(REWARDS_BASE_URL)) }
        ).create(ChallengesService::class.java)
    }

    @JvmName("provideChallengesLocalSource\$_rewards")
    internal fun provideChallengesLocalSource(
        db: ChallengesDatabase,
        dispatcher: CoroutineDispatcher,
    ): ChallengesDataSource.Local =
        ChallengesLocalSource(db.challengesDBQueries, dispatcher)

    @JvmName("provideCacheControl\$_rewards")
    internal fun provideCacheControl(
        localSource: ChallengesDataSource.Local,
        userPreferencesManager: UserPreferencesManager,
        timeProvider: TimeProvider,
    ): CacheControl<List<OptInAchievementEntity>> =
        ChallengesCacheControl(
            localSource,
            userPreferencesManager,
            timeProvider,
        )

    @JvmName("provideSqlDriver\$_rewards")
    internal fun provideSqlDriver(app: Application): SqlDriver {
        // The database file name identifies the stored data on the device. Renaming it would leave
        // existing data behind in the old file. `Schema` is what the driver uses to create the
        // tables.
        return AndroidSqliteDriver(
            schema = ChallengesDatabase.Schema,
            context = app.applicationContext,
            name = "ww_challenges.db"
        )
    }

    @JvmName("provideChallengesDatabase\$_rewards")
    internal fun provideChallengesDatabase(
        driver: SqlDriver,
    ): ChallengesDatabase = ChallengesDatabase(
        driver,
        Challenges.Adapter(
            challengeEntitiesAdapter = OptInAchievementAdapter()
        ),
    )

    @JvmName("provideDynamicStringResource\$_rewards")
    internal fun provideDynamicStringResource(): DynamicResourceAdapter<String> =
        DynamicStringResourceAdapter(R.string::class.java)
}
