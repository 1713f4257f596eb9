package com.belvarex.coop

import java.util.concurrent.atomic.AtomicLong

/**
 * Thin subclass that gives the module its own atomic long type.
 */
internal class AtomicLongImpl(initialValue: Long) : AtomicLong(initialValue) {
    override fun toByte(): Byte = get().toByte()

    override fun toShort(): Short = get().toShort()
}
