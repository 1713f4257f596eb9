/*
 * Single shared exception for an empty weight history, so its stack trace is captured only once.
 */
package com.belvarex.weight.weightprofileplugin.domain

object NoWeightEntriesException : Exception()
