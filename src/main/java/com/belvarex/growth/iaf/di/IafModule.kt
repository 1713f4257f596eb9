package com.belvarex.growth.iaf.di

import com.belvarex.analytics.Analytics
import com.belvarex.analytics.AnalyticsScreen
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.forScreen
import com.belvarex.crm.dagger.CMX_BASE_URL
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory
import com.belvarex.growth.iaf.data.token.IafApi
import com.belvarex.growth.iaf.data.token.RecurlyIafApi
import com.belvarex.networking.Host
import com.belvarex.networking.okhttp.SettingAddress
import dagger.Module
import dagger.Provides
import dagger.Reusable

@Module
internal abstract class IafModule {
    companion object {
        @JvmStatic
        @Provides
        @Reusable
        fun provideIafApi(authRetrofit: AuthRetrofitFactory): IafApi {
            // Built on the CMX host, while the Recurly API uses the API host; both go through the
            // authenticated Retrofit factory. The CMX host follows the setting `cmx_base_url` when it is set.
            return authRetrofit.getRetrofit(Host.CMX.baseUrl, initBuilder = { it.addInterceptor(SettingAddress(CMX_BASE_URL)) })
                .create(IafApi::class.java)
        }

        @JvmStatic
        @Reusable
        @Provides
        fun provideRecurlyIafApi(authRetrofit: AuthRetrofitFactory): RecurlyIafApi {
            return authRetrofit.getRetrofit(Host.API.baseUrl).create(RecurlyIafApi::class.java)
        }

        @Provides
        @Reusable
        fun provideIafAnalyticsScreen(analytics: Analytics): AnalyticsScreen {
            // All events from this screen are tagged with the screen name Invite_a_friend.
            return analytics.forScreen(ScreenName("Invite_a_friend"))
        }
    }
}
