/*
 * A no-argument callback that calls the activity's onBackPressed when invoked.
 */
package com.belvarex.community.connect.report.user.presentation

internal class ReportMemberActivityOnCreateBack(
    private val activity: ReportMemberActivity
) : Function0<Unit> {
    override fun invoke() = activity.onBackPressed()
}
