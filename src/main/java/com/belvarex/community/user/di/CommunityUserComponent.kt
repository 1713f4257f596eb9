/*
 * Builds one Dagger component on top of the app component and caches it in a static field, so
 * every caller receives the same CommunityUserRepository.
 */
package com.belvarex.community.user.di

import android.content.Context
import com.belvarex.community.user.data.CommunityUserRepository
import com.belvarex.foundation.getAppComponent

interface CommunityUserComponent {

    fun getCommunityUserRepository(): CommunityUserRepository

    companion object {
        @Volatile
        private var INSTANCE: CommunityUserComponent? = null

        /**
         * Volatile plus Synchronized means concurrent first calls build the component only once;
         * the context is used only to reach the app component on that first build.
         */
        @Synchronized
        fun getComponent(context: Context): CommunityUserComponent =
                INSTANCE ?: DaggerCommunityUserComponent.builder()
                        .appComponent(getAppComponent(context))
                        .build().also { component -> INSTANCE = component }
    }
}
