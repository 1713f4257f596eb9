/*
 * Exposes the view model factory for the display-program screen.
 */
package com.belvarex.food.onboarding.currentmembers.displayprograms.di

interface DisplayProgramComponent {

    fun viewModelFactory(): DisplayProgramViewModelFactory
}
