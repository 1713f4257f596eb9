package com.belvarex.growth.iaf

import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.belvarex.cards.CardAdapter
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.growth.R
import com.belvarex.growth.di.GrowthSingleton
import com.belvarex.growth.iaf.ui.IafActivity
import com.belvarex.growth.iaf.ui.IafCardPlugin
import com.belvarex.host.offMain
import com.belvarex.host.signIn
import com.belvarex.host.viewTexts
import com.belvarex.networking.Region
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The invite-a-friend card in the cards' list (`cards.CardAdapter`): its custom layout is inflated through the cards'
 * data binding mapper and bound to the card (its title shows), and tapping the card opens the invitation screen, which starts.
 */
@RunWith(RobolectricTestRunner::class)
class IafCardTest {

    /** The invitation's graph (GrowthSingleton) is built afresh on this test's app, as in a new process, and dropped after. */
    @Before
    @After
    fun freshGraph() = GrowthSingleton.logout()

    @Test
    fun theCardShowsInTheCardsListAndItsTapOpensTheInvitation() {
        offMain { signIn(User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "robin42")) }
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = controller.get()
        val card = IafCardPlugin(activity, IafCardPlugin.Mode.UPPER).apply(activity)
        val adapter = CardAdapter(activity, listOf(card))

        val holder = adapter.onCreateViewHolder(FrameLayout(activity), adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)
        assertTrue(activity.getString(R.string.iaf_my_day_title) in viewTexts(holder.itemView))

        holder.itemView.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(IafActivity::class.java.name, started?.component?.className)
        val iaf = Robolectric.buildActivity(IafActivity::class.java, started).setup()
        assertFalse(iaf.get().isFinishing)
        iaf.pause().stop().destroy()
        controller.pause().stop().destroy()
    }
}
