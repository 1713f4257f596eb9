/*
 * Stores a list of opt-in achievement entities in one SQLDelight text column as a JSON array,
 * using a single Moshi list adapter built once per column adapter instance.
 */
package com.belvarex.rewards.challenges.db.adapter

import app.cash.sqldelight.ColumnAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.belvarex.rewards.challenges.db.model.OptInAchievementEntity

class OptInAchievementAdapter : ColumnAdapter<List<OptInAchievementEntity>, String> {

    private val moshiEntityAdapter: JsonAdapter<List<OptInAchievementEntity>> = Moshi.Builder().build().adapter(
            Types.newParameterizedType(MutableList::class.java, OptInAchievementEntity::class.java), emptySet())

    /**
     * If fromJson yields null, orEmpty turns it into an empty list.
     */
    override fun decode(databaseValue: String): List<OptInAchievementEntity> =
            moshiEntityAdapter.fromJson(databaseValue).orEmpty()

    override fun encode(value: List<OptInAchievementEntity>): String =
            moshiEntityAdapter.toJson(value)
}
