package com.belvarex.plateiq.ui.compose

/**
 * Function that always returns false.
 */
internal object AlwaysFalse : () -> Boolean {
  /**
   * A shared object, so every use passes the same instance.
   */
  override fun invoke(): Boolean = false
}
