/*
 * Registers LogoutResetPlugin with Plugins when androidx.startup runs this initializer, which
 * lists no other initializers to run first.
 */
package com.belvarex.ai.prototypes.features.chatbot.startup

import android.content.Context
import androidx.startup.Initializer
import app.logout.LogoutResetPlugin
import com.belvarex.plugins.Plugins

class AIChatbotInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        Plugins.add(LogoutResetPlugin)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
