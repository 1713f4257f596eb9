/*
 * A ConstraintLayout that inflates the pin layout into itself, with attachToRoot set to true, so
 * the XML becomes this view's content. It adds no behavior beyond that.
 */
package com.belvarex.community.groups.feed

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.belvarex.community.R

class GroupsFeedPinView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) :
        ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {
    init {
        LayoutInflater.from(context).inflate(R.layout.groups_feed_pin_view, this, true)
    }

}
