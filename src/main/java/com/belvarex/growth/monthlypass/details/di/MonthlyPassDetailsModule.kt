/*
 * Builds the monthly pass details graph: two Retrofit services, the repository that combines them
 * with user preferences, and the use case on top of that repository. Both services come from
 * AuthRetrofitFactory but differ in host and converter. MonthlyPassApi uses the CMX base URL, a
 * SettingAddress interceptor keyed on MONTHLY_PASS_BASE_URL and the factory's default converter.
 * FranchiseApi uses the API host with a Moshi converter that holds custom enum adapters.
 */
package com.belvarex.growth.monthlypass.details.di

import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.EnumJsonAdapter
import com.belvarex.foundation.auth.manager.UserPreferencesManager
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory
import com.belvarex.growth.monthlypass.details.data.FranchiseApi
import com.belvarex.growth.monthlypass.details.data.MonthlyPassApi
import com.belvarex.growth.monthlypass.details.data.MonthlyPassRepositoryImpl
import com.belvarex.growth.monthlypass.details.domain.MonthlyPassRepository
import com.belvarex.growth.monthlypass.details.domain.MonthlyPassUsecase
import com.belvarex.growth.monthlypass.details.domain.model.FieldArea
import com.belvarex.growth.monthlypass.details.domain.model.FieldFeature
import com.belvarex.growth.monthlypass.details.domain.model.FieldName
import com.belvarex.growth.monthlypass.details.domain.model.PlanType
import com.belvarex.growth.monthlypass.di.MONTHLY_PASS_BASE_URL
import com.belvarex.networking.Host
import com.belvarex.networking.okhttp.SettingAddress
import retrofit2.converter.moshi.MoshiConverterFactory

class MonthlyPassDetailsModule {

    fun provideMonthlyPassUsecase(repository: MonthlyPassRepository): MonthlyPassUsecase {
        return MonthlyPassUsecase(repository)
    }

    /**
     * Returns the interface type, so consumers depend only on MonthlyPassRepository and never on
     * the implementation.
     */
    fun provideMonthlyPassRepositoryImpl(monthlyPassApi: MonthlyPassApi,
                                         franchiseApi: FranchiseApi,
                                         prefs: UserPreferencesManager): MonthlyPassRepository {
        return MonthlyPassRepositoryImpl(monthlyPassApi, franchiseApi, prefs)
    }

    fun provideMonthlyPassApi(authRetrofitFactory: AuthRetrofitFactory): MonthlyPassApi {
        // Default converter here; this API has no custom enum adapters. Its host follows the monthly pass setting.
        return authRetrofitFactory.getRetrofit(Host.CMX.baseUrl, initBuilder = { it.addInterceptor(SettingAddress(MONTHLY_PASS_BASE_URL)) })
            .create(MonthlyPassApi::class.java)
    }

    fun provideFranchiseApi(authRetrofitFactory: AuthRetrofitFactory): FranchiseApi {
        // Unknown feature, area or name strings in a response decode to each enum's UNKNOWN rather
        // than failing the whole parse; PlanType uses its own adapter.
        val moshi = Moshi.Builder()
            .add(PlanType::class.java, PlanType.createJsonAdapter())
            .add(FieldFeature::class.java, EnumJsonAdapter.create(FieldFeature::class.java)
                .withUnknownFallback(FieldFeature.UNKNOWN))
            .add(FieldArea::class.java, EnumJsonAdapter.create(FieldArea::class.java)
                .withUnknownFallback(FieldArea.UNKNOWN))
            .add(FieldName::class.java, EnumJsonAdapter.create(FieldName::class.java)
                .withUnknownFallback(FieldName.UNKNOWN)
            ).build()
        return authRetrofitFactory.getRetrofit(Host.API.baseUrl, MoshiConverterFactory.create(moshi))
            .create(FranchiseApi::class.java)
    }

}
