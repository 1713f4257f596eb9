/*
 * Turns the repository's stored JSON strings into models through one Moshi adapter per type, and
 * passes save calls straight to the repository. Both reads fall back to the model's empty
 * constant.
 */
package com.belvarex.datamanager.iaf

import com.squareup.moshi.Moshi
import com.belvarex.datamanager.iaf.model.IafResponse
import com.belvarex.datamanager.iaf.model.RecurlyIafResponse
import com.belvarex.moshifactories.json.MoshiJsonFactory

import io.reactivex.Completable

import okhttp3.ResponseBody

internal class TokenUseCaseImpl(private val repository: TokenRepository) : TokenUseCase {

    /**
     * Each factory gets its own Moshi instance, built once when the use case is created.
     */
    private val iafResponseMoshiFactory = object : MoshiJsonFactory<IafResponse>(IafResponse::class.java, Moshi.Builder().build()) {}
    private val recurlyIafResponseMoshiFactory =
        object : MoshiJsonFactory<RecurlyIafResponse>(RecurlyIafResponse::class.java, Moshi.Builder().build()) {}

    override fun getIafResponse(): IafResponse {
        val jsonString = repository.getLocalIafResponse()

        // An empty string means nothing was saved. A stored JSON null also yields None, while
        // malformed JSON or a missing field throws from fromJson.
        return if (jsonString.isNotEmpty()) {
            iafResponseMoshiFactory.adapter.fromJson(jsonString) ?: IafResponse.None
        } else {
            IafResponse.None
        }
    }

    override fun persistIafResponse(responseBody: ResponseBody?): Completable {
        return repository.saveLocalIafResponse(responseBody)
    }

    override fun getRecurlyIafResponse(): RecurlyIafResponse {
        val jsonString = repository.getLocaleRecurlyIafResponse()

        return if (jsonString.isNotEmpty()) {
            recurlyIafResponseMoshiFactory.adapter.fromJson(jsonString) ?: RecurlyIafResponse.none
        } else {
            RecurlyIafResponse.none
        }
    }

    override fun persistRecurlyIafResponse(responseBody: ResponseBody?): Completable {
        return repository.saveLocalRecurlyIafResponse(responseBody)
    }
}
