/*
 * Caches one lazily built FoodComponent; both methods lock on the object, and logout makes the
 * next call rebuild it.
 */
package com.belvarex.food

import android.content.Context
import com.belvarex.food.dagger.DaggerFoodComponent
import com.belvarex.food.dagger.FoodComponent
import com.belvarex.foundation.BaseApplication

object FoodSingleton{

    private var component: FoodComponent? = null

    @JvmStatic
    @Synchronized
    fun getComponent(context: Context?): FoodComponent {
        // The context is used only on the first build; a null or non-BaseApplication context
        // throws here.
        return component ?: DaggerFoodComponent.builder()
            .appComponent((context?.applicationContext as BaseApplication).appComponent)
            .build()
            .also { component = it }
    }

    @Synchronized
    fun logout() {
        component = null
    }
}
