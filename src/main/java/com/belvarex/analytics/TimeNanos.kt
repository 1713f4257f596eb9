/*
 * Reads System.nanoTime, which suits elapsed-time measurement, not wall-clock time.
 */
package com.belvarex.analytics

val timeNanos: Long
    inline get() = System.nanoTime()
