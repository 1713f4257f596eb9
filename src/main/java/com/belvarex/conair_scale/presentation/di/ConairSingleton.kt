package com.belvarex.conair_scale.presentation.di

import android.content.Context
import com.belvarex.foundation.getAppComponent

/**
 * Holds the single [ConairComponent], built on first use and reused afterwards.
 */
object ConairSingleton {

    private var component: ConairComponent? = null

    /**
     * This is not synchronized, so two threads racing on the first call could each build a
     * component. Only the last one built stays cached.
     */
    fun getComponent(context: Context): ConairComponent =
        component ?: DaggerConairComponent
            .builder()
            .appComponent(context.getAppComponent())
            .build()
            .also { component = it }
}
