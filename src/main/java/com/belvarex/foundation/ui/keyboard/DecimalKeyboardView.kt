/*
 * Keyboard view that speaks keys for touch exploration. onLayout keeps localBounds sized to the
 * view. onHoverEvent finds the key under a single hovering pointer, compares it with the last one
 * found, and announces only a newly reached key through sendAccessibilityEventForKey. A hover exit
 * outside the bounds is consumed; every other event still reaches the default handling.
 */
package com.belvarex.foundation.ui.keyboard

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.inputmethodservice.Keyboard
import android.inputmethodservice.KeyboardView
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import com.belvarex.foundation.R

/* A variant of [KeyboardView] that implements proper accessibility support (TalkBack) via hover events for keyboard keys.*/
class DecimalKeyboardView(context: Context, attributes: AttributeSet) : KeyboardView(context, attributes) {

    private val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    /**
     * Last key found under the pointer, or null when none; keeps one key from being announced over
     * and over.
     */
    private var lastHoveredKey: Keyboard.Key? = null
    private val localBounds = Rect()

    @SuppressLint("WrongConstant")
    override fun onHoverEvent(event: MotionEvent): Boolean {
        // With several pointers, or touch exploration off, the event goes straight to the default
        // handling.
        if (accessibilityManager.isTouchExplorationEnabled && event.pointerCount == 1) {
            val hoveredKey = keyboard.keys.takeIf { isHoveringInKeyboard(event) }
                ?.firstOrNull { it.isInside(event.x.toInt(), event.y.toInt()) }

            val isSameKey = hoveredKey == lastHoveredKey
            lastHoveredKey = hoveredKey

            // Moving within '1' announces nothing, moving onto '2' announces '2', and leaving all
            // keys sets null and announces nothing.
            val keyToAnnounce = if (isSameKey) null else hoveredKey
            if (keyToAnnounce != null) {
                sendAccessibilityEventForKey(keyToAnnounce)
            }
            // A hover exit outside the bounds is consumed here instead of reaching KeyboardView.
            if (isHoveringInKeyboard(event).not()) {
                return true
            }
        }
        return super.onHoverEvent(event)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (changed) {
            // Local coordinates start at 0,0, so width and height give the rectangle used for
            // hover tests.
            localBounds.set(0, 0, right - left, bottom - top)
        }
    }

    private fun isHoveringInKeyboard(event: MotionEvent): Boolean =
        localBounds.contains(event.x.toInt(), event.y.toInt()) || event.action != MotionEvent.ACTION_HOVER_EXIT

    private fun sendAccessibilityEventForKey(key: Keyboard.Key) {
        val event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT).also {
            onInitializeAccessibilityEvent(it)
            it.text.add(
                when (val code: Int = key.codes[0]) {
                    KEYCODE_NEXT -> context.getString(R.string.next)
                    Keyboard.KEYCODE_DELETE -> context.getString(R.string.delete)
                    else -> Character.toString(code.toChar())
                }
            )
        }
        accessibilityManager.sendAccessibilityEvent(event)
    }
}
