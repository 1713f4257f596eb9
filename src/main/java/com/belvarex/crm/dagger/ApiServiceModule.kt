package com.belvarex.crm.dagger

import com.belvarex.crm.common.api.CMXService
import com.belvarex.crm.common.api.FoundationService
import com.belvarex.crm.common.api.WWWService
import com.belvarex.crm.common.api.ZalnovexService
import com.belvarex.crm.chat.providers.contracts.ChatTokenManager
import com.belvarex.crm.chat.providers.contracts.OauthTokenResult
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory
import com.belvarex.foundation.networking.retrofit.RetrofitFactory
import com.belvarex.networking.Host
import com.belvarex.networking.NetworkingSettings
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import rx.schedulers.Schedulers

/** The networking setting that points the help search (CMX) at another base address, e.g. the stand-in on this machine. */
const val CMX_BASE_URL = "cmx_base_url"

/** The networking setting that points the contacts file's web host at another base address, e.g. the stand-in on this machine. */
const val WWW_BASE_URL = "www_base_url"

@Module
 class ApiServiceModule {

    @CRMScope
    @Provides
    @JvmName("provideCMXService\$_selfservice")
    internal fun provideCMXService(
        authRetrofitFactory: AuthRetrofitFactory
    ): CMXService {
        // Both the CMX and foundation services use the authenticated Retrofit factory, so their
        // requests carry user auth.
        return authRetrofitFactory.getRetrofit(NetworkingSettings.getStringOrNull(CMX_BASE_URL)?.toHttpUrlOrNull() ?: Host.CMX.baseUrl)
            .create(CMXService::class.java)
    }
    @CRMScope
    @Provides
    @JvmName("provideFoundationService\$_selfservice")
    internal fun provideFoundationService(authRetrofitFactory: AuthRetrofitFactory): FoundationService {
        return authRetrofitFactory.getRetrofit(Host.FND.baseUrl)
            .create(FoundationService::class.java)
    }

    /**
     * Unlike the services above, this one uses the plain factory, pointed at a fixed HTTPS host.
     */
    @CRMScope
    @Provides
    @JvmName("provideWWWService\$_selfservice")
    internal fun provideWWWService(
        retrofitFactory: RetrofitFactory
    ): WWWService {
        val hostUrlBase = HttpUrl.Builder().scheme("https").host("www.company.example").build()
        return retrofitFactory.getRetrofit(NetworkingSettings.getStringOrNull(WWW_BASE_URL)?.toHttpUrlOrNull() ?: hostUrlBase)
            .create(WWWService::class.java)
    }

    /**
     * The chat's token service, at the token manager's address.
     */
    @Provides
    @JvmName("provideZalnovexService\$android_crm_release")
    internal fun provideZalnovexService(authRetrofitFactory: AuthRetrofitFactory, chatTokenManager: ChatTokenManager): ZalnovexService {
        // The token comes as an Rx (1) Observable of the AutoValue result (read by its Gson adapter), off the main thread, which the request's headers need.
        val gson = GsonBuilder().registerTypeAdapter(OauthTokenResult::class.java, OauthTokenResult.typeAdapter(Gson())).create()
        return authRetrofitFactory.getRetrofit(chatTokenManager.getTokenUrl().toHttpUrlOrNull() ?: Host.CRM.baseUrl, GsonConverterFactory.create(gson))
            .newBuilder().addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io())).build()
            .create(ZalnovexService::class.java)
    }



}
