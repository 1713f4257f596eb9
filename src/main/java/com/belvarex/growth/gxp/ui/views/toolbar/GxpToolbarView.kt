/*
 * A toolbar that inflates its own layout and lets its owner attach click handlers and a shared
 * tint to its up and sign-up buttons. Every method looks the buttons up by id, so the inflated
 * layout must contain both ids.
 */
package com.belvarex.growth.gxp.ui.views.toolbar

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.belvarex.growth.R

class GxpToolbarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    internal fun setUpButtonBehavior(callback: () -> Unit) {
        findViewById<ImageView>(R.id.gxpToolbarUpButton).setOnClickListener { callback() }
    }

    internal fun setSignUpButtonBehavior(callback: () -> Unit) {
        findViewById<Button>(R.id.gxpToolbarSignupButton).setOnClickListener { callback() }
    }

    /**
     * The same color serves as the up icon's filter and the sign-up button's text color.
     */
    internal fun updateButtonColors(color: Int) {
        findViewById<ImageView>(R.id.gxpToolbarUpButton).setColorFilter(color)
        findViewById<Button>(R.id.gxpToolbarSignupButton).setTextColor(color)
    }

    init {
        inflate(context, R.layout.toolbar_gxp, this)
    }
}
