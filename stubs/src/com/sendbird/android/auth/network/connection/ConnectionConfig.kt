// Stand-in for the Sendbird Chat SDK (com.sendbird.sdk:sendbird-chat, not served), written from its
// callers (SendbirdAuthContext, LoginInfo): the connection settings the server gives at login.
package com.sendbird.android.auth.network.connection

import com.google.gson.JsonObject

internal class ConnectionConfig(json: JsonObject = JsonObject())
