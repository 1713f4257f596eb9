/*
 * Builds the AiHostService for the app by taking the UserPreferencesManager from the application's
 * component and wrapping it in a new AiHostRepository.
 */
package chatbot.presentation

import com.belvarex.foundation.BaseApplication
import com.belvarex.foundation.auth.manager.UserPreferencesManager

object AiHostFactory : (BaseApplication) -> AiHostService {
    override fun invoke(application: BaseApplication): AiHostService {
        val userPreferencesManager: UserPreferencesManager = application.appComponent.userPreferencesManager()
        return AiHostRepository(userPreferencesManager)
    }
}
