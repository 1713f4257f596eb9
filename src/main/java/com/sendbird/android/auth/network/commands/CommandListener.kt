/*
 * Callback that is given one Command per onCommand call.
 */
package com.sendbird.android.auth.network.commands

internal interface CommandListener {
    fun onCommand(command: Command)
}
