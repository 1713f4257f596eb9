/*
 * Reads the member to report from its launch intent and draws the report form with Compose. In
 * this code, newIntent is the only place that fills that extra.
 */
package com.belvarex.community.connect.report.user.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import com.belvarex.community.user.model.CommunityUser

/**
 * Reports a member (the one given to [newIntent]): the report form, which closes once the report is sent.
 */
class ReportMemberActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val communityUser = intent.getParcelableExtra<CommunityUser>(EXTRA_USER)
        // With no member there is nothing to report, so the screen closes. The return keeps
        // setContent from running.
        if (communityUser == null) {
            finish()
            return
        }
        // The theme gets both the member and this activity.
        setContent { ReportMemberActivityOnCreateTheme(communityUser, this).Content() }
    }

    companion object {
        private const val EXTRA_USER = "report_member_user"

        fun newIntent(context: Context, user: CommunityUser): Intent =
            Intent(context, ReportMemberActivity::class.java).putExtra(EXTRA_USER, user)
    }
}
