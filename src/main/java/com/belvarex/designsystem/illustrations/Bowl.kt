/*
 * Internal singleton, reached through Illustrations.bowl, supplying the bowl drawable id.
 */
package com.belvarex.designsystem.illustrations

internal data object Bowl : Illustrations {
    override val res: Int = R.drawable.illustration_bowl
}
