/*
 * Resolves a hostname by asking each DNS provider in turn and returning the first non-empty
 * answer, with IPv4 addresses placed before IPv6. setOf keeps the given order and drops duplicate
 * providers. An empty set is rejected when the object is built.
 */
package com.belvarex.networking.okhttp

import java.net.Inet6Address
import java.net.InetAddress
import java.net.UnknownHostException

import okhttp3.Dns

class FallbackDns private constructor(
  private val dnsProviders: Set<Dns>
) : Dns {

  init {
    if (dnsProviders.isEmpty()) {
      throw IllegalArgumentException("Must be at least one DNS provider")
    }
  }

  constructor(firstDns: Dns, vararg otherDns: Dns) : this(setOf(firstDns, *otherDns))

  override fun lookup(hostname: String): List<InetAddress> {
    var dnsResult: List<InetAddress>? = null
    for (dnsProvider in dnsProviders) {
      // A null result, from UnknownHostException or an empty answer, moves on to the next
      // provider.
      if (dnsResult != null) break
      dnsResult = try {
        dnsProvider.lookup(hostname)
      } catch (error: UnknownHostException) {
        null
      }?.sortedBy { address -> address is Inet6Address }
        ?.takeIf { it.isNotEmpty() }
    }
    // Thrown when every provider failed with UnknownHostException or returned no addresses; other exceptions propagate
    // immediately.
    return dnsResult
      ?: throw UnknownHostException("Failed to find any addresses for $hostname.")
  }
}
