/*
 * Composable holder that shows ReportMemberContent for one user and passes it a back callback
 * bound to the activity.
 */
package com.belvarex.community.connect.report.user.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.belvarex.community.user.model.CommunityUser

internal class ReportMemberActivityOnCreateContent(
    private val communityUser: CommunityUser,
    private val activity: ReportMemberActivity
) {
    @Composable
    fun Content() {
        // remember keyed on activity keeps one callback instance across recompositions until the
        // activity reference changes.
        ReportMemberContent(
            communityUser = communityUser,
            onBackPressed = remember(activity) { ReportMemberActivityOnCreateBack(activity) }
        )
    }
}
