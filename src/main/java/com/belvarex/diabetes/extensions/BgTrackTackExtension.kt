/*
 * Turns each BgTrackTag value into its display label by looking up a string resource through
 * `$InternalALPlugin`.getStringCompose.
 */
package com.belvarex.diabetes.extensions

import androidx.compose.runtime.Composable
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.diabetes.R
import com.belvarex.diabetes.data.models.BgTrackTag

@Composable
public fun BgTrackTag.getString(): String {
    // The when is used as an expression over the enum, so any new BgTrackTag value stops
    // compilation here until it gets a label.
    return when (this) {
        BgTrackTag.FASTING -> `$InternalALPlugin`.getStringCompose(R.string.tag_fasting)
        BgTrackTag.PRE -> `$InternalALPlugin`.getStringCompose(R.string.tag_pre_meal)
        BgTrackTag.POST -> `$InternalALPlugin`.getStringCompose(R.string.tag_post_meal)
        BgTrackTag.BED -> `$InternalALPlugin`.getStringCompose(R.string.tag_before_bed)
        BgTrackTag.OTHER -> `$InternalALPlugin`.getStringCompose(R.string.tag_other)
    }
}
