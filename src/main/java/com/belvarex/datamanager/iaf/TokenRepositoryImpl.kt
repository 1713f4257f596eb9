/*
 * Keeps each raw response body as a string in the preferences manager, under a separate key for
 * each response kind.
 */
package com.belvarex.datamanager.iaf

import com.belvarex.foundation.manager.TempPreferencesManager

import io.reactivex.Completable

import okhttp3.ResponseBody

class TokenRepositoryImpl(private val preferenceManager: TempPreferencesManager) : TokenRepository {
    override fun getLocalIafResponse(): String {
        // orEmpty turns a null stored value into an empty string, which TokenUseCaseImpl treats as
        // no saved response.
        return preferenceManager.getString("key_iaf_response", "").orEmpty()
    }

    override fun saveLocalIafResponse(responseBody: ResponseBody?): Completable {
        // fromCallable defers the body read and the write until subscription, so nothing is stored
        // unless the Completable is subscribed.
        return Completable.fromCallable {
            preferenceManager.putString("key_iaf_response", responseBody?.string())
        }
    }

    override fun getLocaleRecurlyIafResponse(): String {
        return preferenceManager.getString("key_recurly_iaf_response", "").orEmpty()
    }

    override fun saveLocalRecurlyIafResponse(responseBody: ResponseBody?): Completable {
        return Completable.fromCallable {
            preferenceManager.putString("key_recurly_iaf_response", responseBody?.string())
        }
    }
}
