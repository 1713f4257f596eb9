/*
 * Reads and writes one boolean preference; both functions share the same key, and reads return
 * false until a value is stored.
 */
package com.belvarex.diabetes.extensions

import com.belvarex.foundation.auth.manager.UserPreferencesManager

public fun UserPreferencesManager.connectDeviceCardDismissed(): Boolean =
    getBoolean("connectDeviceCardDismissedKey", false)

public fun UserPreferencesManager.setConnectDeviceCardDismissed(dismissed: Boolean) {
    putBoolean("connectDeviceCardDismissedKey", dismissed)
}
