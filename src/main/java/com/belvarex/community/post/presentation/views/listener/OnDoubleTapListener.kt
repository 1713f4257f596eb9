package com.belvarex.community.post.presentation.views.listener

import android.annotation.SuppressLint
import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

/**
 * A touch listener that tells a double tap from a single (confirmed) tap; the view's own touch
 * handling still runs.
 */
abstract class OnDoubleTapListener(context: Context) : View.OnTouchListener {

    private val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDoubleTap(e: MotionEvent): Boolean {
            this@OnDoubleTapListener.onDoubleTap(e)
            return true
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            onSingleTap(e)
            return true
        }
    })

    abstract fun onDoubleTap(event: MotionEvent)

    abstract fun onSingleTap(event: MotionEvent)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        detector.onTouchEvent(event)
        return false
    }
}
