/*
 * Dagger component that gives the calendar feature a week generator, the user manager and user
 * preferences, built from the app component. getComponent builds it once and caches it.
 */
package com.belvarex.appia_calendar.di

import android.content.Context
import com.belvarex.calendar.domain.WeekGeneratorUseCase
import com.belvarex.foundation.auth.manager.UserPreferencesManager
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.getAppComponent

interface AppIACalendarComponent {
    fun weekGeneratorUseCase(): WeekGeneratorUseCase

    val userManager: UserManager

    fun userPreferencesManager(): UserPreferencesManager

    companion object {
        @Volatile
        private var component: AppIACalendarComponent? = null
        /**
         * Synchronized so concurrent first calls build only one component. Later calls return the
         * cached one and ignore their context.
         */
        @Synchronized
        fun getComponent(context: Context): AppIACalendarComponent {
            return component ?: DaggerAppIACalendarComponent.builder()
                .appComponent(context.getAppComponent())
                .build()
                .also {
                    component = it
                }
        }
    }
}
