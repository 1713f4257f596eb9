/*
 * Groups providers into two lists by connection state: connected and not connected.
 */
package com.belvarex.connected_devices.domain.models

data class ProviderList(val connected: List<Provider>, val notConnected: List<Provider>)
