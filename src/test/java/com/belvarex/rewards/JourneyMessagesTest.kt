/*
 * Tests the rewards journey's messages, message details, full healthy eating calendar and compact
 * calendar view model against a local RewardsServer seeded with cards for one member. Before each
 * test, any earlier rewards graph is dropped, the member is signed in and REWARDS_BASE_URL is
 * pointed at the server. messages() builds a MessagesViewModel over the current rewards component
 * and waits for its first emission, and the detail tests start from those messages. After each
 * test, the screens are destroyed, pending looper work runs, and the logout plugin, the URL
 * removal and the server stop follow in that order.
 */
package com.belvarex.rewards

import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.signIn
import com.belvarex.host.waitFor
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.Region
import com.belvarex.plugins.AndroidPlugin
import com.belvarex.rewards.common.RewardsSingleton
import com.belvarex.rewards.dagger.REWARDS_BASE_URL
import com.belvarex.rewards.messages.core.model.Message
import com.belvarex.rewards.messages.ui.activity.FoodJourneyActivity
import com.belvarex.rewards.messages.ui.activity.MessageDetailActivity
import com.belvarex.rewards.messages.core.model.HealthyEatingTrackingMonth
import com.belvarex.rewards.messages.ui.model.MessageViewType
import com.belvarex.rewards.messages.viewmodel.HealthyEatingCalendarViewModel
import com.belvarex.rewards.messages.viewmodel.MessagesViewModel
import com.belvarex.rewards.plugins.logout.RewardsLogoutPlugin
import com.belvarex.weight.common.ui.model.UiMode
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import standin.rewards.RewardsServer

/**
 * The journey's messages and healthy eating calendar on the stand-in (setting rewards_base_url): the timeline's
 * messages as the list shows them, a message's details (which mark the card viewed), the full calendar.
 */
@RunWith(RobolectricTestRunner::class)
class JourneyMessagesTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val uuid = "5b8d0f2a-3c4e-4f6a-9b1c-2d3e4f5a6b7c"
    private val user = User(uuid = UUID.fromString(uuid), region = Region.UNITED_STATES, username = "kim21")
    /**
     * c2 has a body of a single space and is expected to be dropped. c3's food badge card is
     * expected to show with the badge view type.
     */
    private val server = RewardsServer()
        .addCard(uuid, "c1", "welcome", "static", "Welcome", "Your journey starts here")
        .addCard(uuid, "c2", "empty", "static", "Nothing", " ")
        .addCard(uuid, "c3", "food.badge.Tracker5", "foodBadge", "Five days", "You tracked five days")
    private val screens = mutableListOf<ActivityController<*>>()

    @Before
    fun signInAndPoint() {
        // the rewards graph is kept for the process: one an earlier class left (for its app) is dropped
        RewardsSingleton.getInstance().logout()
        runBlocking { signIn(user) }
        NetworkingSettings.putString(REWARDS_BASE_URL, server.baseUrl())
    }

    @After
    fun close() {
        screens.forEach { it.pause().stop().destroy() }
        pumpMainLooper()
        RewardsLogoutPlugin().invoke(AndroidPlugin.Input(app, user))
        NetworkingSettings.remove(REWARDS_BASE_URL)
        server.stop()
    }

    /**
     * The subscription writes into loaded. null means nothing has been emitted yet, so the wait
     * ends at the first emission and its list is returned.
     */
    private fun messages(): List<Message> {
        var loaded: List<Message>? = null
        MessagesViewModel(RewardsSingleton.getInstance().getComponent(app)).getMessages(app, null).subscribe { loaded = it }
        waitFor("the messages", step = ::pumpMainLooper) { loaded != null }
        return loaded!!
    }

    @Test
    fun blankMessagesAreDroppedAndABadgeShowsAsABadge() {
        val shown = messages()
        // Only c1 and c3 remain, in the order they were added: the card with the blank body is
        // gone.
        assertEquals(listOf("c1", "c3"), shown.map { it.cardId() })
        assertEquals(listOf(MessageViewType.REGULAR_MESSAGE_VIEW, MessageViewType.BADGE_MESSAGE_VIEW), shown.map { it.viewType() })
    }

    @Test
    fun aMessageOpensItsDetailsAndIsMarkedViewed() {
        // The first message is c1, the card whose body the detail screen is expected to show.
        val message = messages().first()
        val intent = Intent(app, MessageDetailActivity::class.java).putExtra("intent_message", message)
        val screen = Robolectric.buildActivity(MessageDetailActivity::class.java, intent).setup().also { screens += it }.get()
        // Walks the view tree depth-first and matches a TextView whose whole text equals the
        // string, not a substring of it.
        fun View.shows(text: String): Boolean =
            this is TextView && this.text.toString() == text || this is ViewGroup && (0 until childCount).any { getChildAt(it).shows(text) }
        waitFor("the message's text", step = ::pumpMainLooper) { screen.findViewById<View>(R.id.detailLayout).shows("Your journey starts here") }
        // Opening the details is expected to make the screen report c1 as viewed to the server.
        waitFor("the card marked viewed", step = ::pumpMainLooper) { server.cardFlag(uuid, "c1", "viewed") }
    }

    /** A weekly reflection turned (recreated) while its week's tracking still loads shows the week's chart all the same. */
    @Test
    fun aReflectionTurnedWhileItsWeekLoadsStillShowsTheChart() {
        // Adds a reflection card and tracks points for the day two days back, so that the card's
        // week has tracking data to chart.
        server.addCard(uuid, "c4", "reflection", "reflection", "Your week", "How did it go?").trackPoints(uuid, LocalDate.now().minusDays(2), 24, 23)
        // shown at noon today, to the millisecond as the service sends it
        val reflection = messages().first { it.cardId() == "c4" }.toBuilder().setDisplayDateTime("${LocalDate.now()}T12:00:00.000Z").build()
        val intent = Intent(app, MessageDetailActivity::class.java).putExtra("intent_message", reflection)
        // recreate() runs right after create, before start. This destroys and rebuilds the
        // activity while its first load may still be in flight, as a rotation would.
        val turned = Robolectric.buildActivity(MessageDetailActivity::class.java, intent).create().recreate().start().resume().visible().also { screens += it }.get()
        waitFor("the week's chart", step = ::pumpMainLooper) { turned.findViewById<View>(R.id.barChart).isShown }
    }

    @Test
    fun theCalendarShowsTheMonthsUpToTodayWithTrackedDays() {
        // Tracks points for today, so that exactly one day of the current month should be
        // described as being in the zone.
        server.trackPoints(uuid, LocalDate.now(), 24, 23)
        val screen = Robolectric.buildActivity(FoodJourneyActivity::class.java).setup().also { screens += it }.get()
        val months = screen.findViewById<ViewPager>(R.id.monthViewPager)
        // Waits until the pager has more than twelve months.
        waitFor("the months", step = ::pumpMainLooper) { (months.adapter?.count ?: 0) > 12 }
        // The selected page must be the last one, the month that holds today.
        assertEquals(months.adapter!!.count - 1, months.currentItem)
        // today, tracked within the zone, is the one day of this month's grid described as in the zone
        fun View.inZone(): List<View> = (if (contentDescription?.endsWith(", in healthy eating zone") == true) listOf(this) else emptyList()) +
            (if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).inZone() } else emptyList())
        waitFor("today in the zone", step = ::pumpMainLooper) { months.inZone().size == 1 }
    }

    /** The journey's two-week calendar (compact) describes each day, the first one too, by its own weekday and date. */
    @Test
    fun theWeeksCalendarDescribesEachDayByItsOwnDate() {
        // Filled by the subscription. null means the compact calendar has not emitted yet.
        var months: List<HealthyEatingTrackingMonth>? = null
        HealthyEatingCalendarViewModel(RewardsSingleton.getInstance().getComponent(app), UiMode.COMPACT).healthyEatingDays.subscribe { months = it }
        waitFor("the weeks", step = ::pumpMainLooper) { months != null }
        // Only entries whose date string is ten characters long are checked. The others are
        // skipped, and LocalDate.parse below is never given them.
        val days = months!!.flatMap { it.days() }.filter { it.date().length == 10 }
        // At least a full week of dated days must be present.
        assertTrue(days.size >= 7)
        days.forEach {
            val day = LocalDate.parse(it.date())
            // The description must start with the full weekday name, a comma, the day number, the
            // full month name and the year, in the default locale. substringBeforeLast(", ") drops
            // the last comma-separated part before comparing.
            assertEquals("${day.dayOfWeek.getDisplayName(TextStyle.FULL, Locale.getDefault())}, ${day.dayOfMonth} " +
                "${day.month.getDisplayName(TextStyle.FULL, Locale.getDefault())} ${day.year}", it.contentDescription()!!.substringBeforeLast(", "))
        }
    }
}
