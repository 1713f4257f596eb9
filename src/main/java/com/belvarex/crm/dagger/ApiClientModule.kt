/*
 * Binds the two API client interfaces to concrete clients built from the Application. The CRM
 * client is held once per CRMScope component, while the Zalnovex client has no scope, so each
 * injection builds a new one.
 */
package com.belvarex.crm.dagger

import android.app.Application
import com.belvarex.crm.common.api.CRMApiClient
import com.belvarex.crm.common.api.ICRMApiClient
import com.belvarex.crm.chat.providers.zalnovex.IZalnovexApiClient
import com.belvarex.crm.chat.providers.zalnovex.ZalnovexApiClient
import dagger.Module
import dagger.Provides

@Module
 class ApiClientModule {
    @Provides
    @CRMScope
    @JvmName("provideCRMApiClient\$_selfservice")
    internal fun provideCRMApiClient(application: Application): ICRMApiClient {
        return CRMApiClient(application)
    }

    @Provides
    @JvmName("provideZalnovexApiClient\$android_crm_release")
    internal fun provideZalnovexApiClient(application: Application): IZalnovexApiClient {
        return ZalnovexApiClient(application)
    }
}
