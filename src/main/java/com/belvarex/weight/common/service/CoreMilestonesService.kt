/*
 * Retrofit interface that fetches one user's milestones by uuid as an RxJava Observable of a list.
 */
package com.belvarex.weight.common.service

import com.belvarex.weight.milestones.domain.model.Milestone

import retrofit2.http.GET
import retrofit2.http.Path

import rx.Observable

interface CoreMilestonesService {
    @GET("/milestones/users/{uuid}")
    fun getMilestones(@Path("uuid") uuid: String): Observable<List<Milestone>>

}
