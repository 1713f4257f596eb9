/*
 * Internal command holding an isUsingWebSocket flag, false by default, privately settable.
 */
package com.sendbird.android.internal.command

import com.sendbird.android.auth.network.commands.InternalCommand

internal class RefreshNotificationCollectionCommand : InternalCommand {
    var isUsingWebSocket: Boolean = false
        private set
}
