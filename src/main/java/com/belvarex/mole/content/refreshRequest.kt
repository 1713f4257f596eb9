/*
 * Turns a boolean callback into a no-argument callback that always passes true.
 */
package com.belvarex.mole.content

private val ((Boolean) -> Unit).refreshRequest: () -> Unit
    get() = { invoke(true) }
