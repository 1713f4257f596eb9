/*
 * Exposes the factory that builds the day summary view model.
 */
package com.belvarex.food.mydaysummary.di

interface MyDaySummaryComponent {
    fun viewModelFactory(): MyDaySummaryViewModelFactory
}
