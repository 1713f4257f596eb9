/*
 * Internal singleton, reached through Illustrations.clockTime, supplying its clock drawable id.
 */
package com.belvarex.designsystem.illustrations

internal data object ClockTime : Illustrations {
    override val res: Int = R.drawable.illustration_clock_time
}
