package us.zoom.proguard

import android.util.AttributeSet
import android.view.View
import androidx.appcompat.content.res.AppCompatResources

/**
 * Sets a prism view's background from a resource through AppCompat's loader, so colour state
 * lists and vectors (with theme attributes) load on every version: first the `android:background`
 * of the view's attributes or default style, later each resource set in code.
 */
class BackgroundHelper(private val view: View) {

    fun applyAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        val a = view.context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.background), defStyleAttr, 0)
        val resId = a.getResourceId(0, 0)
        a.recycle()
        if (resId != 0) {
            setBackgroundResource(resId)
        }
    }

    /** 0 clears the background. */
    fun setBackgroundResource(resId: Int) {
        view.background = if (resId == 0) null else AppCompatResources.getDrawable(view.context, resId)
    }
}
