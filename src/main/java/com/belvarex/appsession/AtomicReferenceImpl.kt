/*
 * Thin AtomicReference subclass that adds no behaviour of its own.
 */
package com.belvarex.appsession

import java.util.concurrent.atomic.AtomicReference

class AtomicReferenceImpl<T>(initialValue: T) : AtomicReference<T>(initialValue)
