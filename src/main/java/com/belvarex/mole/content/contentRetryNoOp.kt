/*
 * A retry callback that does nothing at all when it is invoked.
 */
package com.belvarex.mole.content

private val contentRetryNoOp: () -> Unit = {}
