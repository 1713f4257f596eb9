/*
 * Keeps one ChatComponent per login session, built lazily on first request.
 */
package com.belvarex.wwchat.chat.di

import android.content.Context
import com.belvarex.foundation.getAppComponent
import com.belvarex.wwchat.common.di.ChatCommonSingleton

object ChatSingleton {

    private var component: ChatComponent? = null

    @JvmStatic
    @Synchronized
    fun getComponent(context: Context): ChatComponent {
        // Both methods lock the object, so concurrent first calls build a single component.
        return component ?: DaggerChatComponent.builder()
            .appComponent(context.getAppComponent())
            .chatCommonComponent(ChatCommonSingleton.getComponent(context))
            .build().also { component = it }
    }

    @JvmStatic
    @Synchronized
    fun logout() {
        // The next getComponent call builds a fresh graph.
        component = null
    }
}
