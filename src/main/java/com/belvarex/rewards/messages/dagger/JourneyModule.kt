package com.belvarex.rewards.messages.dagger

import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.networking.util.Host
import com.belvarex.rewards.messages.JourneyGsonTypeAdapterFactory
import com.belvarex.rewards.messages.core.service.CoreMilestonesService
import com.belvarex.rewards.messages.core.service.CoreTimelineService
import com.belvarex.rewards.messages.core.service.CoreUserProgramService
import com.belvarex.rewards.messages.repository.FoodRepository
import com.belvarex.rewards.messages.repository.MessagesRepository
import dagger.Module
import dagger.Provides
import com.belvarex.networking.okhttp.SettingAddress
import com.belvarex.rewards.dagger.REWARDS_BASE_URL
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import rx.schedulers.Schedulers

/**
 * Module used to enable Dagger to perform injections for Journey components
 *
 * @property context - The context of the application
 */
@Module
class JourneyModule(private val context: Context) {

    /**
     * Provide FoodRepository
     *
     * @param coreUserProgramService - Core service for the user
     * @param coreMilestonesService - Core service for the user milestones
     * @param userManager - The user manager
     * @return FoodRepository
     */
    @Provides
    @JvmName("provideFoodRepository\$android_rewards_release")
    internal fun provideFoodRepository(
            coreUserProgramService: CoreUserProgramService,
            coreMilestonesService: CoreMilestonesService,
            userManager: UserManager
    ): FoodRepository {
        // The repository takes both the user program and milestones services, so both must be
        // providable wherever FoodRepository is injected.
        return FoodRepository(coreUserProgramService, coreMilestonesService, userManager)
    }

    /**
     * Provide MessagesRepository
     *
     * @param coreTimelineService - Core service for the user timeline
     * @param userManager - The user manager
     * @return MessagesRepository
     */
    @Provides
    @JvmName("provideMessagesRepository\$android_rewards_release")
    internal fun provideMessagesRepository(coreTimelineService: CoreTimelineService, userManager: UserManager): MessagesRepository {
        // MessagesRepository depends only on the timeline service and the user manager.
        return MessagesRepository(coreTimelineService, userManager)
    }

    /**
     * Provide Gson interface that performs serialization/deserialization for java objects
     *
     * @return Gson
     */
    @Provides
    @JvmName("provideGson\$android_rewards_release")
    internal fun provideGson(): Gson {
        // Registering JourneyGsonTypeAdapterFactory lets Gson build the Journey model types; a
        // plain Gson without it would not use those adapters.
        return GsonBuilder()
                .registerTypeAdapterFactory(JourneyGsonTypeAdapterFactory.create())
                .create()
    }

    /**
     * Provide CoreUserProgramService
     *
     * @param retrofitFactory - The authenticated retrofit factory
     * @param gson - Gson interface that performs serialization/deserialization for java objects
     * @return CoreUserProgramService
     */
    @Provides
    @JvmName("provideCoreUserProgramService\$android_rewards_release")
    internal fun provideCoreUserProgramService(
            retrofitFactory: AuthRetrofitFactory, gson: Gson): CoreUserProgramService {
        // Each core service builds its Retrofit against the same chassis host with a converter
        // over the provided Gson, so the type adapters from provideGson apply to every response
        // these services parse.
        val retrofit = retrofitFactory.getRetrofit(Host.CHASSIS.baseUrl,
                GsonConverterFactory.create(gson),
                initBuilder = { it.addInterceptor(SettingAddress(REWARDS_BASE_URL)) })
                .newBuilder().addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io())).build()
        return retrofit.create(CoreUserProgramService::class.java)
    }

    /**
     * Provide CoreTimelineService
     *
     * @param retrofitFactory - The authenticated retrofit factory
     * @param gson - Gson interface that performs serialization/deserialization for java objects
     * @return CoreTimelineService
     */
    @Provides
    @JvmName("provideCoreTimelineService\$android_rewards_release")
    internal fun provideCoreTimelineService(
            retrofitFactory: AuthRetrofitFactory, gson: Gson): CoreTimelineService {
        val retrofit = retrofitFactory.getRetrofit(Host.CHASSIS.baseUrl,
                GsonConverterFactory.create(gson),
                initBuilder = { it.addInterceptor(SettingAddress(REWARDS_BASE_URL)) })
                .newBuilder().addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io())).build()
        return retrofit.create(CoreTimelineService::class.java)
    }

    /**
     * Provide CoreMilestonesService
     *
     * @param retrofitFactory - The authenticated retrofit factory
     * @param gson - Gson interface that performs serialization/deserialization for java objects
     * @return CoreMilestonesService
     */
    @Provides
    @JvmName("provideCoreMilestonesService\$android_rewards_release")
    internal fun provideCoreMilestonesService(
            retrofitFactory: AuthRetrofitFactory, gson: Gson): CoreMilestonesService {
        // A new Gson converter is made per service, but each wraps the same kind of Gson built by
        // provideGson.
        val retrofit = retrofitFactory.getRetrofit(Host.CHASSIS.baseUrl,
                GsonConverterFactory.create(gson),
                initBuilder = { it.addInterceptor(SettingAddress(REWARDS_BASE_URL)) })
                .newBuilder().addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io())).build()
        return retrofit.create(CoreMilestonesService::class.java)
    }
}
