/*
 * Builds the AccountManagementComponent on the first call from the app component reached through
 * the context, then caches it, so later calls return that same instance whatever context they
 * pass.
 */
package com.belvarex.accountmanagement.di

import android.content.Context
import com.belvarex.foundation.getAppComponent

object AccountManagementSingleton {
    private var component: AccountManagementComponent? = null
    @JvmStatic
    @Synchronized
    fun getComponent(context: Context): AccountManagementComponent =
        component ?: synchronized(this) {
            component ?: DaggerAccountManagementComponent
                .builder()
                .appComponent(getAppComponent(context))
                .build()
                .also { component = it }
        }
}
