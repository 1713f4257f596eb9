/*
 * Declares how a FileDownloader is chosen for an AiHost, with a shared singleton that builds
 * AppServiceFactory.
 */
package app.chat3

import app.download.FileDownloader
import app.hosts.AiHost
import com.belvarex.foundation.BaseApplication
import com.belvarex.functional.Singleton

interface ServiceProvider {
    fun createService(host: AiHost): FileDownloader
    companion object {
        val providerSingleton = Singleton<BaseApplication, ServiceProvider> { AppServiceFactory(it) }
    }
}
