/*
 * Marker interface with no members, implemented by VendorManager.
 */
package com.belvarex.notifications.api

interface VendorApi
