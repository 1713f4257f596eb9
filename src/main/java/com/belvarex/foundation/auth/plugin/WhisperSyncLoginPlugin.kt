/*
 * After login, refreshes features by calling fetchFeatures(true) and waiting for it to finish,
 * throwing away the value it returns. Fetch errors are logged and turned into normal completion,
 * so they never make the launched job fail.
 */
package com.belvarex.foundation.auth.plugin

import android.content.Context
import com.belvarex.foundation.appComponent
import com.belvarex.foundation.auth.user.model.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import timber.log.Timber

class WhisperSyncLoginPlugin : LoginPlugin.Sync() {

    override fun CoroutineScope.launchJob(context: Context, input: User): Job {
        return GlobalScope.launch {
            context.appComponent
                .featureManager()
                .fetchFeatures(true)
                .ignoreElement()
                .onErrorComplete() {
                    Timber.e(it, "Failed to fetch whisper features in sync login plugin")
                    return@onErrorComplete true
                }.await()
        }
    }
}
