/*
 * Checks the invite-a-friend card and screen with a member signed in off the main thread. The
 * first test binds the card through a real CardAdapter in a plain FragmentActivity and follows its
 * tap into IafActivity. The other two point the CMX base URL setting at a local CmxServer and run
 * the sign-in sync plugin to completion so the server holds an invitation. They then dispatch
 * InviteFriend to the screen's view model and inspect the share chooser it starts, resetting the
 * setting and server in finally. freshGraph runs both before and after each test, so no graph
 * outlives a test.
 */
package com.belvarex.growth.iaf

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentSender
import android.os.Looper
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import androidx.fragment.app.FragmentActivity
import com.belvarex.cards.CardAdapter
import com.belvarex.crm.dagger.CMX_BASE_URL
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.growth.R
import com.belvarex.growth.di.GrowthSingleton
import com.belvarex.growth.iaf.ui.IafActivity
import com.belvarex.host.waitFor
import com.belvarex.networking.NetworkingSettings
import com.belvarex.plugins.AndroidPlugin
import com.belvarex.growth.iaf.ui.IafCardPlugin
import com.belvarex.host.offMain
import com.belvarex.host.signIn
import com.belvarex.host.viewTexts
import com.belvarex.networking.Region
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import standin.cmx.CmxServer

/**
 * The invite-a-friend card in the cards' list (`cards.CardAdapter`): its custom layout is inflated through the cards'
 * data binding mapper and bound to the card (its title shows), and tapping the card opens the invitation screen, which starts.
 * The member's invitation, fetched at sign-in (`IafSyncLoginPlugin`, as PluginInitializer registers it) from the CMX
 * stand-in (`cmx_base_url`), is what the screen's invite button shares.
 */
@RunWith(RobolectricTestRunner::class)
class IafCardTest {

    /** The invitation's graph (GrowthSingleton) is built afresh on this test's app, as in a new process, and dropped after. */
    @Before
    @After
    fun freshGraph() = GrowthSingleton.logout()

    @Test
    fun theCardShowsInTheCardsListAndItsTapOpensTheInvitation() {
        // The member is signed in, off the main thread, before the card is built.
        offMain { signIn(User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "robin42")) }
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = controller.get()
        val card = IafCardPlugin(activity, IafCardPlugin.Mode.UPPER).apply(activity)
        // A one-card list, so position 0 is the invite card.
        val adapter = CardAdapter(activity, listOf(card))

        // The FrameLayout is only a parent for inflation; the view type comes from the adapter, so
        // the card's own layout is inflated.
        val holder = adapter.onCreateViewHolder(FrameLayout(activity), adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)
        assertTrue(activity.getString(R.string.iaf_my_day_title) in viewTexts(holder.itemView))

        holder.itemView.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(IafActivity::class.java.name, started?.component?.className)
        // The screen is built from the captured intent, and isFinishing being false shows it
        // started without closing at once.
        val iaf = Robolectric.buildActivity(IafActivity::class.java, started).setup()
        assertFalse(iaf.get().isFinishing)
        iaf.pause().stop().destroy()
        controller.pause().stop().destroy()
    }

    @Test
    fun theInvitationFetchedAtSignInIsWhatInviteShares() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val user = User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "robin42")
        val server = CmxServer()
        NetworkingSettings.putString(CMX_BASE_URL, server.baseUrl())
        try {
            offMain { signIn(user) }
            // join waits until the plugin's fetch has finished, so the server already holds the
            // invitation read next.
            offMain { IafSyncLoginPlugin.invoke(AndroidPlugin.Input(app, user)).join() }
            val link = server.invitationLink()
            assertNotNull(link)

            val controller = Robolectric.buildActivity(IafActivity::class.java).setup()
            // The invite action is dispatched straight to the screen's view model.
            controller.get().viewModel.dispatch(IafAction.InviteFriend)
            var chooser: Intent? = null
            // Each read of nextStartedActivity takes the intent off the queue, so the first
            // non-null one is kept in chooser.
            waitFor("the share chooser") { shadowOf(controller.get()).nextStartedActivity?.also { chooser = it } != null }
            assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
            @Suppress("DEPRECATION")
            val share = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals(app.getString(R.string.iaf_share_text, link), share.getStringExtra(Intent.EXTRA_TEXT))
            controller.pause().stop().destroy()
        } finally {
            // Reset in finally so a failed assertion does not leave the setting pointing at a
            // stopped server.
            NetworkingSettings.remove(CMX_BASE_URL)
            server.stop()
        }
    }

    @Test
    fun theAppPickedInTheShareChooserIsTrackedOnceAlsoAfterTheScreenIsRecreated() {
        val user = User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "robin42")
        val server = CmxServer()
        NetworkingSettings.putString(CMX_BASE_URL, server.baseUrl())
        try {
            offMain { signIn(user) }
            offMain { IafSyncLoginPlugin.invoke(AndroidPlugin.Input(ApplicationProvider.getApplicationContext(), user)).join() }

            val controller = Robolectric.buildActivity(IafActivity::class.java).setup()
            controller.get().viewModel.dispatch(IafAction.InviteFriend)
            var chooser: Intent? = null
            waitFor("the share chooser") { shadowOf(controller.get()).nextStartedActivity?.also { chooser = it } != null }
            // The user picks an app: the chooser tells the share receiver through its IntentSender.
            val extras = chooser!!.extras!!
            @Suppress("DEPRECATION")
            val told = extras.keySet().firstNotNullOf { extras.get(it) as? IntentSender }
            // Sent with EXTRA_CHOSEN_COMPONENT, as the system chooser does once an app is picked.
            told.sendIntent(controller.get(), 0, Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName("com.chat.test", "Share")), null, null)
            shadowOf(Looper.getMainLooper()).idle()
            // Counts log lines whose message names the picked package as label.
            val tracked = { ShadowLog.getLogs().count { "label='com.chat.test'" in it.msg } }
            assertEquals(1, tracked())

            controller.recreate()
            shadowOf(Looper.getMainLooper()).idle()
            // Still one after recreation, so the pick is not tracked a second time.
            assertEquals(1, tracked())
            controller.pause().stop().destroy()
        } finally {
            NetworkingSettings.remove(CMX_BASE_URL)
            server.stop()
        }
    }
}
