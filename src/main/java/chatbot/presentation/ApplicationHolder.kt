/*
 * Wraps a BaseApplication; the companion hands the shared ApplicationHolderFactory instance to
 * Singleton.
 */
package chatbot.presentation

import com.belvarex.foundation.BaseApplication
import com.belvarex.functional.Singleton

internal class ApplicationHolder(val application: BaseApplication) {
    companion object {
        val factory = Singleton(ApplicationHolderFactory.instance)
    }
}
