/*
 * Internal singleton, reached through Illustrations.phoneLock, supplying its lock drawable id.
 */
package com.belvarex.designsystem.illustrations

internal data object PhoneLock : Illustrations {
    override val res: Int = R.drawable.illustration_phone_lock
}
