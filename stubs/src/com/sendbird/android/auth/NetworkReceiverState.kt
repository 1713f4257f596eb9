// Stand-in for the Sendbird Chat SDK (com.sendbird.sdk:sendbird-chat, not served), written from its
// callers (SendbirdAuthContext): whether the device is online, null until it is known.
package com.sendbird.android.auth

internal class NetworkReceiver(var isConnected: Boolean? = null)
