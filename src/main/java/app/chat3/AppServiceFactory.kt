/*
 * Returns the download service for a host: an AiHost.AiHostVariant gets the OpenAiChatRepository
 * instance, and every other host gets the AiChatService instance.
 */
package app.chat3

import app.chat.AiChatService
import app.chat.OpenAiChatRepository
import app.download.FileDownloader
import app.hosts.AiHost
import com.belvarex.foundation.BaseApplication

class AppServiceFactory(val application: BaseApplication): ServiceProvider {
    override fun createService(host: AiHost): FileDownloader {
        return when (host) {
            is AiHost.AiHostVariant -> OpenAiChatRepository.FACTORY.getInstance(application)
            else -> AiChatService.INSTANCE.getInstance(application)
        }
    }
}
