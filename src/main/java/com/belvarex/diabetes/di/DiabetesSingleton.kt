/*
 * Holds one lazily built DiabetesComponent per process; the first call's context supplies the
 * AppComponent and later contexts are ignored.
 */
package com.belvarex.diabetes.di

import android.content.Context
import com.belvarex.foundation.getAppComponent

object DiabetesSingleton {
    private var diabetesComponent: DiabetesComponent? = null

    @JvmStatic
    @Synchronized
    fun getDiabetesComponent(context: Context): DiabetesComponent {
        if (diabetesComponent == null) {
            diabetesComponent = DaggerDiabetesComponent
                .builder()
                .appComponent(context.getAppComponent())
                .build()
        }
        return diabetesComponent!!
    }
}
