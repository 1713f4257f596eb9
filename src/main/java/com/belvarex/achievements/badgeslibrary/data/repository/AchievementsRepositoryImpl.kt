/*
 * Puts AchievementsRepository on top of AchievementsService, running each call through
 * withContext(Dispatchers.Unconfined). With that dispatcher, each call starts on the caller's
 * thread instead of moving to a pool.
 */
package com.belvarex.achievements.badgeslibrary.data.repository

import com.belvarex.achievements.badgeslibrary.domain.mapper.DomainMapper
import com.belvarex.achievements.badgeslibrary.domain.model.Achievement
import com.belvarex.achievements.badgeslibrary.domain.model.ProductArea
import com.belvarex.achievements.common.service.AchievementsService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AchievementsRepositoryImpl(
    private val service: AchievementsService
) : AchievementsRepository {

    override suspend fun getAchievements(
        uuid: String,
        productArea: ProductArea
    ): List<Achievement> =
        withContext(Dispatchers.Unconfined) {
            // The enum's rawValue is the string sent to the service, and each item is mapped with
            // DomainMapper.toAchievement in the order it arrives.
            service.getBadgesV1(uuid, productArea.rawValue)
                .map(DomainMapper::toAchievement)
        }

    override suspend fun postBadgeEarnedBrazeMetrics(
        uuid: String,
        body: Map<String, String>
    ) {
        // The service call's result, if any, is dropped, and its exceptions reach the caller
        // unchanged.
        withContext(Dispatchers.Unconfined) {
            service.postBadgeEarnedBrazeMetrics(
                uuid = uuid,
                body = body
            )
        }
    }

}
