/*
 * Reads the application's lifecycle state from its per-application platform callbacks instance.
 */
package com.belvarex.appcallbacks

import android.app.Application

val Application.lifecycleState: LifecycleState
    get() = platformAppCallbacks.getInstance(this).currentState
