/*
 * Fetches today's daily point totals for a mix and reduces them to a single number. It picks the
 * entry whose program plan matches the current user's and prefers that entry's max-points baseline
 * over its plain total. It fails when no entry matches.
 */
package com.belvarex.onboarding.zpfassessment.displayprogramresults.domain

import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.auth.user.model.ProgramPlan
import com.belvarex.onboarding.zpfassessment.displayprogramresults.data.ZpfService
import com.belvarex.onboarding.zpfassessment.displayprogramresults.data.model.DailyPointsTotal

import io.reactivex.Single

import org.joda.time.DateTime

class ZpfDisplayResultsRepository(
    private val zpfService: ZpfService,
    private val userManager: UserManager
) {

    fun getZpfDailyPointTotal(zpfMix: List<String>): Single<Int> {
        // DateTime() uses the default time zone, so "today" follows local time.
        val todayDate: String = DateTime().toString("yyyy-MM-dd")
        return zpfService.getUserDailyPointTotals(todayDate, zpfMix.joinToString(","))
            .map { dailyPoints ->

                var dailyPointTotal: DailyPointsTotal? = null
                // A missing user counts as ProgramPlan.UNDEFINED. The user is looked up again for
                // each entry checked, and return@loop stops at the first match.
                run loop@{
                    dailyPoints.forEach { dailyPointsTotal ->
                        val currentProgramPlan = userManager.getUserBlocking()
                            ?.programPlan ?: ProgramPlan.UNDEFINED
                        if (dailyPointsTotal.programPlan == currentProgramPlan) {
                            dailyPointTotal = dailyPointsTotal
                            return@loop
                        }
                    }
                }

                val matchingTotal = dailyPointTotal ?: throw MaxPointsDptMissingThrowable()

                // The baseline wins when it is present, and the total is used only when the
                // baseline is null.
                return@map matchingTotal.maxPointsBaselineDPT ?: matchingTotal.total
            }
    }

    class MaxPointsDptMissingThrowable : Throwable("No maxPoints DPT results")
}
