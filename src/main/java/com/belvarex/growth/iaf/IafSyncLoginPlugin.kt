/*
 * Login sync step that fetches an IaF token and stores it. It launches a coroutine in the caller's
 * scope and reads the stored user. Recurly subscribers get the Recurly token endpoint and everyone
 * else gets the plain one. On any failure the error is logged and null is persisted to that path's
 * store instead.
 */
package com.belvarex.growth.iaf

import android.content.Context
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.growth.di.GrowthSingleton
import com.belvarex.locale.toString
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import timber.log.Timber
import timber.log.e
import java.util.Locale

object IafSyncLoginPlugin : LoginPlugin.Sync() {

    private val tag = IafSyncLoginPlugin::class.java.simpleName

    override fun CoroutineScope.launchJob(context: Context, input: User): Job {
        return launch {
            val iafComponent = GrowthSingleton.getComponent(context).plusIafComponent()
            val user = iafComponent.userManager.getUserBlocking()
            // A null user counts as a non-subscriber here and takes the plain token path.
            if (user?.isRecurlySubscriber == true) {
                try {
                    val tokenResponseBody = iafComponent.recurlyIafApi.getRecurlyTokenAsync(
                        input.uuid.toString(),
                        Locale.getDefault().toString("-")
                    )

                    iafComponent.tokenUseCase.persistRecurlyIafResponse(tokenResponseBody)
                        .await()
                } catch (throwable: Throwable) {
                    Timber.tagged(tag).e(throwable) { "Error getting and persisting Recurly IaF token" }
                    // The catch writes null in place of a response, and await suspends until that
                    // write completes.
                    iafComponent.tokenUseCase.persistRecurlyIafResponse(null).await()
                }
            } else {
                try {
                    val tokenResponseBody = iafComponent.iafApi.getTokenAsync()
                    iafComponent.tokenUseCase.persistIafResponse(tokenResponseBody).await()
                } catch (throwable: Throwable) {
                    Timber.tagged(tag).e(throwable) { "Error getting and persisting IaF token" }
                    iafComponent.tokenUseCase.persistIafResponse(null).await()
                }
            }
        }
    }
}
