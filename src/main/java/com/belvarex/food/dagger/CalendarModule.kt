/*
 * Tells Dagger how to build the calendar view model factory and its chain: two use cases, a date
 * utility and the device locale. No provider carries a scope, so each injection gets a fresh
 * instance.
 */
package com.belvarex.food.dagger

import android.app.Application

import com.belvarex.food.common.manager.ModelManagerTracking
import com.belvarex.food.common.manager.TrackerDateManager
import com.belvarex.food.myday.calendar.utils.CalendarUserDateUtil
import com.belvarex.food.mydaysummary.presentation.calendar.domain.RefreshCalendarUseCase
import com.belvarex.food.mydaysummary.presentation.calendar.domain.WeekGeneratorUseCase
import com.belvarex.food.mydaysummary.presentation.calendar.viewmodel.CalendarViewModelFactory
import com.belvarex.foundation.auth.user.UserManager

import dagger.Module
import dagger.Provides

import java.util.Locale

@Module
class CalendarModule {

    @Provides
    fun provideCalendarViewModelFactory(
        refreshCalendarUseCase: RefreshCalendarUseCase,
        weekGeneratorUseCase: WeekGeneratorUseCase
    ): CalendarViewModelFactory =
        CalendarViewModelFactory(
            refreshCalendarUseCase,
            weekGeneratorUseCase
        )

    @Provides
    fun provideUserDateUtil(userManager: UserManager): CalendarUserDateUtil {
        return CalendarUserDateUtil(userManager)
    }

    @Provides
    fun provideUserLocale(application: Application): Locale {
        // Reads the locale from the application's configuration when it is provided, so only later
        // injections see a changed locale.
        return application.applicationContext.resources.configuration.locale
    }

    /**
     * Dagger binds providers by return type, not by method name, so this method supplies
     * RefreshCalendarUseCase to the factory above.
     */
    @Provides
    fun provideFetchHealthyEatingZoneWeekUseCase(
        modelManagerTracking: ModelManagerTracking,
        trackerDateManager: TrackerDateManager
    ): RefreshCalendarUseCase =
        RefreshCalendarUseCase(modelManagerTracking, trackerDateManager)

    @Provides
    fun provideWeekGeneratorUseCase(
        userManager: UserManager,
        calendarUserDateUtil: CalendarUserDateUtil,
        trackerDateManager: TrackerDateManager,
        locale: Locale
    ): WeekGeneratorUseCase {
        // Arguments are positional: the constructor takes the date utility before the user
        // manager, the reverse of this method's parameter order.
        return WeekGeneratorUseCase(
            calendarUserDateUtil,
            userManager,
            trackerDateManager,
            locale
        )
    }
}
