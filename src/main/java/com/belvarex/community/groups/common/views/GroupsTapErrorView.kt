/*
 * Custom ConstraintLayout that inflates the browse-groups error layout into itself and lets a
 * caller attach one click listener to its icon and both text lines.
 */
package com.belvarex.community.groups.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.belvarex.community.R

class GroupsTapErrorView @JvmOverloads constructor(context: Context,
                                                   attrs: AttributeSet? = null,
                                                   defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        // Passing true attaches the inflated children to this view, which is what lets
        // setTapListener find them with findViewById.
        LayoutInflater.from(context).inflate(R.layout.browse_groups_error, this, true)
    }

    /**
     * The same listener goes on all three views, so a tap on any of them has the same effect;
     * calling this again replaces the listener on each.
     */
    fun setTapListener(listener: View.OnClickListener) {
        findViewById<ImageView>(R.id.errorIcon).setOnClickListener(listener)
        findViewById<TextView>(R.id.errorText1).setOnClickListener(listener)
        findViewById<TextView>(R.id.errorText2).setOnClickListener(listener)
    }
}
