/*
 * Dagger module that provides one instance of each rewards API interface per component. Every
 * provider asks the shared AuthRetrofitFactory for a Retrofit built on the CMX host base URL with
 * a Moshi converter. It adds a SettingAddress interceptor keyed by REWARDS_BASE_URL to the client
 * builder, then creates the interface from that Retrofit. The four providers differ only in the
 * interface they create.
 */
package com.belvarex.rewards.dagger

import com.belvarex.foundation.auth.networking.AuthRetrofitFactory
import com.belvarex.foundation.networking.util.Host
import com.belvarex.networking.okhttp.SettingAddress
import com.belvarex.rewards.common.service.EngagementsService
import com.belvarex.rewards.common.service.RewardsService
import com.belvarex.rewards.common.service.ShippingAddressValidationService
import com.belvarex.rewards.common.service.UserWinsService
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.converter.moshi.MoshiConverterFactory

/** The networking setting that points the rewards services at another base address (see SettingAddress). */
const val REWARDS_BASE_URL = "rewards_base_url"

/**
 * Dagger gets these services by their return types, so two providers that return the same
 * interface would clash.
 */
@Module
public class ServiceModule {

    /**
     * The JvmName repeats the form Kotlin gives internal members on the JVM, the name followed by
     * $ and the module name, so the compiled method name is fixed to that form.
     */
    @Provides
    @Singleton
    @JvmName("provideUserWinsService\$android_rewards_release")
    internal fun provideUserWinsService(authRetrofitFactory: AuthRetrofitFactory): UserWinsService =
            authRetrofitFactory
                .getRetrofit(Host.CMX.baseUrl, MoshiConverterFactory.create(),
                    initBuilder = { it.addInterceptor(SettingAddress(REWARDS_BASE_URL)) }
            ).create(UserWinsService::class.java)

    /**
     * Each provider makes its own getRetrofit call, and Singleton keeps the result to one instance
     * per component.
     */
    @Provides
    @Singleton
    @JvmName("provideEngagementsService\$android_rewards_release")
    internal fun provideEngagementsService(authRetrofitFactory: AuthRetrofitFactory):
        EngagementsService =
            authRetrofitFactory
                .getRetrofit(Host.CMX.baseUrl, MoshiConverterFactory.create(),
                    initBuilder = { it.addInterceptor(SettingAddress(REWARDS_BASE_URL)) })
                .create(EngagementsService::class.java)

    @Provides
    @Singleton
    @JvmName("provideRewardsService\$android_rewards_release")
    internal fun provideRewardsService(authRetrofitFactory: AuthRetrofitFactory): RewardsService =
        authRetrofitFactory
                .getRetrofit(Host.CMX.baseUrl, MoshiConverterFactory.create(),
                    initBuilder = { it.addInterceptor(SettingAddress(REWARDS_BASE_URL)) })
                .create(RewardsService::class.java)

    /**
     * Address validation uses the same host and interceptor as the other services, so changing
     * REWARDS_BASE_URL redirects it as well.
     */
    @Provides
    @Singleton
    @JvmName("provideAddressValidationService\$android_rewards_release")
    internal fun provideAddressValidationService(authRetrofitFactory: AuthRetrofitFactory):
        ShippingAddressValidationService =
            authRetrofitFactory
                .getRetrofit(Host.CMX.baseUrl, MoshiConverterFactory.create(),
                    initBuilder = { it.addInterceptor(SettingAddress(REWARDS_BASE_URL)) })
                .create(ShippingAddressValidationService::class.java)
}
