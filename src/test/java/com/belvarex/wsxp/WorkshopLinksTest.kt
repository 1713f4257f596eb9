package com.belvarex.wsxp

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.provider.CalendarContract
import androidx.test.core.app.ApplicationProvider
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation.ui.activity.CustomWebViewActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The workshop links as the app's PluginInitializer registers them: the add-to-calendar link hands the event to the
 * calendar, the workshop confirmation link opens its page in the web view, and without all its values routes nowhere.
 */
@RunWith(RobolectricTestRunner::class)
class WorkshopLinksTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * getIntents is a suspend call, so runBlocking waits for it; a link the route does not handle
     * comes back as null.
     */
    private fun open(link: String) = runBlocking { LoginPlugin.Route.DeepLink.getIntents(app, Uri.parse("belvarex://app$link")) }

    @Test
    fun theCalendarLinkHandsTheEventToTheCalendar() {
        // As on a device, a calendar app takes new events (a link whose screen nothing resolves is not routed).
        val calendar = ComponentName("com.android.calendar", "com.android.calendar.EditEventActivity")
        shadowOf(app.packageManager).addActivityIfNotPresent(calendar)
        // The filter matches what the returned intent needs: ACTION_INSERT, the default category
        // and the calendar event item type.
        shadowOf(app.packageManager).addIntentFilterForActivity(calendar, IntentFilter(Intent.ACTION_INSERT)
            .apply { addCategory(Intent.CATEGORY_DEFAULT); addDataType("vnd.android.cursor.item/event") })
        val event = open("/add-event-to-calender?text=Weekly%20workshop&dates=20240101T090000Z/20240101T100000Z" +
            "&location=%3Cb%3EHall%3C/b%3E&details=Bring%20%3Ci%3Ewater%3C/i%3E")!!.single()
        assertEquals(Intent.ACTION_INSERT, event.action)
        assertEquals("Weekly workshop", event.getStringExtra(CalendarContract.Events.TITLE))
        // The link's HTML tags are dropped, so <b>Hall</b> becomes Hall and Bring <i>water</i>
        // becomes Bring water.
        assertEquals("Hall", event.getStringExtra(CalendarContract.Events.EVENT_LOCATION))
        assertEquals("Bring water", event.getStringExtra(CalendarContract.Events.DESCRIPTION))
        // Begin and end are the dates value split at the slash, read as UTC and turned into epoch
        // milliseconds; 09:00 and 10:00 on the same day are 3,600,000 ms apart.
        assertEquals(1704099600000L, event.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0))
        assertEquals(1704103200000L, event.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0))
    }

    @Test
    fun anAllDayCalendarLinkWithDateOnlyStampsStillHandsTheEventToTheCalendar() {
        val calendar = ComponentName("com.android.calendar", "com.android.calendar.EditEventActivity")
        shadowOf(app.packageManager).addActivityIfNotPresent(calendar)
        shadowOf(app.packageManager).addIntentFilterForActivity(calendar, IntentFilter(Intent.ACTION_INSERT)
            .apply { addCategory(Intent.CATEGORY_DEFAULT); addDataType("vnd.android.cursor.item/event") })
        // Date-only stamps with no time part are still accepted, and allday=true sets the all-day
        // extra.
        val event = open("/add-event-to-calender?text=Open%20house&dates=20240101/20240102&allday=true")!!.single()
        assertEquals("Open house", event.getStringExtra(CalendarContract.Events.TITLE))
        assertTrue(event.getBooleanExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, false))
    }

    @Test
    fun theConfirmationLinkOpensItsPageAndAnIncompleteOneRoutesNowhere() {
        val query = "?dateTime=2024-01-01T09:00&locale=en-US&locationId=12&coachName=Kim&isPremium=true&appointmentId=a7"
        val page = open("/find-a-workshop$query")!!.single()
        assertEquals(CustomWebViewActivity::class.java.name, page.component?.className)
        val url = page.getStringExtra("extraUrl")!!
        // The path carries the locale and the location ID taken from the query, and the coach name
        // goes into the URL's query string.
        assertTrue(url, url.contains("/en-US/find-a-workshop/event-confirmation/12/") && url.contains("/true?coachName=Kim"))
        // Dropping only coachName makes the route return null instead of an intent.
        assertNull(open("/find-a-workshop" + query.replace("&coachName=Kim", "")))
    }
}
