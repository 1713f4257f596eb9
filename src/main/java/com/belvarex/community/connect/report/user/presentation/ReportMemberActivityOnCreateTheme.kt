/*
 * Wraps the report-member content in WWTheme, creating a fresh content holder for the same user
 * and activity on each composition.
 */
package com.belvarex.community.connect.report.user.presentation

import androidx.compose.runtime.Composable

import com.belvarex.community.user.model.CommunityUser
import com.belvarex.theme.WWTheme

internal class ReportMemberActivityOnCreateTheme(
    private val communityUser: CommunityUser,
    private val activity: ReportMemberActivity
) {
    @Composable
    fun Content() {
        WWTheme {
            ReportMemberActivityOnCreateContent(communityUser, activity).Content()
        }
    }
}
