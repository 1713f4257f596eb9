package com.belvarex.activity.track

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.belvarex.activity.common.helper.TimeFormatHelper
import com.belvarex.activity.track.presentation.ExerciseTrackDateTimeHandler
import com.belvarex.foundation.getAppComponent
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The track screen's date and time (ExerciseTrackModule gives the screen this handler): an entry keeps a
 * past day and time the user picks; a day after today is refused and the entry falls back to now.
 */
@RunWith(RobolectricTestRunner::class)
class ExerciseTrackDateTimeTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val handler = ExerciseTrackDateTimeHandler(TimeFormatHelper(app), app.getAppComponent().userManager())
    private fun day(calendar: Calendar) = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.time)

    @Test
    fun aPastDayIsKeptAndAFutureDayFallsBackToNow() {
        handler.loadExerciseTrackedDate("2024-03-05T10:42:17")
        handler.selectTime(9, 30)
        assertEquals("2024-03-05", handler.getFitPointsDate())
        assertTrue(handler.formattedDateString.startsWith("2024-03-05 09:30:00"))
        assertTrue(handler.isDateTimeValid())

        val later = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 2) }
        handler.selectDate(later.get(Calendar.YEAR), later.get(Calendar.MONTH), later.get(Calendar.DAY_OF_MONTH))
        assertEquals(day(Calendar.getInstance()), handler.getFitPointsDate())
        // Valid means strictly before now: the fallback "now" is valid a moment later.
        Thread.sleep(5)
        assertTrue(handler.isDateTimeValid())
    }

    @Test
    fun aNewEntryOpensOnTodayWithNoRegistrationDate() {
        // No member is signed in here, so there is no registration date to compare with.
        handler.loadExerciseTrackedDate()
        assertEquals(day(Calendar.getInstance()), handler.getFitPointsDate())
    }

    @Test
    fun aFutureDayFallsBackToTodayUnderTheSameLabel() {
        handler.loadExerciseTrackedDate("2024-03-05T10:42:17")
        val helper = TimeFormatHelper(app)
        val later = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 2) }
        val label = handler.selectDate(later.get(Calendar.YEAR), later.get(Calendar.MONTH), later.get(Calendar.DAY_OF_MONTH))
        assertEquals(helper.getLocalizedFullDateString(Date()), label)
    }
}
