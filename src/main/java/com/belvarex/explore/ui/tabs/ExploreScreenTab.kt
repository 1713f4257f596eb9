/*
 * Maps explore deep links to one of three tabs, each identified by a slug string matched against
 * the link path.
 */
package com.belvarex.explore.ui.tabs

import android.net.Uri

sealed class ExploreScreenTab(val slug: String) {

    companion object {
        val entries: List<ExploreScreenTab>
            get() = listOf(WhatToEat, Menopause, Activity)

        @Suppress("MagicNumber")
        private val slugMap by lazy { entries.associateBy { it.slug } }

        /**
         * Tries WhatToEat, then Menopause, then Activity; a null Uri or path becomes empty and
         * falls back to WhatToEat, e.g. path /x/explore-activity gives Activity.
         */
        fun fromDeeplink(uri: Uri?): ExploreScreenTab = when {
            uri?.path.orEmpty()
                .contains(WhatToEat.slug) -> WhatToEat

            uri?.path.orEmpty()
                .contains(Menopause.slug) -> Menopause

            uri?.path.orEmpty()
                .contains(Activity.slug) -> Activity

            else -> WhatToEat
        }
    }

    data object WhatToEat : ExploreScreenTab("explore-what-to-eat")
    data object Menopause : ExploreScreenTab("explore-menopause")
    data object Activity : ExploreScreenTab("explore-activity")
}
