// Stand-in for the Sendbird Chat SDK (com.sendbird.sdk:sendbird-chat, not served), written from its
// callers (LoginInfo): the signed-in user as the login answer gives it.
package com.sendbird.android.auth.user

import com.google.gson.JsonObject
import com.sendbird.android.auth.SendbirdAuthContext
import com.sendbird.android.auth.internal.utils.getStringOrDefault

internal class AuthUser(context: SendbirdAuthContext, json: JsonObject) {
    val userId: String = json.getStringOrDefault("user_id", "")
}
