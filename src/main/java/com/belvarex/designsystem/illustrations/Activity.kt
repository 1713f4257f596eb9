/*
 * Internal singleton, reached through Illustrations.activity, supplying the activity drawable id.
 */
package com.belvarex.designsystem.illustrations

internal data object Activity : Illustrations {
    override val res: Int = R.drawable.illustration_activity
}
