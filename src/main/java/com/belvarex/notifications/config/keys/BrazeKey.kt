/*
 * Holds one Braze API key per environment, exposed as VendorKey.key.
 */
package com.belvarex.notifications.config.keys

object BrazeKey {
    enum class ID(override val key: String) : VendorKey {
        PROD("YOUR_BRAZE_API_KEY_PROD"),
        STAGING("YOUR_BRAZE_API_KEY_STAGING");

        companion object
    }
}
