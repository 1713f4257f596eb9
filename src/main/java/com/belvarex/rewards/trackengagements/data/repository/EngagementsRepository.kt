/*
 * Loads the engagement list from the service and turns each response item into a domain
 * Engagement.
 */
package com.belvarex.rewards.trackengagements.data.repository

import com.belvarex.rewards.common.service.EngagementsService
import com.belvarex.rewards.trackengagements.domain.model.Engagement

import io.reactivex.Single

class EngagementsRepository(private val engagementsService: EngagementsService) {

    /**
     * Keeps the service's order, and passes service errors through unchanged.
     */
    fun get(): Single<List<Engagement>> = engagementsService.getEngagements()
        .map { it.map { response -> response.toEngagement() } }
}
