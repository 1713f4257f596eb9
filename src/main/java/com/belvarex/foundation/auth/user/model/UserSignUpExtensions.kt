/*
 * True when enrolledDays.days is at most 1, including zero.
 */
package com.belvarex.foundation.auth.user.model

fun User.isRecentlyEnrolled(): Boolean {
    return enrolledDays.days <= 1
}
