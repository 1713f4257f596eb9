/*
 * Shared Gson JsonParser instance that ReceiveSBCommand uses to parse each incoming payload.
 */
package com.sendbird.android.auth.network.commands.ws

import com.google.gson.JsonParser

internal val jsonParser = JsonParser()
