/*
 * Supplies the calendar's collaborators: a date utility built on the user manager, the JVM default
 * locale, a new tracker date manager, and a week generator wired from these. The generator's
 * constructor takes the date utility first and the user manager second.
 */
package com.belvarex.calendar.di

import android.app.Application
import com.belvarex.calendar.domain.WeekGeneratorUseCase
import com.belvarex.food.myday.calendar.utils.CalendarUserDateUtil
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.manager.TrackerDateManager
import java.util.Locale

class CommonCalendarModule {

    fun provideUserDateUtil(userManager: UserManager): CalendarUserDateUtil {
        return CalendarUserDateUtil(userManager)
    }

    fun provideUserLocale(application: Application): Locale = Locale.getDefault()

    fun provideTrackerDateManager() = TrackerDateManager()

    /**
     * The locale passed here sets the language of the weekday names the generator formats.
     */
    fun provideWeekGeneratorUseCase(
            userManager: UserManager,
            calendarUserDateUtil: CalendarUserDateUtil,
            trackerDateManager: TrackerDateManager,
            locale: Locale
    ) = WeekGeneratorUseCase(calendarUserDateUtil, userManager, trackerDateManager, locale)

}
