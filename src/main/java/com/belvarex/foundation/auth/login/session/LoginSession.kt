/*
 * An immutable login session value: a random UUID and a creation instant, both set fresh for each
 * new instance.
 */
package com.belvarex.foundation.auth.login.session

import java.util.UUID

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

public data class LoginSession(
    val id: UUID = UUID.randomUUID(),
    val time: Instant = Clock.System.now(),
)
