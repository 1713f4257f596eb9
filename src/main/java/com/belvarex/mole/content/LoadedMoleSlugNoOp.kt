/*
 * Slug callback object that ignores the slug it is given.
 */
package com.belvarex.mole.content

import com.belvarex.mole.MoleSlug

internal object LoadedMoleSlugNoOp : (MoleSlug) -> Unit {
    override fun invoke(slug: MoleSlug) {
    }
}
