/*
 * Holds the throttle window, in seconds, for card refresh signals.
 */
@file:JvmName("IafCardPluginKt")

package com.belvarex.growth.iaf.ui

val IAF_CARD_THROTTLE_WINDOW_SECS = 5L
