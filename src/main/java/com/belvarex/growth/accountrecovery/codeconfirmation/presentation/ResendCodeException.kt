/*
 * Public singleton error with a fixed message for a failed resend.
 */
package com.belvarex.growth.accountrecovery.codeconfirmation.presentation

object ResendCodeException : Exception("Error resending code.")
