/*
 * Extension building an HttpRequest from a Uri builder's final URL and optional headers.
 */
@file:JvmName("BotChatKt")

package com.welrolix.nanoengine.bot

import android.net.Uri

import com.welrolix.sdkcore.utils.network.HttpRequest

internal fun Uri.Builder.prepareHttpRequest(headers: Map<String, String>?) =
    HttpRequest(null, build().toString(), headers)
