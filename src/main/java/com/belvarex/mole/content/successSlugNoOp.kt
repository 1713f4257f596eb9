/*
 * A success listener that takes a slug and ignores it.
 */
package com.belvarex.mole.content

import com.belvarex.mole.MoleSlug

private val successSlugNoOp: (MoleSlug) -> Unit = { _ -> }
