/*
 * Internal singleton, reached through Illustrations.coffeeSpilled, supplying its coffee drawable
 * id.
 */
package com.belvarex.designsystem.illustrations

internal data object CoffeeSpilled : Illustrations {
    override val res: Int = R.drawable.illustration_coffee_spilled
}
