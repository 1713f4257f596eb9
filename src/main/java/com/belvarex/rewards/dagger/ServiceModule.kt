package com.belvarex.rewards.dagger

import com.belvarex.foundation.auth.networking.AuthRetrofitFactory
import com.belvarex.foundation.networking.util.Host
import com.belvarex.rewards.common.service.EngagementsService
import com.belvarex.rewards.common.service.RewardsService
import com.belvarex.rewards.common.service.ShippingAddressValidationService
import com.belvarex.rewards.common.service.UserWinsService
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * All four services use the CMX host with a Moshi converter, each built as a singleton Retrofit
 * client.
 */
@Module
public class ServiceModule {

    /**
     * Authenticated Retrofit from AuthRetrofitFactory, so calls go out with the factory's auth
     * handling.
     */
    @Provides
    @Singleton
    internal fun provideUserWinsService(authRetrofitFactory: AuthRetrofitFactory): UserWinsService =
            authRetrofitFactory
                .getRetrofit(Host.CMX.baseUrl, MoshiConverterFactory.create()
            ).create(UserWinsService::class.java)

    @Provides
    @Singleton
    internal fun provideEngagementsService(authRetrofitFactory: AuthRetrofitFactory):
        EngagementsService =
            authRetrofitFactory
                .getRetrofit(Host.CMX.baseUrl, MoshiConverterFactory.create())
                .create(EngagementsService::class.java)

    @Provides
    @Singleton
    internal fun provideRewardsService(authRetrofitFactory: AuthRetrofitFactory): RewardsService =
        authRetrofitFactory
                .getRetrofit(Host.CMX.baseUrl, MoshiConverterFactory.create())
                .create(RewardsService::class.java)

    @Provides
    @Singleton
    internal fun provideAddressValidationService(authRetrofitFactory: AuthRetrofitFactory):
        ShippingAddressValidationService =
            authRetrofitFactory
                .getRetrofit(Host.CMX.baseUrl, MoshiConverterFactory.create())
                .create(ShippingAddressValidationService::class.java)
}
