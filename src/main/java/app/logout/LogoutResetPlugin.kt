package app.logout

import api.OpenAiApi
import chatbot.presentation.AiHostService
import com.belvarex.foundation.auth.plugin.LogoutPlugin
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.plugins.AndroidPlugin
import education.EducationRepository
import education.EducationService
import recipe.RecipeApi
import recipe.RecipeRepository2

/**
 * Resets cached singletons on logout.
 */
public object LogoutResetPlugin : LogoutPlugin() {
    /**
     * Every listed object is reset on logout so cached state from one account is not reused by the
     * next; a new cached singleton needs a line here too.
     */
    override fun invoke(input: AndroidPlugin.Input<User>) {
        AiHostService.singleton.reset()?.session = null
        OpenAiApi.reset()
        EducationService.factory.reset()
        EducationRepository.factory.reset()
        RecipeApi.factory.reset()
        RecipeRepository2.factory.reset()
    }
}
