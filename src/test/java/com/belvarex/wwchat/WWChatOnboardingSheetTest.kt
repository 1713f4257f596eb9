/*
 * Robolectric tests that sign a member in against local sign-in and chat servers, open the main
 * activity on My Day, wait for the chat onboarding sheet and press one of its buttons. They then
 * check the answer the chat server recorded for group g9, and that the sheet went away. setUp
 * wipes process-wide graphs and flags by reflection and points the networking settings at the two
 * servers. tearDown destroys the activity, logs out, wipes the same state again and stops the
 * servers. openMyDaysSheet must run before press, because press searches the Compose nodes
 * currently on screen.
 */
package com.belvarex.wwchat

import com.belvarex.community.common.CommunitySingleton
import com.belvarex.foundation.auth.di.SIGN_IN_BASE_URL
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.getBaseApplication
import com.belvarex.foundation_util.appia.ScreenId
import com.belvarex.foundation_util.appia.myDay
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.belvarex.host.AppHost
import com.belvarex.host.composeNodes
import com.belvarex.host.layoutComposeRoots
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.signIn
import com.belvarex.host.waitFor
import com.belvarex.host.wakeComposeDispatcher
import com.belvarex.mobile.main.presentation.MainActivity
import com.belvarex.myday.di.MyDaySingleton
import com.belvarex.networking.NetworkingSettings
import com.belvarex.plugins.Plugins
import com.belvarex.wwchat.chat.presentation.ChatLandingActivity
import com.belvarex.wwchat.deeplink.WWChatChannelDeeplinkPlugin
import com.belvarex.wwchat.chat.di.ChatSingleton
import com.belvarex.wwchat.common.di.CHAT_BASE_URL
import com.belvarex.wwchat.common.di.ChatCommonSingleton
import com.belvarex.wwchat.onboarding.AbstractChatOnboardingAppCallbacks
import com.belvarex.wwchat.onboarding.ChatOnboardingFragment
import com.sendbird.android.SendbirdChat
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import android.os.Looper
import androidx.fragment.app.FragmentManager
import java.time.Duration
import standin.chat.ChatServer
import standin.signin.SignInServer

/** The group chat's onboarding sheet, which the app's startup hooks onto My Day for a member with an unanswered local chapter. */
@RunWith(RobolectricTestRunner::class)
class WWChatOnboardingSheetTest {

    /**
     * The only account the sign-in server knows. openMyDaysSheet authenticates with exactly this
     * username and password.
     */
    private val signInServer = SignInServer().addAccount("kim", "Secret123", "en-US", "online")
    /**
     * The member kim has the unanswered local chapter g9 with channel URL group_chat_g9. The join
     * test expects that URL in the launched activity's extras.
     */
    private val chatServer = ChatServer().member("kim").localChapter("g9", "group_chat_g9")
    /**
     * Set only by openMyDaysSheet. It stays null if a test fails earlier, which is why tearDown
     * uses safe calls on it.
     */
    private var main: ActivityController<MainActivity>? = null
    /**
     * Registered only by the join test. tearDown removes it after every test.
     */
    private val channelLink = WWChatChannelDeeplinkPlugin()

    /** Process-wide graphs made from an earlier test's Application, the chat SDK's setup and the callbacks' once-a-process check are dropped. */
    private fun clearProcessState() {
        Class.forName("com.belvarex.foundation.di.FoundationComponent\$Companion")
            .getDeclaredField("component").apply { isAccessible = true }.set(null, null)
        // The static component field may be declared on the Companion class or on the outer class.
        // The Companion is tried first and the outer class is the fallback. If neither has the
        // field, the second lookup throws.
        val holder = runCatching { Class.forName("com.belvarex.mobile.main.di.MainComponent\$Companion").getDeclaredField("component") }
            .getOrElse { Class.forName("com.belvarex.mobile.main.di.MainComponent").getDeclaredField("component") }
        holder.apply { isAccessible = true }.set(null, null)
        CommunitySingleton.logout()
        MyDaySingleton.logout()
        SendbirdChat.disconnect(null)
        ChatSingleton.logout()
        // Resets the SDK setup's static flag to false, so the next test's Application goes through
        // the session setup again.
        SendbirdSdkSetup::class.java.getDeclaredField("sessionInitialized").apply { isAccessible = true }.setBoolean(null, false)
        ChatCommonSingleton::class.java.getDeclaredField("component").apply { isAccessible = true }.set(null, null)
        // The callbacks object is reached through its INSTANCE field. Its once-a-process flag is
        // declared on the abstract superclass, so the field is looked up there and written on that
        // instance.
        val callbacks = Class.forName("com.belvarex.mobile.wwchat.ChatOnboardingAppCallbacks").getDeclaredField("INSTANCE").get(null)
        AbstractChatOnboardingAppCallbacks::class.java.getDeclaredField("checkedChatOnboardingPopup")
            .apply { isAccessible = true }.setBoolean(callbacks, false)
    }

    @Before
    fun setUp() {
        clearProcessState()
        // The base URLs must be in place before openMyDaysSheet builds the app component, so every
        // call reaches the local servers.
        NetworkingSettings.putString(SIGN_IN_BASE_URL, signInServer.baseUrl())
        NetworkingSettings.putString(CHAT_BASE_URL, chatServer.baseUrl())
    }

    @After
    fun tearDown() {
        // The main screen and its sheet close and their last frames run here, so none is left for the next test's start.
        main?.pause()?.stop()?.destroy()
        // idleFor advances Robolectric's main looper clock by one second and runs everything due
        // in that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val app = AppHost().application
        // Logout runs off the main thread while the step keeps pumping the main looper. Work that
        // logout posts to the main thread can therefore complete instead of waiting forever.
        offMain(step = { pumpMainLooper() }) { app.getAppComponent().authFacade().logoutInternal(app) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Only the chat URL is removed. The next setUp overwrites the sign-in URL anyway.
        NetworkingSettings.remove(CHAT_BASE_URL)
        // Clearing again after logout also drops any graph that was built or touched during
        // logout.
        clearProcessState()
        signInServer.stop()
        chatServer.stop()
        Plugins.remove(channelLink)
    }

    /** Signs in a member with the chat, opens the main screen on My Day and gives the onboarding sheet it shows. */
    private fun openMyDaysSheet(): ChatOnboardingFragment {
        val app = AppHost().application
        offMain {
            val user = app.getAppComponent().authFacade().authenticateAndGetUser("kim", "Secret123")
            // isLocalChapter is forced to true on the signed-in user, whatever the sign-in server
            // returned. This makes the member eligible for the sheet.
            signIn(user.copy(additionalSettings = user.additionalSettings.copy(isLocalChapter = true)))
        }
        // setup() drives the activity through create, start and resume, using the application's
        // own main-activity intent.
        main = Robolectric.buildActivity(MainActivity::class.java, app.getBaseApplication().getMainActivityIntent(app)).setup()
        val activity = main!!.get()
        wakeComposeDispatcher()

        var sheet: ChatOnboardingFragment? = null
        // Each poll pumps the main looper and looks under the fragment tagged with My Day's screen
        // id. Polling stops only when the found sheet's dialog is showing; a sheet that is added
        // but not yet shown does not count.
        waitFor("the chat onboarding sheet", step = ::pumpMainLooper) {
            val myDay = activity.supportFragmentManager.findFragmentByTag(ScreenId.myDay.toString())
            sheet = myDay?.let { sheetUnder(it.childFragmentManager) }
            sheet?.dialog?.isShowing == true
        }
        return sheet!!
    }

    /** The sheet in My Day's tab or in a My Day fragment nested in it: each one the startup's check watches may show it, whichever check answers first. */
    private fun sheetUnder(fragments: FragmentManager): ChatOnboardingFragment? =
        fragments.findFragmentByTag("CHAT_ONBOARDING_FRAGMENT") as? ChatOnboardingFragment
            ?: fragments.fragments.firstNotNullOfOrNull { sheetUnder(it.childFragmentManager) }

    /** Presses the sheet's button that reads [label]. */
    private fun press(label: Int) {
        // The label is a string resource id. It is resolved to text because the Compose nodes
        // expose text, not resource ids.
        val text = AppHost().application.getString(label)
        layoutComposeRoots()
        // single() throws unless exactly one node carries that text. The node's OnClick action is
        // then run directly, and !! fails if the node has no action.
        composeNodes().single { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true }
            .config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test
    fun notNowAnswersJoinLaterAndClosesTheSheet() {
        val sheet = openMyDaysSheet()
        press(R.string.local_groups_not_right_now_btn)

        // The server's answer arrives asynchronously, so the test first waits for any status and
        // only then asserts its value.
        waitFor("the answer on the groups service", step = ::pumpMainLooper) { chatServer.status("g9") != null }
        assertEquals("joinLater", chatServer.status("g9"))
        // Either stage of closing is accepted: removal in progress, or already detached.
        waitFor("the sheet closed", step = ::pumpMainLooper) { sheet.isRemoving || !sheet.isAdded }
    }

    @Test
    fun joiningFromTheSheetJoinsTheGroupAndOpensItsChannel() {
        // The channel deep link plugin must be registered before the sheet opens, so that joining
        // can route to the chat landing screen.
        Plugins.add(channelLink)
        val sheet = openMyDaysSheet()
        press(R.string.join_local_group_btn)

        waitFor("the channel opened", step = ::pumpMainLooper) {
            // peekNextStartedActivity looks without consuming. nextStartedActivity on the next
            // lines then takes the same intent to read its extra.
            shadowOf(AppHost().application).peekNextStartedActivity()?.component?.className == ChatLandingActivity::class.java.name
        }
        assertEquals("join", chatServer.status("g9"))
        assertEquals("group_chat_g9", shadowOf(AppHost().application).nextStartedActivity.getStringExtra("chat_channel_url"))
        assertTrue(sheet.isRemoving || !sheet.isAdded)
    }
}
