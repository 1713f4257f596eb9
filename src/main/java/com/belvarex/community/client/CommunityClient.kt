package com.belvarex.community.client

import com.belvarex.networking.okhttp.SettingAddress
import okhttp3.OkHttpClient

/** The networking setting that holds the community server's base address, e.g. "http://localhost:8790". */
const val COMMUNITY_BASE_URL = "community_base_url"

/**
 * Lets the community server's clients follow [COMMUNITY_BASE_URL] when it is set (read on each request); unset, they
 * keep the service's own host.
 */
fun communityClient(builder: OkHttpClient.Builder) {
    builder.addInterceptor(SettingAddress(COMMUNITY_BASE_URL))
}
