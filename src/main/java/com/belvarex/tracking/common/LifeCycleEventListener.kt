/*
 * Contract for receiving the observer's foreground and background notifications.
 */
package com.belvarex.tracking.common

interface LifeCycleEventListener {
    fun onAppForegrounded()
    fun onAppBackgrounded()
}
