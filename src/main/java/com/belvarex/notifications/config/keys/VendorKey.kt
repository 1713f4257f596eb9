/*
 * Lets vendor configs accept any environment's credential as one string.
 */
package com.belvarex.notifications.config.keys

interface VendorKey {
    val key: String
}
