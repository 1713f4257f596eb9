// Stand-in for the Sendbird Chat SDK (com.sendbird.sdk:sendbird-chat, not served), written from its
// callers: the chat side's shared Gson.
package com.sendbird.android.internal

import com.google.gson.Gson
import com.google.gson.GsonBuilder

internal object GsonHolder {
    val gson: Gson = GsonBuilder().create()
}
