/*
 * Decides whether a change in the streak count should play an animation.
 */
package com.belvarex.streaks.domain.usecase

interface StreakStatusAnimationUseCase {
    fun shouldAnimate(streakLength: Int, hasTrackedToday: Boolean, hasTrackedYesterday: Boolean): Boolean
}
