/*
 * Builds the nutrition scanner component once, on top of the app component, and caches it so every
 * later call returns that same instance.
 */
package com.belvarex.nutritionscanner.presentation.di

import android.content.Context
import com.belvarex.foundation.getAppComponent

object NutritionScannerSingleton {

    private var component: NutritionScannerComponent? = null

    fun getComponent(context: Context) =
        component ?: DaggerNutritionScannerComponent
            .builder()
            .appComponent(context.getAppComponent())
            .build()
            .apply {
                // Once cached, the context passed to later calls is no longer used.
                component = this
            }
}
