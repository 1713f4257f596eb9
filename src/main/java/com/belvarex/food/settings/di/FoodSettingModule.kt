package com.belvarex.food.settings.di

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belvarex.food.common.FOOD_BASE_URL
import com.belvarex.food.settings.data.FoodSettingsService
import com.belvarex.food.settings.data.ProfileService
import com.belvarex.food.settings.ui.FoodSettingsPreferenceViewModel
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.manager.PersistentPreferencesManager
import com.belvarex.networking.Host.CMX
import com.belvarex.networking.okhttp.SettingAddress
import com.belvarex.weight.weighinday.UserSettingsPreferences
import dagger.Module
import dagger.Provides
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The food settings screens' services, the member's weigh-in day preferences and their view model.
 */
@Module
object FoodSettingModule {

    @JvmStatic
    @Provides
    @JvmName("provideProfileService\$_food")
    internal fun provideProfileService(authRetrofitFactory: AuthRetrofitFactory): ProfileService =
        authRetrofitFactory
            .getRetrofit(CMX.baseUrl, MoshiConverterFactory.create(),
                initBuilder = { it.addInterceptor(SettingAddress(FOOD_BASE_URL)) })
            .create(ProfileService::class.java)

    @JvmStatic
    @Provides
    @JvmName("provideFoodSettingsService\$_food")
    internal fun provideFoodSettingsService(authRetrofitFactory: AuthRetrofitFactory): FoodSettingsService =
        authRetrofitFactory
            .getRetrofit(CMX.baseUrl, MoshiConverterFactory.create(),
                initBuilder = { it.addInterceptor(SettingAddress(FOOD_BASE_URL)) })
            .create(FoodSettingsService::class.java)

    @JvmStatic
    @Provides
    fun provideUserSettingsPreferences(appContext: Context, userManager: UserManager): UserSettingsPreferences =
        UserSettingsPreferences(appContext,
            PersistentPreferencesManager(appContext, userManager.getUserBlocking()?.uuid.toString()))

    @JvmStatic
    @Provides
    fun provideFoodSettingsPreferenceViewModelFactory(viewModel: FoodSettingsPreferenceViewModel): ViewModelProvider.Factory =
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return viewModel as T
            }
        }
}
