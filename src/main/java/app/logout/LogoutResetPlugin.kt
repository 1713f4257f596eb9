/*
 * On logout, this clears cached state in the chat, assistant, education and recipe singletons by
 * calling each one's reset in a fixed sequence. The logged-in User passed in the input is never
 * read.
 */
package app.logout

import api.AssistantApi
import api.ChatClient
import api.RecipeAssistantClient
import app.chat.AiChatService
import app.chat.ChatServiceImpl
import app.chat.OpenAiChatRepository
import app.chat3.ChatSessionManager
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
     * The chat session manager and the host service are reset through their singleton property,
     * not called on the type itself.
     */
    override fun invoke(input: AndroidPlugin.Input<User>) {
        AssistantApi.reset()
        RecipeAssistantClient.reset()
        ChatClient.reset()
        AiChatService.reset()
        OpenAiChatRepository.reset()
        ChatServiceImpl.reset()
        ChatSessionManager.singleton.reset()
        AiHostService.singleton.reset()
        EducationService.reset()
        EducationRepository.reset()
        RecipeApi.reset()
        RecipeRepository2.reset()
    }
}
