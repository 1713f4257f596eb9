/*
 * Signs kim in, opens the report form for a member and drives its Compose UI through semantics
 * nodes. Text goes in through the SetText action, and the report button is found by its title
 * text, a click action and the absence of a Disabled mark. One test checks that the trimmed reason
 * reaches the server under the member's key and that the form finishes. The other reports a member
 * the server lacks and checks that editing the reason afterwards does not show the failure toast
 * again. Each wait pumps the main looper between checks so Compose can recompose.
 */
package com.belvarex.community.connect

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.belvarex.community.R
import com.belvarex.community.client.COMMUNITY_BASE_URL
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.connect.report.user.presentation.ReportMemberActivity
import com.belvarex.community.user.model.CommunityUser
import com.belvarex.foundation.auth.di.SIGN_IN_BASE_URL
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.AppHost
import com.belvarex.host.composeNodes
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.waitFor
import com.belvarex.host.wakeComposeDispatcher
import com.belvarex.networking.NetworkingSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import standin.community.CommunityServer
import standin.signin.SignInServer

/** The report form of a member (as the profile opens it): a reason typed and sent reaches the server, and the form closes. */
@RunWith(RobolectricTestRunner::class)
class ReportMemberScreenTest {

    private val server = CommunityServer()
    private val signIn = SignInServer().addAccount("kim", "Secret123", "en-US", "online")
    private val app = AppHost().application

    @After
    fun stop() {
        offMain { app.getAppComponent().authFacade().logoutInternal(app) }
        NetworkingSettings.remove(COMMUNITY_BASE_URL)
        NetworkingSettings.remove(SIGN_IN_BASE_URL)
        server.stop()
        signIn.stop()
    }

    @Test
    fun aReasonSentReportsTheMemberAndClosesTheForm() {
        // Clears the process-wide community graph so it is rebuilt for kim.
        CommunitySingleton.logout()
        NetworkingSettings.putString(SIGN_IN_BASE_URL, signIn.baseUrl())
        NetworkingSettings.putString(COMMUNITY_BASE_URL, server.baseUrl())
        offMain { app.getAppComponent().authFacade().authenticateAndGetUser("kim", "Secret123") }
        // member returns lee's uuid, which both the form's intent and the report key use.
        val lee = server.member("lee-token", "lee")

        val screen = Robolectric.buildActivity(ReportMemberActivity::class.java,
            ReportMemberActivity.newIntent(app, CommunityUser(uuid = lee))).setup().get()
        wakeComposeDispatcher()
        waitFor("the reason field", step = ::pumpMainLooper) { composeNodes().any { it.config.getOrNull(SemanticsActions.SetText) != null } }
        // The reason is set with spaces and a newline around it; the server is later expected to
        // hold just "Spam", so the text is trimmed on the way.
        composeNodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("  Spam \n"))
        val title = app.getString(R.string.community_report_member_title)
        fun button() = composeNodes().firstOrNull { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null && node.config.getOrNull(SemanticsProperties.Disabled) == null &&
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == title }
        }
        // A node counts only with a click action, no Disabled mark and the title among its texts,
        // so the wait ends once the typed reason has enabled the button.
        waitFor("the report button enabled", step = ::pumpMainLooper) { button() != null }
        button()!!.config[SemanticsActions.OnClick].action!!.invoke()

        waitFor("the report reached the server", step = ::pumpMainLooper) { server.reports().isNotEmpty() }
        // Reports are keyed by kind and uuid: a member's is "user:" plus lee's uuid, with the
        // trimmed reason as its value.
        assertEquals("Spam", server.reports().values.single()["user:$lee"])
        waitFor("the form closed", step = ::pumpMainLooper) { screen.isFinishing }
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aFailedReportIsToldOnceWhileTheReasonIsEdited() {
        CommunitySingleton.logout()
        NetworkingSettings.putString(SIGN_IN_BASE_URL, signIn.baseUrl())
        NetworkingSettings.putString(COMMUNITY_BASE_URL, server.baseUrl())
        offMain { app.getAppComponent().authFacade().authenticateAndGetUser("kim", "Secret123") }
        // a member the server no longer holds: the report fails
        Robolectric.buildActivity(ReportMemberActivity::class.java,
            ReportMemberActivity.newIntent(app, CommunityUser(uuid = "gone"))).setup().get()
        wakeComposeDispatcher()
        fun field() = composeNodes().firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null }
        waitFor("the reason field", step = ::pumpMainLooper) { field() != null }
        field()!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Spam"))
        val title = app.getString(R.string.community_report_member_title)
        fun button() = composeNodes().firstOrNull { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null && node.config.getOrNull(SemanticsProperties.Disabled) == null &&
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == title }
        }
        waitFor("the report button enabled", step = ::pumpMainLooper) { button() != null }
        button()!!.config[SemanticsActions.OnClick].action!!.invoke()
        val failed = app.getString(R.string.community_report_member_failed_text)
        // ShadowToast keeps the latest toast's text, so this waits for the failure message.
        waitFor("the failure told", step = ::pumpMainLooper) { ShadowToast.getTextOfLatestToast() == failed }

        // the member edits the reason
        field()!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Spam and ads"))
        // A few looper passes with short sleeps give a second toast time to appear before
        // counting.
        repeat(5) { pumpMainLooper(); Thread.sleep(20) }
        // One toast only: editing the reason must not show the failure again.
        assertEquals(1, ShadowToast.shownToastCount())
    }
}
