/*
 * Provides a heap-analyzed listener hook whose body does nothing.
 */
package com.belvarex.tools.leakcanary

object LeakDetector {
    @Suppress("EmptyFunctionBlock")
    fun initHeapAnalyzedListener() {
        // intentionally a no-op
    }
}
