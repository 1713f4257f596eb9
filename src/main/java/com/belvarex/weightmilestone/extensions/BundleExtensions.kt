/*
 * Returns the Bundle string for key, or an empty string when it is absent or null.
 */
package com.belvarex.weightmilestone.extensions

import android.os.Bundle

fun Bundle.getStringOrEmpty(key: String): String = getString(key, "") ?: ""
