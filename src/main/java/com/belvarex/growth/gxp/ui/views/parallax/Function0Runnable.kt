/*
 * Wraps a Kotlin lambda so APIs expecting a Runnable can accept it.
 */
package com.belvarex.growth.gxp.ui.views.parallax

internal class Function0Runnable(private val function: () -> Unit) : Runnable {
    override fun run() {
        function.invoke()
    }
}
