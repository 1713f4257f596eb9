package com.belvarex.foundation.auth.user

/**
 * Thrown when the sign-in answered with a second-factor challenge: the caller collects the
 * one-time password and then calls the same sign-in again.
 */
object MFARequired : Exception("Multi-factor authentication required")
