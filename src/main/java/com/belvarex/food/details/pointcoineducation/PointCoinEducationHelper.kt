/*
 * Decides whether the point-coin education step should appear, based on the current user's program
 * plan. The companion builds it from the app component's user manager.
 */
package com.belvarex.food.details.pointcoineducation

import android.content.Context
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.auth.user.model.ProgramPlan
import com.belvarex.foundation.getAppComponent

internal class PointCoinEducationHelper(
    private val userManager: UserManager
) {

    companion object {
        operator fun invoke(context: Context) = context
            .getAppComponent()
            .userManager()
            .let(::PointCoinEducationHelper)
    }

    // Not shown to members on the MAX_POINTS_SIMPLE plan.
    fun shouldShow(): Boolean {
        // A missing user gives null, which never equals the plan, so the step still shows when no
        // user is loaded.
        return userManager.getUserBlocking()?.programPlan != ProgramPlan.MAX_POINTS_SIMPLE
    }
}
