/*
 * Provides the notification manager and the menopause setting storage for the settings component.
 * The repository wraps MemberFieldsApi, a Retrofit service from the auth factory on the main API
 * host, which uses a sign-in client and a Moshi converter set up for the monthly pass field types.
 */
package com.belvarex.mobile.settings.di

import android.app.Application
import androidx.core.app.NotificationManagerCompat
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.EnumJsonAdapter
import com.belvarex.foundation.auth.di.signInClient
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory
import com.belvarex.growth.monthlypass.details.domain.model.FieldArea
import com.belvarex.growth.monthlypass.details.domain.model.FieldFeature
import com.belvarex.growth.monthlypass.details.domain.model.FieldName
import com.belvarex.growth.monthlypass.details.domain.model.PlanType
import com.belvarex.mobile.settings.menopause.business.MemberFieldsApi
import com.belvarex.mobile.settings.menopause.business.MenopauseSettingRepository
import com.belvarex.mobile.settings.menopause.business.MenopauseSettingRepositoryImpl
import com.belvarex.networking.Host
import dagger.Module
import dagger.Provides
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
class MainSettingsModule {
    @Provides
    @JvmName("provideNotificationManager\$_ww_mobile_settings")
    internal fun provideNotificationManager(app: Application): NotificationManagerCompat = NotificationManagerCompat.from(app)

    /**
     * Binds the repository interface to MenopauseSettingRepositoryImpl over the API below, so
     * menopauseSettingRepository() returns this implementation.
     */
    @Provides
    fun provideSaveMemberFieldRepositoryImpl(memberFieldsApi: MemberFieldsApi):MenopauseSettingRepository{
        return MenopauseSettingRepositoryImpl(memberFieldsApi)
    }

    /**
     * No scope is set, so a new Moshi and Retrofit service are built each time this binding is
     * resolved. Each field enum is read with withUnknownFallback, so a value the app does not know
     * decodes as UNKNOWN instead of failing the whole response.
     */
    @Provides
    fun provideSaveMemberFieldsApi(authRetrofitFactory: AuthRetrofitFactory): MemberFieldsApi = authRetrofitFactory
        .getRetrofit(Host.API.baseUrl, MoshiConverterFactory.create(
            Moshi.Builder()
                .add(PlanType::class.java, PlanType.createJsonAdapter())
                .add(FieldFeature::class.java, EnumJsonAdapter
                    .create(FieldFeature::class.java)
                    .withUnknownFallback(FieldFeature.UNKNOWN))
                .add(FieldArea::class.java, EnumJsonAdapter
                    .create(FieldArea::class.java)
                    .withUnknownFallback(FieldArea.UNKNOWN))
                .add(FieldName::class.java, EnumJsonAdapter
                    .create(FieldName::class.java)
                    .withUnknownFallback(FieldName.UNKNOWN))
                .build()
        ), initBuilder = ::signInClient).create(MemberFieldsApi::class.java)
}
