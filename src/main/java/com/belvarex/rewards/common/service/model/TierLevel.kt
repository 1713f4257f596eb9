/*
 * Defines three tiers, each with a wire name used by @Json and toString, a public tier number and
 * a string resource id for its title.
 */
package com.belvarex.rewards.common.service.model

import com.squareup.moshi.Json
import com.belvarex.rewards.R

enum class TierLevel(private val tierString: String, val tierNumber: Int, private val minimumWins: Int) {
    @Json(name = "tier_1") TIER_1("tier_1", 1, 1500),
    @Json(name = "tier_2") TIER_2("tier_2", 2, 3000),
    @Json(name = "tier_3") TIER_3("tier_3", 3, 4000);

    private val tier1: Int = R.string.tier_1
    private val tier2: Int = R.string.tier_2
    private val tier3: Int = R.string.tier_3

    override fun toString(): String {
        return tierString
    }

    /**
     * Each read goes through the exhaustive when below, which maps every constant to its own
     * R.string id.
     */
    val title : Int
        get() {
            return title(this)
        }

    private fun title(tierLevel: TierLevel): Int {
         return when (tierLevel) {
            TIER_1 -> tier1
            TIER_2 -> tier2
            TIER_3 -> tier3
        }
    }
}
