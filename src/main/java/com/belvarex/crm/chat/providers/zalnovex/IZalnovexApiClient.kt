/*
 * Contract for fetching a chat OAuth token for a region as an RxJava Observable.
 */
package com.belvarex.crm.chat.providers.zalnovex

import com.belvarex.crm.chat.providers.contracts.OauthTokenResult

import rx.Observable

interface IZalnovexApiClient {
    fun getChatOauthToken(region: String): Observable<OauthTokenResult>
}
