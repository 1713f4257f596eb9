/*
 * Sealed set of four singleton states: idle, reporting, reported and error.
 */
package com.belvarex.community.connect.report.reply.presentation

sealed class Change {
    object Idle : Change()
    object Reporting : Change()
    object Reported : Change()
    object Error : Change()
}
