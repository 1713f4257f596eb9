/*
 * Declares twelve fixed Relationship constants with no fields or behavior.
 */
package com.belvarex.foundation.auth.user.model.identity

enum class Relationship {
    SELF, FOLLOWING, REQUESTED, NONE, FOLLOW, UNFOLLOW, BLOCK, BLOCKING, BLOCKED, UNBLOCK, APPROVE, IGNORE
}
