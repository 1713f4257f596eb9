package us.zoom.proguard

import android.content.Context
import android.util.TypedValue

object DensityUtils {

    /** [dp] in pixels on this screen, rounded. */
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int =
        Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics))
}
