/*
 * A slug-changed listener that ignores whatever slug it receives.
 */
package com.belvarex.mole.content

import com.belvarex.mole.MoleSlug

private val slugChangedNoOp: (MoleSlug) -> Unit = { _ -> }
