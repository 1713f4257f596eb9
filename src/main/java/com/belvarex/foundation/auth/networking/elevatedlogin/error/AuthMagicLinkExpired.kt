/*
 * Stateless singleton Throwable whose stack trace is captured once, at first initialization.
 */
package com.belvarex.foundation.auth.networking.elevatedlogin.error

object AuthMagicLinkExpired : Throwable()
