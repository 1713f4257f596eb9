/*
 * A Dagger component that injects NewChatActivity. It is built once from the application's app
 * component and cached in a volatile field, and getComponent is synchronized so concurrent callers
 * share one instance.
 */
package com.belvarex.crm.chat.di

import android.content.Context

import com.belvarex.crm.chat.ui.NewChatActivity
import com.belvarex.foundation.getAppComponent

interface NewChatComponent {

    fun inject(chatActivity: NewChatActivity)

    companion object {
        @Volatile private var component: NewChatComponent? = null
        @Synchronized fun getComponent(context: Context) = component ?: DaggerNewChatComponent.builder()
                .appComponent(context.applicationContext.getAppComponent())
                .build()
                .also { component = it }
    }

}
