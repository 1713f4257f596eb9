/*
 * This is a thread-safe set kept in natural order, and elements whose compareTo returns zero are
 * stored only once.
 */
package com.belvarex.coop

import java.util.concurrent.ConcurrentSkipListSet

internal open class ConcurrentPriorityQueueImpl<T : Comparable<T>> : ConcurrentSkipListSet<T>()
