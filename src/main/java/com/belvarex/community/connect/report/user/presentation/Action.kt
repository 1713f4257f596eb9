/*
 * Actions the view model handles; ReportMember carries the reported user and the reason.
 */
package com.belvarex.community.connect.report.user.presentation

import com.belvarex.community.user.model.CommunityUser

sealed class Action {
    data class ReportMember(val communityUser: CommunityUser, val reason: String) : Action()
}
