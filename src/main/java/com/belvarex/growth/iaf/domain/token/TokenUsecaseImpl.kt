/*
 * Turns the stored IAF response string into an IafResponse, falling back to IafResponse.none when
 * the string is empty or parses to null, and passes saving straight to the repository.
 */
package com.belvarex.growth.iaf.domain.token

import com.belvarex.foundation.json.MoshiJsonFactory
import com.belvarex.growth.iaf.TokenUsecase
import com.belvarex.growth.iaf.data.token.model.IafResponse
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.ResponseBody

class TokenUsecaseImpl constructor(private val repository: TokenRepository) :
    TokenUsecase {

    private val moshiFactory =
        MoshiJsonFactory<IafResponse>()

    override fun getIafResponse(): Single<IafResponse> {
        // filter turns the Single into a Maybe, so an empty string completes empty and
        // defaultIfEmpty supplies none before toSingle.
        return repository.getLocalIafResponse()
            .filter { jws -> jws.isNotEmpty() }
            .map { jws -> moshiFactory.adapter.fromJson(jws) ?: IafResponse.none }
            .defaultIfEmpty(IafResponse.none)
            .toSingle()
    }

    override fun persistIafResponse(responseBody: ResponseBody): Completable {
        return repository.saveLocalIafResponse(responseBody)
    }
}
