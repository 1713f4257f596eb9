package com.belvarex.host

import android.util.Base64

/** An unsigned ID token as the app reads it (issued now, valid for [expiresInSeconds]): for a signed-in member in tests. */
fun jwt(expiresInSeconds: Long = 3600): String {
    val now = System.currentTimeMillis() / 1000
    fun part(json: String) = Base64.encodeToString(json.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
    return part("""{"alg":"none"}""") + "." + part("""{"iat":$now,"exp":${now + expiresInSeconds},"entitlements":[]}""") + ".sig"
}
