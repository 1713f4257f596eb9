/*
 * Treats a number as milliseconds when its string form is exactly 13 characters long, so
 * 1234567890123 qualifies but 1234567890 does not.
 */
package com.sendbird.android.internal.utils

private fun Number.count(): Int {
    return toString().length
}

internal fun Number.isInMilliSec() = count() == 13
