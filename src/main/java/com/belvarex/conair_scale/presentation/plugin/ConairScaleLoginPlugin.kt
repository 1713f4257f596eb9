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
     * No replay or buffer, so emit suspends until collectors receive it and values sent with no
     * collector are lost.
     */
    internal val isLoggedInFlow: MutableSharedFlow<Boolean> = MutableSharedFlow()

    override fun CoroutineScope.launchJob(context: Context, input: User): Job {
        return this.launch {
            isLoggedInFlow.emit(true)
        }
    }
}
