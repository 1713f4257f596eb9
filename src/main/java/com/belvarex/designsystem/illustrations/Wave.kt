/*
 * Internal singleton, reached through Illustrations.wave, supplying the wave drawable id.
 */
package com.belvarex.designsystem.illustrations

internal data object Wave : Illustrations {
    override val res: Int = R.drawable.illustration_wave
}
