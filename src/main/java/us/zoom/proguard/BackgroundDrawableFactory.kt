package us.zoom.proguard

import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable

object BackgroundDrawableFactory {

    /** [drawable] drawn inside the window with [insets] of margin on each side. */
    @JvmStatic
    fun createInsetDrawable(drawable: Drawable, insets: Rect): Drawable =
        InsetDrawable(drawable, insets.left, insets.top, insets.right, insets.bottom)
}
