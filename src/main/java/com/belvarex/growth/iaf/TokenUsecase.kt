/*
 * Declares fetching an IafResponse and persisting a raw OkHttp ResponseBody as a Completable.
 */
package com.belvarex.growth.iaf

import com.belvarex.growth.iaf.data.token.model.IafResponse

import io.reactivex.Completable
import io.reactivex.Single

import okhttp3.ResponseBody

interface TokenUsecase {
    fun getIafResponse(): Single<IafResponse>
    fun persistIafResponse(responseBody: ResponseBody): Completable
}
