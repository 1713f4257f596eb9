package us.zoom.proguard

import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources

/**
 * Sets a drag handle's image from a resource through AppCompat's loader (vectors and tints with
 * theme attributes): first the `android:src` of its attributes or default style, later each
 * resource set in code.
 */
class DragHandleImageDelegate(private val view: ImageView) {

    fun applyAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        val a = view.context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.src), defStyleAttr, 0)
        val resId = a.getResourceId(0, 0)
        a.recycle()
        if (resId != 0) {
            applyResource(resId)
        }
    }

    /** 0 clears the image. */
    fun applyResource(resId: Int) {
        view.setImageDrawable(if (resId == 0) null else AppCompatResources.getDrawable(view.context, resId))
    }
}
