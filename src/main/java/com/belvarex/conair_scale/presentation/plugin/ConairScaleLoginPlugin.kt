package com.belvarex.conair_scale.presentation.plugin

import android.content.Context
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation.auth.user.model.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

object ConairScaleLoginPlugin : LoginPlugin.Sync() {

    /**
     * No replay, so values sent with no collector are lost; one buffered value lets the logout
     * plugin's tryEmit reach the collecting scale service.
     */
    internal val isLoggedInFlow: MutableSharedFlow<Boolean> = MutableSharedFlow(extraBufferCapacity = 1)

    override fun CoroutineScope.launchJob(context: Context, input: User): Job {
        return this.launch {
            isLoggedInFlow.emit(true)
        }
    }
}
