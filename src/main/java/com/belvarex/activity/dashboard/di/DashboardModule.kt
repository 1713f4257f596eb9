/*
 * Supplies shared values from companion functions: the IO dispatcher for repository work and
 * today's java.time date from the system clock.
 */
package com.belvarex.activity.dashboard.di

import java.time.LocalDate
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

abstract class DashboardModule {
    companion object {
        @JvmStatic
        fun provideDefaultRepoDispatcher(): CoroutineDispatcher = Dispatchers.IO

        fun provideTodayDate(): LocalDate = LocalDate.now()
    }
}
