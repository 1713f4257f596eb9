// Stand-in for the Sendbird Chat SDK (com.sendbird.sdk:sendbird-chat, not served), written from its
// callers (SessionInterface, SessionRefreshed, SessionRevoked, SessionRefreshError): how a session key refresh ended.
// The stand-in core issues no session keys, so nothing here refreshes one.
package com.sendbird.android.auth.network.session

public abstract class SessionRefreshResult
