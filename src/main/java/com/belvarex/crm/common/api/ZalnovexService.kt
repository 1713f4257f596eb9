/*
 * Retrofit interface that POSTs to a token path, substituting the region into the URL, and emits
 * the parsed OauthTokenResult.
 */
package com.belvarex.crm.common.api

import com.belvarex.crm.chat.providers.contracts.OauthTokenResult
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import rx.Observable

interface ZalnovexService {

    companion object

    @Headers("Content-type: application/json")
    @POST("/token/zalnovex/region/{region}")
    fun getOauthToken(@Path("region") region: String): Observable<OauthTokenResult>
}
