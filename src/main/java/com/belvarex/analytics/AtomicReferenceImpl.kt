/*
 * A subclass of AtomicReference that adds no behaviour.
 */
package com.belvarex.analytics

import java.util.concurrent.atomic.AtomicReference

public class AtomicReferenceImpl<T>(initialValue: T) : AtomicReference<T>(initialValue)
