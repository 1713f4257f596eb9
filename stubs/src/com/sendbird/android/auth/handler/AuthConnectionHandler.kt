// Stand-in for the Sendbird Chat SDK (com.sendbird.sdk:sendbird-chat, not served), written from its
// callers (SendbirdAuthContext, handler/ConnectionHandler.kt): a listener of the connection's changes.
package com.sendbird.android.auth.handler

public abstract class AuthConnectionHandler {
    public abstract fun onConnected(userId: String)
    public abstract fun onDisconnected(userId: String)
    public abstract fun onReconnectStarted()
    public abstract fun onReconnectSucceeded()
    public abstract fun onReconnectFailed()
}
