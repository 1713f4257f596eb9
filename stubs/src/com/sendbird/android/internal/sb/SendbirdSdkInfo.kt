// Stand-in for the Sendbird Chat SDK (com.sendbird.sdk:sendbird-chat, not served), written from its
// callers (SendbirdAuthContext, SbSdkUserAgent): which SDK, on which platform, in which version.
package com.sendbird.android.internal.sb

enum class SendbirdPlatform(val value: String) { ANDROID("android") }

class SendbirdSdkInfo(val product: SendbirdProduct, val platform: SendbirdPlatform, val version: String) {
    override fun toString() = "${product.value}/${platform.value}/$version"
}
