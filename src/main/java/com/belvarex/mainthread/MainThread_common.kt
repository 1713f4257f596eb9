/*
 * Top-level shortcuts that forward to the platform main-thread implementation.
 */
package com.belvarex.mainthread

fun isMainThread(): Boolean = MainThread.impl.isMainThread()


fun <T> runOnMainThread(block: () -> T): T = MainThread.impl.runOnMainThread(block)
