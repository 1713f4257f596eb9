/*
 * Shared helpers for the rewards tutorial plugins: the screen spec they target, the persisted
 * tile-seen date, the launch-date classification of a user and the one-week delay check. The tile
 * plugin writes the date, and the dashboard plugin reads it through showWinsDashboardTutorial.
 */
package com.belvarex.rewards.plugins.tutorial

import androidx.activity.ComponentActivity
import com.belvarex.foundation.auth.manager.UserPreferencesManager
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.rewards.plugins.tutorial.model.IntlRewardsMember
import com.belvarex.rewards.trackengagements.ui.WinsDashboardSummaryFragment
import com.belvarex.tutorial.model.TutorialScreen
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat

val DAILY_ENGAGEMENTS_SCREEN: TutorialScreen.Spec<ComponentActivity, WinsDashboardSummaryFragment> =
        TutorialScreen.Spec(ComponentActivity::class.java, WinsDashboardSummaryFragment::class.java)

var UserPreferencesManager.tileTutorialSeenDate: DateTime
    get() = DateTime(getLong("rewardsTutorialCompleteDate", DateTime().millis))
    set(completedDate) {
        putLong("rewardsTutorialCompleteDate", completedDate.millis)
    }

fun User.intlRewardsMember(rewardsLaunchDateString: String): IntlRewardsMember {
    // Without a known enrollment date or a parsable launch date the member counts as joined before launch
    var isBeforeRewardsLaunch = true
    try {
        // A string that does not match the pattern throws IllegalArgumentException, which is
        // caught below and keeps the default of before launch.
        val launchDate = LocalDate.parse(rewardsLaunchDateString, DateTimeFormat.forPattern("MM/dd/yyyy"))

        val enrollmentDate = enrollmentDate

        if (enrollmentDate != null) {
            // Enrolling on the launch day itself is not before it, so that member becomes
            // MemberAfterRewardsLaunch.
            isBeforeRewardsLaunch = LocalDate(enrollmentDate).isBefore(launchDate)
        }
    } catch (e: IllegalArgumentException) {
    }

    return when (isBeforeRewardsLaunch) {
        true -> IntlRewardsMember.MemberBeforeRewardsLaunch
        false -> IntlRewardsMember.MemberAfterRewardsLaunch
    }
}

val DateTime.showWinsDashboardTutorial: Boolean
    get() {
        val currentDate = DateTime().minusWeeks(1)

        // True once the date is at least one week old; for example, seen 8 days ago gives true and
        // seen 6 days ago gives false.
        return isEqual(currentDate) || isBefore(currentDate)
    }
