/*
 * Matches hosts that start with the subdomain and whose top private domain is known.
 */
@file:JvmName("HostKt")

package com.belvarex.networking

import okhttp3.HttpUrl

fun HttpUrl.isFromHost(host: Host) =
    this.host.startsWith(host.subdomain) && (topPrivateDomain() == "placeholder-tld.example" || topPrivateDomain() in Region.entries.map { it.domain })
