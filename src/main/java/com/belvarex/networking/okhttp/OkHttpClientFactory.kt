/*
 * Builds one shared base client with basic logging, HTTP/1.1 only and 15-second connect, read and
 * write timeouts. It then hands out builders from that client which add the standard headers
 * interceptor and a fallback DNS that tries the system resolver, then Cloudflare, then Google.
 */
package com.belvarex.networking.okhttp

import com.belvarex.networking.retrofit.StandardHeadersInterceptor

import java.util.concurrent.TimeUnit

import okhttp3.Dns
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.logging.HttpLoggingInterceptor

object OkHttpClientFactory {
  internal val baseClient: OkHttpClient

  private val dns: FallbackDns
  private val standardHeadersInterceptor: StandardHeadersInterceptor

  init {
    val loggingInterceptor = HttpLoggingInterceptor()
    loggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC
    baseClient = OkHttpClient.Builder().addInterceptor(loggingInterceptor)
      .protocols(listOf(Protocol.HTTP_1_1))
      .connectTimeout(15, TimeUnit.SECONDS)
      .readTimeout(15, TimeUnit.SECONDS)
      .writeTimeout(15, TimeUnit.SECONDS)
      .build()
    // baseClient must be assigned before this line, because DnsProviders reads it when it is first
    // initialized.
    dns = FallbackDns(Dns.SYSTEM, DnsProviders.cloudflare, DnsProviders.google)
    standardHeadersInterceptor = StandardHeadersInterceptor()
  }

  /**
   * Each call returns a new builder, so callers can add settings without changing the shared base
   * client.
   */
  fun newBuilder(): OkHttpClient.Builder {
    return baseClient.newBuilder()
      .addInterceptor(standardHeadersInterceptor)
      .dns(dns)
  }
}
