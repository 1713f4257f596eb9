/*
 * Wraps a Compose RoundedCornerShape whose corners come only from the fixed Radius set, so callers
 * cannot pass arbitrary dp values.
 */
package com.belvarex.theme.shapes

import androidx.compose.runtime.Stable

@Stable
interface WWShape {
    val shape: androidx.compose.foundation.shape.RoundedCornerShape

    class RoundedCornerShape : WWShape {
        override val shape: androidx.compose.foundation.shape.RoundedCornerShape

        /**
         * Uses one radius's dp value for all four corners.
         */
        constructor(radius: Radius) {
            shape = androidx.compose.foundation.shape.RoundedCornerShape(radius.dimen)
        }

        /**
         * Sets each corner separately; any corner not given stays square because it defaults to
         * Radius.None, which is 0.dp.
         */
        constructor(
            topStart: Radius = Radius.None,
            topEnd: Radius = Radius.None,
            bottomStart: Radius = Radius.None,
            bottomEnd: Radius = Radius.None
        ) {
            shape = androidx.compose.foundation.shape.RoundedCornerShape(
                topStart = topStart.dimen,
                topEnd = topEnd.dimen,
                bottomStart = bottomStart.dimen,
                bottomEnd = bottomEnd.dimen,
            )
        }
    }
}
