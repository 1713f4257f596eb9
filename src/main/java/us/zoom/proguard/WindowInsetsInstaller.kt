package us.zoom.proguard

import android.graphics.Rect
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

object WindowInsetsInstaller {

    /**
     * Hands each change of [view]'s window insets (system bars, keyboard) to [onInsets], with the
     * view's padding from before any insets; asks for the insets again when the view is attached.
     */
    @JvmStatic
    fun install(view: View, onInsets: (View, WindowInsetsCompat, Rect) -> Unit) {
        val initialPadding = Rect(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom)
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            onInsets(v, insets, initialPadding)
            insets
        }
        if (view.isAttachedToWindow) {
            ViewCompat.requestApplyInsets(view)
        } else {
            view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    v.removeOnAttachStateChangeListener(this)
                    ViewCompat.requestApplyInsets(v)
                }

                override fun onViewDetachedFromWindow(v: View) = Unit
            })
        }
    }
}
