/*
 * Custom ConstraintLayout that inflates an edit/share actions bar and exposes click listeners and
 * visibility toggles for its two buttons.
 */
package com.belvarex.food.details.common

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.belvarex.food.R

class DetailsActionsBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Must come before the findViewById properties: initializers run in declaration order, so
     * inflating later would leave both lookups without their views.
     */
    init {
        inflate(context, R.layout.view_details_actions_bar, this)
    }

    private val editButton: TextView = findViewById(R.id.editButton)
    private val shareButton: TextView = findViewById(R.id.shareButton)

    fun setOnEditClickListener(onClickListener: OnClickListener) = editButton.setOnClickListener(onClickListener)

    fun setOnShareClickListener(onClickListener: OnClickListener) = shareButton.setOnClickListener(onClickListener)

    /**
     * GONE frees the button's layout space, and isEnabled is toggled too so click handling follows
     * visibility.
     */
    fun setEditEnabled(enabled: Boolean) {
        editButton.visibility = if (enabled) View.VISIBLE else View.GONE
        editButton.isEnabled = enabled
    }

    /**
     * Only visibility changes here; the share button's enabled state is left as is.
     */
    fun setShareVisible(visible: Boolean) {
        shareButton.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
