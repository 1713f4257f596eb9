/*
 * Exposes the JDK AtomicBoolean under an internal class name, adding no behavior.
 */
package com.belvarex.coop

import java.util.concurrent.atomic.AtomicBoolean

internal class AtomicBooleanImpl(initialValue: Boolean) : AtomicBoolean(initialValue)
