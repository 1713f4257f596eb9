/*
 * Supplies the activity search feature's network API and helper objects to the dependency graph
 * through static provider methods in a companion object. The search API is built from an injected
 * authenticated Retrofit factory. The time-format and first-time-search helpers are created
 * directly from the Application and the user preferences manager that the graph already holds.
 */
package com.belvarex.activitysearch.di

import android.app.Application
import com.belvarex.activity.common.helper.TimeFormatHelper
import com.belvarex.crm.dagger.CMX_BASE_URL
import com.belvarex.activitysearch.network.SearchApi
import com.belvarex.food.common.util.FirstTimeSearchHelper
import com.belvarex.foundation.auth.manager.UserPreferencesManager
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory
import com.belvarex.networking.Host
import com.belvarex.networking.okhttp.SettingAddress
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
abstract class ActivitySearchModule {

    companion object {

        /**
         * Anything in this graph that injects a CoroutineDispatcher receives Dispatchers.IO, which
         * is sized for blocking network and disk work.
         */
        @Provides
        @JvmName("provideCoroutineDispatcher\$_activitysearch")
        internal fun provideCoroutineDispatcher(): CoroutineDispatcher {
            return Dispatchers.IO
        }

        /**
         * The API goes through the authenticated Retrofit factory against the CMX host and parses
         * JSON with Moshi; the host follows the setting `cmx_base_url` when it is set.
         */
        @Provides
        fun provideSearchApi(authRetrofitFactory: AuthRetrofitFactory): SearchApi {
            return authRetrofitFactory.getRetrofit(
                Host.CMX.baseUrl,
                MoshiConverterFactory.create(),
                initBuilder = { it.addInterceptor(SettingAddress(CMX_BASE_URL)) }
            ).create(SearchApi::class.java)
        }

        /**
         * These providers carry no scope annotation, so each injection point gets a freshly built
         * helper.
         */
        @Provides
        fun provideTimeFormatHelper(context: Application): TimeFormatHelper {
            return TimeFormatHelper(context)
        }

        @Provides
        fun provideFirstTimeSearchHelper(userPreferencesManager: UserPreferencesManager): FirstTimeSearchHelper {
            return FirstTimeSearchHelper(userPreferencesManager)
        }
    }
}
