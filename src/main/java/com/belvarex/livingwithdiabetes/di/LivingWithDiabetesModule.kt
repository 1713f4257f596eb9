package com.belvarex.livingwithdiabetes.di

import com.belvarex.foundation.auth.di.SIGN_IN_BASE_URL
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory
import com.belvarex.livingwithdiabetes.UpdateUserHasDiabetesService
import com.belvarex.networking.Host
import com.belvarex.networking.okhttp.SettingAddress

abstract class LivingWithDiabetesModule() {

    companion object {

        /**
         * Creates the service from the Retrofit instance that the factory returns for the Host.CMX
         * base URL; the member profile's setting sign_in_base_url may point it elsewhere.
         */
        @JvmStatic
        @JvmName("providesUpdateUserHasDiabetesService\$_livingwithdiabetes")
        internal fun providesUpdateUserHasDiabetesService(retrofitFactory: AuthRetrofitFactory): UpdateUserHasDiabetesService =
            retrofitFactory.getRetrofit(Host.CMX.baseUrl, initBuilder = { it.addInterceptor(SettingAddress(SIGN_IN_BASE_URL)) })
                .create(UpdateUserHasDiabetesService::class.java)
    }
}
