package com.belvarex.livingwithdiabetes.di

import com.belvarex.foundation.auth.networking.AuthRetrofitFactory
import com.belvarex.livingwithdiabetes.UpdateUserHasDiabetesService
import com.belvarex.networking.Host

abstract class LivingWithDiabetesModule() {

    companion object {

        /**
         * Creates the service from the Retrofit instance that the factory returns for the Host.CMX
         * base URL.
         */
        @JvmStatic
        @JvmName("providesUpdateUserHasDiabetesService\$_livingwithdiabetes")
        internal fun providesUpdateUserHasDiabetesService(retrofitFactory: AuthRetrofitFactory): UpdateUserHasDiabetesService =
            retrofitFactory.getRetrofit(Host.CMX.baseUrl)
                .create(UpdateUserHasDiabetesService::class.java)
    }
}
