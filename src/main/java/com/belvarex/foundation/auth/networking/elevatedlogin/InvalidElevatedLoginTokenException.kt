/*
 * One shared Throwable instance, so every throw reuses the same object and stack trace.
 */
package com.belvarex.foundation.auth.networking.elevatedlogin

object InvalidElevatedLoginTokenException: Throwable()
