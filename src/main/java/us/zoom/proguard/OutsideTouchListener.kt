package us.zoom.proguard

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Rect
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View

/**
 * A dialog window's background is inset by [insets]: a touch in that transparent margin reaches
 * the dialog as a touch outside it (which cancels it when it cancels on outside touches).
 */
class OutsideTouchListener(private val dialog: Dialog, private val insets: Rect) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val bounds = RectF(
            insets.left.toFloat(), insets.top.toFloat(),
            (view.width - insets.right).toFloat(), (view.height - insets.bottom).toFloat()
        )
        if (bounds.contains(event.x, event.y)) {
            return false
        }
        val outside = MotionEvent.obtain(event)
        outside.action = MotionEvent.ACTION_OUTSIDE
        try {
            return dialog.onTouchEvent(outside)
        } finally {
            outside.recycle()
        }
    }
}
