package com.belvarex.activity.track.views

import android.content.Context
import android.util.AttributeSet
import com.belvarex.activity.R

/**
 * The date field of the activity detail screen; its title reads date/time in one label.
 */
class ActivityDetailDateView(context: Context, attrs: AttributeSet) : ActivityDetailRowCommon(context, attrs) {

    override fun initializeTitle() {
        setTitle(context.getString(R.string.details_date) + "/" + context.getString(R.string.details_time))
    }
}
