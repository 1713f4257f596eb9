/*
 * Builds the trends component from the app component on the first call, then returns that cached
 * instance; contexts passed on later calls are ignored.
 */
package com.belvarex.trends.di

import android.content.Context
import com.belvarex.foundation.getAppComponent

object TrendsSingleton {
    private var component: TrendsComponent? = null

    fun getComponent(context: Context): TrendsComponent {
        if (component == null) {
            component = DaggerTrendsComponent.builder().appComponent(context.getAppComponent()).build()
        }
        return component!!
    }
}
