/*
 * Robolectric tests for MMSelectContactsRecyclerView on a plain Activity. show wraps rows in a
 * SelectContactsAdapter, sets the view as the activity content at 400 by 300 px, and idles the
 * main looper so the list is laid out before assertions. The buddy repository and the messenger's
 * marketplace URL are shared, so both are reset after each test. The tests check the bots empty
 * view's button, that checked and unchecked rows draw different marks, that a section jump lands
 * on the section's first row, and that a scroll stop rereads the repository.
 */
package us.zoom.meeting

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckedTextView
import androidx.recyclerview.widget.LinearLayoutManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.proguard.SelectContactsAdapter
import us.zoom.proguard.SettingsManager
import us.zoom.zimmsg.contacts.MMSelectContactsListItem
import us.zoom.zimmsg.contacts.select.MMSelectContactsRecyclerView
import us.zoom.zmsg.model.ZmBuddyMetaInfo

/** The contact-selection list: its bots tab's empty view, section jumps and the contacts read again when scrolling stops. */
@RunWith(RobolectricTestRunner::class)
class SelectContactsRecyclerViewTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val settings = SettingsManager.getInstance()

    @After
    fun clear() {
        settings.buddyRepository.clear()
        settings.zoomMessenger!!.chatAppsMarketplaceUrl = null
    }

    private fun show(rows: List<MMSelectContactsListItem>): Pair<MMSelectContactsRecyclerView, SelectContactsAdapter> {
        val view = MMSelectContactsRecyclerView(activity)
        val adapter = SelectContactsAdapter().apply { setData(rows) }
        view.setAdapter(adapter)
        // The fixed size leaves room for only some rows, so a section jump has to scroll, and a
        // row redrawn after the scroll is one on screen.
        activity.setContentView(view, ViewGroup.LayoutParams(400, 300))
        shadowOf(Looper.getMainLooper()).idle()
        return view to adapter
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun botsTabEmptyViewOpensTheChatBotsPageWhenTheClientHasOne() {
        val (view, _) = show(emptyList())
        view.showBotEmptyView()
        assertEquals(View.VISIBLE, view.emptyView.visibility)
        // The button is the empty view's second child.
        val button = (view.emptyView as ViewGroup).getChildAt(1) as Button
        assertEquals(activity.getString(us.zoom.videomeetings.R.string.zm_mm_lbl_chat_bot_empty_button_336431), button.text)

        // With no marketplace URL set, the click starts nothing.
        button.performClick()
        assertNull(shadowOf(activity).nextStartedActivity)

        settings.zoomMessenger!!.chatAppsMarketplaceUrl = "https://bots.example.com/"
        // Once a URL is set, the click opens it with ACTION_VIEW.
        button.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(Uri.parse("https://bots.example.com/"), intent.data)
    }

    @Test
    fun aCheckedContactShowsAnotherMarkThanAnUncheckedOne() {
        val rows = listOf("Ann", "Bob").mapIndexed { i, name -> MMSelectContactsListItem(ZmBuddyMetaInfo("j$i", name, "", false)) }
        rows[0].setIsChecked(true)
        val list = show(rows).first.recyclerView
        val checked = list.getChildAt(0) as CheckedTextView
        val unchecked = list.getChildAt(1) as CheckedTextView
        // Compares the drawable states the check marks show now. The same constant state would
        // mean both rows look alike.
        assertNotSame(unchecked.checkMarkDrawable.current.constantState, checked.checkMarkDrawable.current.constantState)
    }

    @Test
    fun sectionJumpAndScrollStopReadContactsAgain() {
        // Twenty names under A, twenty under B and one starting with '#', which gives three
        // sections in that order.
        val names = (0 until 40).map { i -> (if (i < 20) "Ann " else "Bob ") + i } + "#1"
        val buddies = names.mapIndexed { i, name -> ZmBuddyMetaInfo("j$i", name, "", false) }
        buddies.forEach(settings.buddyRepository::put)
        val (view, adapter) = show(buddies.map(::MMSelectContactsListItem))
        val list = view.recyclerView
        assertEquals(listOf("A", "B", "#"), adapter.sections.toList())
        assertEquals(View.GONE, view.emptyView.visibility)

        // Section 1 is B, whose first row is position 20.
        view.scrollToSection(1)
        idle()
        assertEquals(20, (list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())

        // The contact store has newer info of a row on screen: it shows once scrolling stops.
        settings.buddyRepository.put(ZmBuddyMetaInfo("j21", "Bea 21", "", false))
        // A one-pixel smooth scroll, run out over two seconds of looper time, ends in a scroll
        // stop. Row j21 then shows the repository's newer name.
        list.smoothScrollBy(0, 1)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        val texts = (0 until list.childCount).map { (list.getChildAt(it) as CheckedTextView).text.toString() }
        assert("Bea 21" in texts) { texts.toString() }
    }
}
