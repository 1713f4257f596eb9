/*
 * When a login sync runs, this launches a coroutine in the caller's scope. The coroutine copies
 * DateRepository's today value into currentDate if the two differ.
 */
package com.belvarex.foundation.plugin

import android.content.Context
import com.belvarex.datetime.DateRepository
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation.auth.user.model.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object DateRepositoryLoginSyncPlugin : LoginPlugin.Sync() {
    override fun CoroutineScope.launchJob(context: Context, input: User): Job {
        return launch {
            val dateRepository = DateRepository
            dateRepository.apply {
                // If the values already match, nothing is assigned, so repeated logins on the same
                // day leave currentDate alone.
                if (currentDate.value != today.value) {
                    currentDate.value = today.value
                }
            }
        }
    }
}
