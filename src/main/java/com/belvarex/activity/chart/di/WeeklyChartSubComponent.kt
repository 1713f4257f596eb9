/*
 * Exposes the weekly chart's ViewModelProvider.Factory to whoever holds this component.
 */
package com.belvarex.activity.chart.di

import androidx.lifecycle.ViewModelProvider

interface WeeklyChartSubComponent {

    fun viewModelFactory(): ViewModelProvider.Factory
}
