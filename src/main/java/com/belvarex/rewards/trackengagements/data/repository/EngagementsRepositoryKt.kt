/*
 * Maps one engagements response item to an Engagement by copying its type, earnable credits,
 * maximum count and frequency type.
 */
package com.belvarex.rewards.trackengagements.data.repository

import com.belvarex.rewards.common.service.model.EngagementsResponse
import com.belvarex.rewards.trackengagements.domain.model.Engagement

internal fun EngagementsResponse.toEngagement(): Engagement =
    Engagement(engagementType, creditsEarnable, engagementCountMaximum, engagementFrequencyType)
