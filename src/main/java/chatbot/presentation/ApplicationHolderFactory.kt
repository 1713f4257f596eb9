/*
 * Function object that turns a BaseApplication into an ApplicationHolder.
 */
package chatbot.presentation

import com.belvarex.foundation.BaseApplication

internal class ApplicationHolderFactory : (BaseApplication) -> ApplicationHolder {
    /**
     * Each call builds a new holder, and nothing is cached here.
     */
    override fun invoke(application: BaseApplication): ApplicationHolder {
        return ApplicationHolder(application)
    }

    companion object {
        val instance = ApplicationHolderFactory()
    }
}
