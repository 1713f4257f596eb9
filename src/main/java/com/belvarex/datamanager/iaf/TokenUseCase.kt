/*
 * Exposes the two stored responses as parsed models and forwards raw bodies for storage; reads are
 * synchronous and writes return Completables.
 */
package com.belvarex.datamanager.iaf

import com.belvarex.datamanager.iaf.model.IafResponse
import com.belvarex.datamanager.iaf.model.RecurlyIafResponse

import io.reactivex.Completable

import okhttp3.ResponseBody

interface TokenUseCase {

    fun getIafResponse() : IafResponse

    fun persistIafResponse(responseBody: ResponseBody?): Completable

    fun getRecurlyIafResponse() : RecurlyIafResponse

    fun persistRecurlyIafResponse(responseBody: ResponseBody?): Completable
}
