/*
 * Builds a coach's month calendar inside a host activity that implements the calendar's actions,
 * with a Monday-first default locale, and reads the visible day cells week by week. These cells
 * must run from 1 to the current month's last day, in order. The default locale is saved when the
 * test is constructed and restored after each test.
 */
package com.belvarex.experts

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.belvarex.experts.service.CoachingAnalytics
import com.belvarex.experts.ui.views.CalendarView
import java.util.Calendar
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The booking calendar of a coach, as the booking screen shows it. */
@RunWith(RobolectricTestRunner::class)
class CoachCalendarTest {

    /** The booking screen's part the calendar talks to. */
    class BookingHost : FragmentActivity(), CalendarView.CalendarViewActions {
        /**
         * Left empty, so a request for the error page does nothing.
         */
        override fun showErrorPage() {}
    }

    private val locale = Locale.getDefault()

    @After
    fun restoreLocale() = Locale.setDefault(locale)

    @Test
    fun onADeviceWhoseWeekStartsOnMondayTheMonthShowsEveryDayInOrder() {
        Locale.setDefault(Locale.GERMANY)
        val host = Robolectric.buildActivity(BookingHost::class.java).setup().get()
        val calendar = CalendarView(host, "c7", CoachingAnalytics(host))
        calendar.generateMonthView(true)

        val weeks = calendar.findViewById<ViewGroup>(R.id.week_list_container)
        // Hidden cells pad the first and last weeks; keeping only the VISIBLE ones leaves the real
        // days, read row by row.
        val shown = (0 until weeks.childCount).flatMap { w ->
            val days = weeks.getChildAt(w) as ViewGroup
            (0 until days.childCount).map { days.getChildAt(it) }.filter { it.visibility == View.VISIBLE }
                .map { it.findViewById<TextView>(R.id.day_textview).text.toString().toInt() }
        }
        // Calendar.getInstance() gives today's month, so in a 30-day month the expected list is 1
        // to 30.
        assertEquals((1..Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH)).toList(), shown)
    }
}
