/*
 * Builds a ViewModel factory that returns the one injected WeeklyChartViewModel whatever class is
 * asked for, so requesting any other class fails with ClassCastException where the result is used.
 */
package com.belvarex.activity.chart.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belvarex.activity.chart.presentation.WeeklyChartViewModel

abstract class WeeklyChartModule {

    companion object {
        @JvmStatic
        fun provideWeeklyChartViewModelFactory(viewModel: WeeklyChartViewModel): ViewModelProvider.Factory {
            return object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(aClass: Class<T>): T = viewModel as T
            }
        }
    }
}
