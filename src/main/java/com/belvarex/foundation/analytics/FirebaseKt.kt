/*
 * Bundle helper that writes nothing when the value is empty or whitespace-only.
 */
@file:JvmName("FirebaseKt")

package com.belvarex.foundation.analytics

import android.os.Bundle

internal fun Bundle.putStringIfNotBlank(key: String, value: String) {
    if (value.isNotBlank())
        putString(key, value)
}
