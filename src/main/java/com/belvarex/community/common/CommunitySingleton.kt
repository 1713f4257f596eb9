/*
 * Holds one lazily built community component plus two pieces of per-session state. logout resets
 * all three, so the next getComponent call builds a fresh component.
 */
package com.belvarex.community.common

import android.content.Context
import com.belvarex.community.common.dagger.CommunityComponent
import com.belvarex.community.common.dagger.DaggerCommunityComponent
import com.belvarex.foundation.getAppComponent

/**
 * CommunityComponent Singleton
 */
@Suppress("MagicNumber")
object CommunitySingleton {

    private var component: CommunityComponent? = null

    var unreadBadgeCount = 0

    var isUpdateFromNetwork = true

    @Synchronized
    fun getComponent(context: Context): CommunityComponent {
        // Because this check is synchronized, concurrent first calls build only one component. The
        // context is used only during that first build.
        if (component == null) {
            component = DaggerCommunityComponent
                .builder()
                .appComponent(context.getAppComponent())
                .build()
        }
        return component!!
    }

    /**
     * Reset all data when user logs out
     */
    @Synchronized
    fun logout() {
        unreadBadgeCount = 0
        isUpdateFromNetwork = true
        component = null
    }
}
