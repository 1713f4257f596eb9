/*
 * A header state listener that ignores every state it receives.
 */
package com.belvarex.mole.content

import com.belvarex.mole.scaffold.MoleScreenHeaderState

private val headerStateChangeNoOp: (MoleScreenHeaderState) -> Unit = { _ -> }
