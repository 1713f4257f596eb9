/*
 * Builds two DNS-over-HTTPS resolvers, for Cloudflare and Google, on the shared base client.
 * Because that client sets no custom DNS, the resolver hosts themselves are looked up with
 * OkHttp's default system resolver.
 */
package com.belvarex.networking.okhttp

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.dnsoverhttps.DnsOverHttps

object DnsProviders {
  private val client = OkHttpClientFactory.baseClient

  val cloudflare: DnsOverHttps =
    DnsOverHttps.Builder().client(client)
      .url("https://cloudflare-dns.com/dns-query".toHttpUrl())
      .build()

  val google: DnsOverHttps =
    DnsOverHttps.Builder().client(client)
      .url("https://dns.google/dns-query".toHttpUrl())
      .build()
}
