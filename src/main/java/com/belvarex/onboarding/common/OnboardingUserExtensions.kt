/*
 * A user counts as new when isEnrolledMemberFor(29) is false.
 */
package com.belvarex.onboarding.common

import com.belvarex.foundation.auth.user.model.User

fun User.isNewUser(): Boolean {
    return !this.isEnrolledMemberFor(29)
}
