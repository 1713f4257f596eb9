/*
 * Implements the token contract by delegating to an injected ZalnovexService, with dependencies
 * filled from the application's component during construction.
 */
package com.belvarex.crm.chat.providers.zalnovex

import android.app.Application

import com.belvarex.crm.chat.providers.contracts.ChatTokenManager
import com.belvarex.crm.chat.providers.contracts.OauthTokenResult
import com.belvarex.crm.common.api.ZalnovexService
import com.belvarex.crm.common.ui.CRMSingleton

import javax.inject.Inject

import rx.Observable

/**
 * The application is used only for injection and is not kept as a property.
 */
class ZalnovexApiClient(application: Application) : IZalnovexApiClient {
    @Inject
    internal lateinit var zalnovexService: ZalnovexService

    @Inject
    internal lateinit var chatTokenManager: ChatTokenManager

    /**
     * Field injection runs here, so zalnovexService and chatTokenManager are set before any method
     * is called.
     */
    init {
        CRMSingleton.getComponent(application).inject(this)
    }

    /**
     * Passes the region straight to the service and returns its Observable unchanged, so
     * subscription and threading follow the service.
     */
    override fun getChatOauthToken(region: String): Observable<OauthTokenResult> {
        return zalnovexService.getOauthToken(region)
    }
}
