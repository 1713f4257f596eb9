package com.belvarex.mainthread

import android.os.Looper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

internal object MainThreadAndroid : MainThread() {
  /**
   * True only on the thread that owns the main looper.
   */
  override fun isMainThread(): Boolean = Looper.getMainLooper().isCurrentThread

  // Blocks the calling thread until the block has run on the main dispatcher.
  override fun <T> runBlockOnMainThread(block: () -> T): T {
    // Called from a background thread, this waits for the result; exceptions from the block
    // propagate to the caller.
    return runBlocking(Dispatchers.Main) {
      return@runBlocking block()
    }
  }
}
