package com.belvarex.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import com.belvarex.foundation.auth.di.SIGN_IN_BASE_URL
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.offMain
import com.belvarex.host.waitFor
import com.belvarex.host.wakeComposeDispatcher
import com.belvarex.host.pumpMainLooper
import com.belvarex.login.entrypoint.domain.LoginEntryPointUseCase
import com.belvarex.login.regularlogin.di.LoginComponent
import com.belvarex.login.regularlogin.ui.LoginActivity
import com.belvarex.networking.NetworkingSettings
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import standin.signin.SignInServer

/**
 * The Compose login's entry point, opened as its account-not-created screen reopens it: a username
 * too short for the entry point's rule is told on the field, with no call; a username that passes
 * goes to the credential check (the sign-in stand-in, setting sign_in_base_url), and one that no
 * account holds is told on the field as not found. The magic sign-in link that the entry point asks to be mailed, followed
 * while signed out, opens this login (the manifest's link) and signs the member in; its key is taken once.
 */
@RunWith(RobolectricTestRunner::class)
class ComposeLoginTest {

    private val app = ApplicationProvider.getApplicationContext<Context>()
    private var screen: ActivityController<LoginActivity>? = null
    private val server = SignInServer().addAccount("kim", "Secret123", "en-US", "online")
    private val frameDelay: Duration = ShadowChoreographer.getFrameDelay()

    /** The login's process-wide component is made from the first test's Application: cleared, as SignInTest does. */
    private fun clearComponent() =
        Class.forName("com.belvarex.login.regularlogin.di.LoginComponent\$Companion")
            .getDeclaredField("component").apply { isAccessible = true }.set(null, null)

    @Before
    fun clear() {
        clearComponent()
        NetworkingSettings.putString(SIGN_IN_BASE_URL, server.baseUrl())
    }

    @After
    fun close() {
        screen?.pause()?.stop()?.destroy()
        pumpMainLooper()
        clearComponent()
        server.stop()
        ShadowChoreographer.setPaused(false)
        ShadowChoreographer.setFrameDelay(frameDelay)
    }

    /** Runs the main looper's due tasks, at most a few hundred (the loader animates without end). */
    /** The screen's semantics nodes; [merged] false also gives the texts inside a button or field. */
    private fun nodes(activity: Activity, merged: Boolean = true): List<SemanticsNode> {
        fun root(view: View): RootForTest? = view as? RootForTest
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) } }
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        val owner = root(activity.window.decorView)!!.semanticsOwner
        return all(if (merged) owner.rootSemanticsNode else owner.unmergedRootSemanticsNode)
    }

    private fun SemanticsNode.hasText(text: String) =
        config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }

    /** Types [username] into the entry point's field and presses Next. */
    private fun enter(activity: Activity, username: String) {
        waitFor("username field", step = ::pumpMainLooper) { nodes(activity).any { it.config.getOrNull(SemanticsActions.SetText) != null } }
        nodes(activity).first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(username))
        pumpMainLooper()
        val next = activity.getString(R.string.identity_cleanup_next_text)
        waitFor("Next enabled", step = ::pumpMainLooper) {
            nodes(activity).any { it.hasText(next) && it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsProperties.Disabled) == null }
        }
        nodes(activity).first { it.hasText(next) && it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        pumpMainLooper()
    }

    @Test
    fun theEntryPointChecksTheUsernameThenTellsAnUnknownOne() {
        screen = Robolectric.buildActivity(LoginActivity::class.java, LoginActivity.loginSignUpIntentFormAccountNotCreated(app)).setup()
        val activity = screen!!.get()
        wakeComposeDispatcher()

        enter(activity, "kim")
        val invalid = activity.getString(R.string.identity_cleanup_invalid_credential)
        waitFor("the field's error", step = ::pumpMainLooper) { nodes(activity, merged = false).any { it.hasText(invalid) } }
        assertEquals(0, ShadowDialog.getShownDialogs().size)

        enter(activity, "kimberly")
        val notFound = activity.getString(R.string.identity_cleanup_credential_not_found)
        waitFor("not found on the field", step = ::pumpMainLooper) { nodes(activity, merged = false).any { it.hasText(notFound) } }
        assertEquals(0, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun theMailedSignInLinkSignsTheMemberInOnce() {
        server.withEmail("kim", "kim@example.com")
        // The entry point's request for the link (its button stands behind the flag MAGIC_LINK_LOGIN, which no bundled
        // experiment holds): the sign-in service mails it.
        val entryPoint = LoginComponent.getComponent(app).identityLoginSubComponent()
        val useCase = entryPoint.javaClass.getMethod("getLoginEntryPointUseCase").apply { isAccessible = true }.invoke(entryPoint) as LoginEntryPointUseCase
        offMain { useCase.sendMagicLinkEmail("kim@example.com") }

        // Followed while signed out: the manifest hands it to this login, which signs kim in. Its loader turns from the
        // start, so frames come as the clock moves, a frame apart (as in ManageMyAccountTest).
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(FRAME)
        val frame = { shadowOf(Looper.getMainLooper()).idleFor(FRAME) }
        val link = Intent(Intent.ACTION_VIEW, Uri.parse(server.emails("kim@example.com").single())).setPackage(app.packageName)
        assertEquals(LoginActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        val userManager = app.getAppComponent().userManager()
        assertEquals(null, userManager.getUserBlocking())
        screen = Robolectric.buildActivity(LoginActivity::class.java, link).setup()
        waitFor("kim signed in", step = frame) { userManager.getUserBlocking()?.username == "kim" }
        assertEquals(listOf("jwt-bearer"), server.grants())
        screen!!.pause().stop().destroy()

        // Its key is used: followed again, it is refused and signs no one in again.
        val dialogs = ShadowDialog.getShownDialogs().size
        screen = Robolectric.buildActivity(LoginActivity::class.java, link).setup()
        waitFor("the refusal", step = frame) { ShadowDialog.getShownDialogs().size > dialogs }
        assertEquals(listOf("jwt-bearer"), server.grants())
    }

    private companion object {
        val FRAME: Duration = Duration.ofMillis(16)
    }
}
