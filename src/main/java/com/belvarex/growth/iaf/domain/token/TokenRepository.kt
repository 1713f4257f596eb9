/*
 * Abstracts local storage of the IAF response, which is read back as a string and saved from a raw
 * body.
 */
package com.belvarex.growth.iaf.domain.token

import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.ResponseBody

interface TokenRepository {
    fun getLocalIafResponse(): Single<String>

    fun saveLocalIafResponse(responseBody: ResponseBody): Completable
}
