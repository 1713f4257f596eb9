/*
 * Turns vertical drags into gallery movement: ACTION_DOWN stores the start y, each ACTION_MOVE
 * passes snapHelper the total offset from that start, and ACTION_UP or ACTION_CANCEL snaps down if
 * the final y is greater than the start y, otherwise up.
 */
package com.belvarex.community.connect.posting.gallery.scrolling

import android.view.MotionEvent
import android.view.View

class PostTypeOnTouchListener(private val snapHelper: GallerySnapHelper) : View.OnTouchListener {

    private var lastY = 0f
    /**
     * Set by any move and cleared after snapping, so a tap with no move returns false on release
     * and the release is not consumed.
     */
    private var snapRequired = false

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {

        return when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                lastY = event.y
                v?.performClick()
                true
            }
            MotionEvent.ACTION_MOVE -> {
                shiftViews(event)
                true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (snapRequired) {
                    snapViews(event)
                    true
                } else {
                    false
                }
            }
            else -> false
        }
    }

    private fun snapViews(event: MotionEvent) {
        if (event.y > lastY) snapHelper.snapDown() else snapHelper.snapUp()
        snapRequired = false
    }

    private fun shiftViews(event: MotionEvent) {
        val delta = event.y - lastY
        snapHelper.shift(delta)
        snapRequired = true
    }
}
