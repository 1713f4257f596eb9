/*
 * Builds the current user's weekly tracked-engagement summaries by combining that user's wins for
 * a week with the engagement list. getTrackedEngagements fetches the user, then requests wins and
 * engagements in parallel. It keeps only engagements that suit the user's region and membership,
 * sums wins per engagement type, and wraps the sorted result with the week's win data and a total.
 * getBiWeeklyTrackedEngagements runs this for the current and previous weeks and merges the two
 * results.
 */
package com.belvarex.rewards.trackengagements.domain.usecase

import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.rewards.common.RegionProviderImpl
import com.belvarex.rewards.common.data.repository.WinRepository
import com.belvarex.rewards.common.domain.model.BiWeeklyTrackedEngagements
import com.belvarex.rewards.common.domain.model.TrackedEngagement
import com.belvarex.rewards.common.domain.model.TrackedEngagements
import com.belvarex.rewards.common.domain.model.UserWins
import com.belvarex.rewards.common.domain.model.UserWinsWeek
import com.belvarex.rewards.common.domain.model.UserWinsWeek.CURRENT_WEEK
import com.belvarex.rewards.common.domain.model.UserWinsWeek.PREVIOUS_WEEK
import com.belvarex.rewards.common.domain.model.Win
import com.belvarex.rewards.common.extensions.isFranchiseMember
import com.belvarex.rewards.common.extensions.isMeetingMember
import com.belvarex.rewards.common.extensions.isOnlineMember
import com.belvarex.rewards.common.service.TimeSlice.WEEK
import com.belvarex.rewards.common.service.model.EngagementType.MEETING_ATTENDED
import com.belvarex.rewards.common.service.model.EngagementType.WEIGHT_TRACKED
import com.belvarex.rewards.trackengagements.data.repository.EngagementsRepository
import com.belvarex.rewards.trackengagements.domain.model.Engagement

import io.reactivex.Single
import io.reactivex.functions.BiFunction

import net.danlew.android.joda.DateUtils

class GetEngagementsUseCase(
    private val userManager: UserManager,
    private val regionProvider: RegionProviderImpl,
    private val engagementsRepository: EngagementsRepository,
    private val winRepository: WinRepository
) {

    /**
     * Neither week uses the daily filter. The new-user flag, total and available wins come from
     * the current week only. The zip fails if either week's request fails.
     */
    fun getBiWeeklyTrackedEngagements(): Single<BiWeeklyTrackedEngagements> =
        Single.zip(
            getTrackedEngagements(CURRENT_WEEK, false),
            getTrackedEngagements(PREVIOUS_WEEK, false),
            BiFunction<TrackedEngagements, TrackedEngagements, BiWeeklyTrackedEngagements> { currentWeek, previousWeek ->
                BiWeeklyTrackedEngagements(
                    currentWeek.isNewUser,
                    currentWeek.totalWins,
                    currentWeek.availableWins,
                    previousWeek,
                    currentWeek
                )
            }
        )

    /**
     * When filterByDailyEngagements is true, wins other than weight and meeting wins count only if
     * dated today. An error from fetching the user, the wins or the engagements fails the whole
     * Single.
     */
    fun getTrackedEngagements(
        week: UserWinsWeek,
        filterByDailyEngagements: Boolean
    ): Single<TrackedEngagements> =
        userManager.getUser().flatMap { user ->
            Single.zip(
                winRepository.get(
                    user.uuid.toString(),
                    WEEK,
                    week
                ),
                engagementsRepository.get(),
                BiFunction<UserWins, List<Engagement>, TrackedEngagements> { userWins, engagements ->
                    trackEngagements(
                        userWins.earnedWins,
                        filterEngagementsByUser(
                            engagements,
                            user
                        ),
                        filterByDailyEngagements
                    ).sorted().run {
                        // The last argument adds up winsEarned across the sorted list; for
                        // example, 2, 0 and 5 give 7.
                        TrackedEngagements(
                            userWins.isNewUser,
                            userWins.totalWins,
                            userWins.availableWins,
                            this,
                            userWins.startDate,
                            userWins.endDate,
                            fold(0) { acc, engagement -> acc + engagement.winsEarned }
                        )
                    }
                }
            )
        }

    private fun filterEngagementsByUser(engagements: List<Engagement>, user: User): List<Engagement> =
        engagements.filter {
            when (it.type) {
                // Weight tracking is kept for everyone in the EU, and elsewhere only for online or
                // franchise members.
                WEIGHT_TRACKED -> regionProvider.isEU || user.isOnlineMember() || user.isFranchiseMember()
                // Meeting attendance is kept only outside the EU, for meeting members who are not
                // franchise members. Every other type is always kept.
                MEETING_ATTENDED -> !regionProvider.isEU && user.isMeetingMember() && !user.isFranchiseMember()
                else -> true
            }
        }

    private fun trackEngagements(
        wins: List<Win>,
        engagements: List<Engagement>,
        filterByDailyEngagements: Boolean
    ): List<TrackedEngagement> {
        // Every kept engagement starts at zero, so types with no wins still appear. If two
        // engagements share a type, the later one replaces the earlier.
        val engagementsMap = engagements.map { it.type to TrackedEngagement(it, 0) }.toMap(HashMap())

        wins.forEach { win ->
            // Weight and meeting wins always count; other wins only when earned today
            val includeWin = if (filterByDailyEngagements) {
                when (win.type) {
                    WEIGHT_TRACKED, MEETING_ATTENDED -> true
                    else -> DateUtils.isToday(win.date)
                }
            } else {
                true
            }
            // Wins whose type was filtered out, or is not in the list, are ignored. An excluded
            // win leaves the count unchanged.
            engagementsMap.get(win.type)?.let { trackedEngagement ->
                engagementsMap.put(
                    win.type,
                    trackedEngagement.copy(
                        winsEarned = if (includeWin) {
                            // For example, an entry already at 2 plus a win of 3 becomes 5.
                            win.howManyWins + trackedEngagement.winsEarned
                        } else {
                            trackedEngagement.winsEarned
                        }
                    )
                )
            }
        }
        // The order from the HashMap is arbitrary, so the caller sorts the result.
        return engagementsMap.values.toList()
    }
}
