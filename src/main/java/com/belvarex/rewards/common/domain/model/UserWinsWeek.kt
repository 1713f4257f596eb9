/*
 * Two week selectors, each with an index: -1 for the previous week, 0 for the current week.
 */
package com.belvarex.rewards.common.domain.model

enum class UserWinsWeek(val index: Int) {
    PREVIOUS_WEEK(-1),
    CURRENT_WEEK(0)
}
