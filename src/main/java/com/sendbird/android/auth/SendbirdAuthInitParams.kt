/*
 * Immutable bundle of the values needed to initialise the auth SDK, including the main SDK's info
 * and its provider.
 */
package com.sendbird.android.auth

import android.content.Context
import com.sendbird.android.internal.sb.SendbirdSdkInfo

internal data class SendbirdAuthInitParams(
    val context: Context,
    val appId: String,
    val appVersion: String?,
    val useLocalCache: Boolean,
    val useDnsFallback: Boolean,
    val mainSdkInfo: SendbirdSdkInfo,

    val provider: SendbirdAuthMainProvider
)
