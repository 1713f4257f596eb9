/*
 * Error raised when a signup program falls outside those analytics handles.
 */
package com.belvarex.onboarding.zpfassessment.analytics

class UnknownZpfSlugException : Throwable("Unknown slug for fp22")
