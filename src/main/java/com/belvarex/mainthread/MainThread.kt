/*
 * Runs blocks on the main thread via a single platform implementation.
 */
package com.belvarex.mainthread

abstract class MainThread {
  
  companion object {
    internal val impl: MainThread = platformMainThreadImpl
  }

  
  /**
   * Already on the main thread: runs inline, with no dispatch or blocking.
   */
  fun <T> runOnMainThread(block: () -> T): T = if (isMainThread()) block() else runBlockOnMainThread(block)

  
  protected abstract fun <T> runBlockOnMainThread(block: () -> T): T

  
  abstract fun isMainThread(): Boolean
}
