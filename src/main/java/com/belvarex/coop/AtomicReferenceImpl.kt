/*
 * Exposes the JDK AtomicReference under an internal class name, adding no behavior.
 */
package com.belvarex.coop

import java.util.concurrent.atomic.AtomicReference

internal class AtomicReferenceImpl<T>(initialValue: T) : AtomicReference<T>(initialValue)
