/*
 * Reads a SharedFlow's newest replayed value, throwing NoSuchElementException when the replay
 * cache is empty.
 */
package com.belvarex.functional

import kotlinx.coroutines.flow.SharedFlow

val <T> SharedFlow<T>.value: T get() = replayCache.last()
