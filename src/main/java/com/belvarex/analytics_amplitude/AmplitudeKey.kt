package com.belvarex.analytics_amplitude

/**
 * Names the Amplitude project that the events of one environment go to.
 */
class AmplitudeKey(val value: String)
