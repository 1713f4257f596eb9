/*
 * Declares storage for two raw JSON response bodies as strings, read synchronously and written
 * through deferred Completables.
 */
package com.belvarex.datamanager.iaf

import io.reactivex.Completable

import okhttp3.ResponseBody

interface TokenRepository {
    fun getLocalIafResponse(): String
    fun getLocaleRecurlyIafResponse(): String
    fun saveLocalIafResponse(responseBody: ResponseBody?): Completable
    fun saveLocalRecurlyIafResponse(responseBody: ResponseBody?): Completable
}
