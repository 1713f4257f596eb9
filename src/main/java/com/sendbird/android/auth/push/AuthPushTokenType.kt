/*
 * Push token providers, each paired with a lowercase string value.
 */
package com.sendbird.android.auth.push

internal enum class AuthPushTokenType(val value: String) {
    GCM("gcm"),
    APNS("apns"),
    APNS_VOIP("apns_voip"),
    HMS("huawei");

    companion object
}
