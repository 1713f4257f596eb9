/*
 * Stores the raw IAF response body as a string under one preference key and reads it back, with
 * each access deferred until the returned Rx type is subscribed.
 */
package com.belvarex.growth.iaf.data.token

import com.belvarex.foundation.manager.TempPreferencesManager
import com.belvarex.growth.iaf.domain.token.TokenRepository

import io.reactivex.Completable
import io.reactivex.Single

import okhttp3.ResponseBody

class TokenRepositoryImpl(private val preferenceManager: TempPreferencesManager) :
    TokenRepository {

    override fun getLocalIafResponse(): Single<String> =
        Single.fromCallable {
            preferenceManager.getString(KEY_IAF_RESPONSE, "")
        }

    override fun saveLocalIafResponse(responseBody: ResponseBody?): Completable =
        Completable.fromCallable {
            // string() reads the whole body and closes it, so a body can be saved only once; a
            // null body stores null.
            preferenceManager.putString(KEY_IAF_RESPONSE, responseBody?.string())
        }

    companion object {

        private const val KEY_IAF_RESPONSE = "key_iaf_response"
    }
}
