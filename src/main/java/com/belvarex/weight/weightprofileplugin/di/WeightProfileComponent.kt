/*
 * Graph entry point that hands out the weight profile view model factory.
 */
package com.belvarex.weight.weightprofileplugin.di

internal interface WeightProfileComponent {
    fun viewModelFactory(): WeightProfileViewModelFactory
}
