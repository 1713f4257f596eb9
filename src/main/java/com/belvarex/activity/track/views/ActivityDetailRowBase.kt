package com.belvarex.activity.track.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * Base of the rows of the activity detail screen: a horizontal row that its subclasses fill from
 * their own layouts.
 */
abstract class ActivityDetailRowBase @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
        LinearLayout(context, attrs, defStyle)
