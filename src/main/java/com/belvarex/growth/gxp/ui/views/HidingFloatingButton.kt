/*
 * A Button that hides and reappears as its CoordinatorLayout parent scrolls vertically, and can
 * slide itself back into place. The construction step reads an optional barrier view id from XML,
 * and getBehavior uses that id to choose between two behaviors. When the parent coordinator
 * contains the barrier, it uses the conditional behavior, whose check asks the coordinator's
 * scroll_view whether the barrier is not visible. Otherwise it falls back to the plain
 * HideOnVerticalScrollBehavior.
 */
package com.belvarex.growth.gxp.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button

import androidx.annotation.IdRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorCompat
import androidx.core.widget.NestedScrollView
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator

import com.belvarex.foundation.ui.widget.HideOnVerticalScrollBehavior
import com.belvarex.growth.R
import com.belvarex.growth.common.isViewNotVisible

class HidingFloatingButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : Button(context, attrs, defStyleAttr, defStyleRes), CoordinatorLayout.AttachedBehavior {

    /**
     * Created once and shared, so every showAndAnimate call reuses the same interpolator.
     */
    private val animator: ViewPropertyAnimatorCompat = ViewCompat.animate(this)
        .setInterpolator(LinearOutSlowInInterpolator())

    @IdRes
    internal val barrierView: Int

    init {
        val typedArray = context.theme
            .obtainStyledAttributes(attrs, R.styleable.HidingFloatingButton, defStyleAttr, 0)

        // Stays 0 when the attribute is absent from the XML.
        barrierView = typedArray.getResourceId(R.styleable.HidingFloatingButton_barrier_view, 0)

        typedArray.recycle()
    }

    /**
     * Works only when a CoordinatorLayout parent holding the barrier already exists at the time of
     * the call.
     */
    override fun getBehavior(): CoordinatorLayout.Behavior<HidingFloatingButton> {
        // Only hide conditionally when the barrier view is present in the parent coordinator
        return (parent as? CoordinatorLayout)
            ?.takeIf { it.findViewById<View?>(barrierView) != null }
            ?.let { coordinatorLayout ->
                ConditionalHideOnVerticalScrollBehavior<HidingFloatingButton>(context, null) {
                    // Both views are looked up again on each check rather than cached.
                    val barrier = coordinatorLayout.findViewById<View>(barrierView)
                    val scrollView = coordinatorLayout.findViewById<NestedScrollView>(R.id.scroll_view)
                    scrollView.isViewNotVisible(barrier)
                }
            }
            ?: HideOnVerticalScrollBehavior<HidingFloatingButton>(context)
    }

    /**
     * Only resets translationY to 0; visibility is left untouched.
     */
    fun showAndAnimate() {
        animator
            .translationY(0F)
            .start()
    }
}
