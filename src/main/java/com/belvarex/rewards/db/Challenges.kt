/*
 * One row of the challenges table. The Adapter carries the converter between the entity list and
 * its single String column.
 */
package com.belvarex.rewards.db

import app.cash.sqldelight.ColumnAdapter
import com.belvarex.rewards.challenges.db.model.OptInAchievementEntity

data class Challenges(
    val id: Long,
    val challengeEntities: List<OptInAchievementEntity>
) {
    class Adapter(
        val challengeEntitiesAdapter: ColumnAdapter<List<@JvmWildcard OptInAchievementEntity>, String>,
    )
}
