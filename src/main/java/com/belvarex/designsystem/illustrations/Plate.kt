/*
 * Internal singleton, reached through Illustrations.plate, supplying the plate drawable id.
 */
package com.belvarex.designsystem.illustrations

internal data object Plate : Illustrations {
    override val res: Int = R.drawable.illustration_plate
}
