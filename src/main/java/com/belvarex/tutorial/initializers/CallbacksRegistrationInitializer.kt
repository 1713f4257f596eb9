/*
 * Registers the tutorial manager's activity lifecycle callbacks on the Application when
 * androidx.startup runs this initializer.
 */
package com.belvarex.tutorial.initializers

import android.content.Context
import androidx.startup.Initializer
import com.belvarex.foundation_util.getApplication
import com.belvarex.tutorial.TutorialManager

class CallbacksRegistrationInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        context.getApplication<android.app.Application>()
            .registerActivityLifecycleCallbacks(TutorialManager.lifecycleCallbacks)
    }

    /**
     * No dependencies, so startup may run this before or after any other initializer.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}
