/*
 * Turns an add-to-calendar deep link into an Android calendar insert intent. shouldRoute claims a
 * link whose path matches a configured string, ignoring case. getIntents then parses the query
 * parameters into a CalendarEvent, strips HTML from the location and details, and converts the UTC
 * stamps to epoch milliseconds. It builds an ACTION_INSERT intent from the event. When routing
 * happens before the main activity, the main activity intent comes first in the returned array.
 */
package com.belvarex.wsxp.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.CalendarContract
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.foundation.auth.plugin.LoginPlugin
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import org.jsoup.Jsoup

object GoogleCalenderDeepLinkPlugin : LoginPlugin.Route.DeepLink() {
    override suspend fun getIntents(context: Context, input: Uri, isBeforeMainActivity: Boolean): Array<Intent> {
        val event = parseEventDetails(input)
        val intent = createCalendarIntent(event)
        return if (isBeforeMainActivity) {
            arrayOf(getMainActivityIntent(context), intent)
        } else {
            arrayOf(intent)
        }
    }

    fun parseEventDetails(uri: Uri): CalendarEvent {
        // Maps each parameter name to its first value, and missing keys fall back to the defaults
        // below.
        val queryParams = uri.queryParameterNames.associateWith { uri.getQueryParameter(it) }
        val title = queryParams["text"] ?: ""
        val location = parseLocation(queryParams["location"] ?: "")
        // Expects "start/end", for example 20240101T090000Z/20240101T100000Z; a dates value with
        // no slash makes get(1) on the next line throw.
        val start = parseTimestamp(queryParams["dates"]?.split("/")?.get(0) ?: "")
        val end = parseTimestamp(queryParams["dates"]?.split("/")?.get(1) ?: "")
        val details = parseDetails(queryParams["details"] ?: "")
        // toBoolean gives true only for "true" in any letter case; any other value, or no value,
        // gives false.
        val allDay = queryParams["allday"]?.toBoolean() ?: false

        return CalendarEvent(title, location, start, end, details, allDay)
    }

    private fun parseLocation(locationHtml: String): String {
        // Jsoup parses the input as an HTML document, and text() returns its visible text with
        // tags dropped and entities decoded; empty input gives an empty string.
        val doc = Jsoup.parse(locationHtml)
        return doc.text()
    }

    private fun parseDetails(detailsHtml: String): String {
        val doc = Jsoup.parse(detailsHtml)
        return doc.text()
    }

    /**
     * Parses UTC stamps such as "20240101T090000Z" into epoch milliseconds; an empty string gives
     * 0L, and text that does not match also gives 0L.
     */
    fun parseTimestamp(timestamp: String): Long {
        if (timestamp.isEmpty()) {
            return 0L
        }
        val format = SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.getDefault())
        // The literal 'Z' is not read as a zone, so without UTC set here the stamp would be taken
        // as device-local time.
        format.timeZone = TimeZone.getTimeZone("UTC")
        return try {
            format.parse(timestamp)?.time ?: 0L
        } catch (e: ParseException) {
            0L
        }
    }

    private fun createCalendarIntent(event: CalendarEvent): Intent {
        return Intent(Intent.ACTION_INSERT).apply {
            type = "vnd.android.cursor.item/event"
            putExtra(CalendarContract.Events.TITLE, event.title)
            putExtra(CalendarContract.Events.EVENT_LOCATION, event.location)
            putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, event.start)
            putExtra(CalendarContract.EXTRA_EVENT_END_TIME, event.end)
            putExtra(CalendarContract.Events.DESCRIPTION, event.details)
            putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, event.allDay)
            putExtra(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
        }
    }

    override fun shouldRoute(context: Context, input: Uri): Boolean {
        val path = input.path
        // This matches the +Add to Google Calendar+ link

        if (path != null && path.equals(`$InternalALPlugin`.getStringNoDefaultValue(context, R.string.deeplink_add_event_to_calender), true)) {
            return true
        }
        return false
    }
}
