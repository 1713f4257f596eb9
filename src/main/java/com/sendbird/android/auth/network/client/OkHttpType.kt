/*
 * Names the OkHttp client variants; each value string is a key in ApiClientImpl's client map.
 */
package com.sendbird.android.auth.network.client

internal enum class OkHttpType(internal val value: String) {
    DEFAULT("default"),
    LONG("long"),
    BACK_SYNC("back_sync"),
}
