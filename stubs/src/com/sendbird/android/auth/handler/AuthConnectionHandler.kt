// Stand-in for the Sendbird Chat SDK (com.sendbird.sdk:sendbird-chat, not served), written from its
// callers (SendbirdAuthContext): a listener of the connection's changes; nothing here calls one.
package com.sendbird.android.auth.handler

internal interface AuthConnectionHandler
