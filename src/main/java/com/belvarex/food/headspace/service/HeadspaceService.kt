/*
 * Retrofit interface for two GET calls on the same mindset-content path that differ only in the
 * view query value; each returns an RxJava Single with the parsed body.
 */
package com.belvarex.food.headspace.service

import com.belvarex.food.headspace.domain.model.HeadspaceContentHub
import com.belvarex.food.mydaysummary.presentation.cards.model.HeadspaceCard
import io.reactivex.Single
import retrofit2.http.GET

interface HeadspaceService {

    @GET("/api/v1/content/mindset-content?view=hub")
    fun getHeadspaceContent(
    ): Single<HeadspaceContentHub>

    @GET("/api/v1/content/mindset-content?view=entry")
    fun getHeadspaceCard(
    ): Single<HeadspaceCard>
}
