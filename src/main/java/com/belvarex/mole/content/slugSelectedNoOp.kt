/*
 * A slug-selected listener that ignores whatever slug it is given.
 */
package com.belvarex.mole.content

import com.belvarex.mole.MoleSlug

private val slugSelectedNoOp: (MoleSlug) -> Unit = { _ -> }
