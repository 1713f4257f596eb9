/*
 * Lazily builds one identity dependency graph from the app-wide component and reuses it; plugins
 * call inject on it before using their injected fields.
 */
package com.belvarex.identity.di

import android.content.Context
import com.belvarex.foundation.getAppComponent
import com.belvarex.identity.plugins.IdentityLastLoginPlugin
import com.belvarex.identity.plugins.IdentityLogoutPlugin

internal interface IdentityComponent {

    fun inject(plugin: IdentityLastLoginPlugin)
    fun inject(plugin: IdentityLogoutPlugin)

    companion object {
        @Volatile private var component: IdentityComponent? = null

        @Synchronized
        fun getComponent(context: Context): IdentityComponent {
            // Synchronized check-then-build gives concurrent first callers a single instance;
            // later calls ignore the context.
            return component ?: DaggerIdentityComponent.builder()
                .appComponent(context.getAppComponent())
                .build()
                .also { component = it }
        }
    }
}
