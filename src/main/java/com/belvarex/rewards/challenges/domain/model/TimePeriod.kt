/*
 * The period a challenge covers, which Challenge.isCurrent and isUpComing compare against.
 */
package com.belvarex.rewards.challenges.domain.model

enum class TimePeriod {
    CURRENT,
    NEXT,
}
