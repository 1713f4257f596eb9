/*
 * A success action callback that does nothing when it is invoked.
 */
package com.belvarex.mole.content

private val successActionNoOp: () -> Unit = {}
