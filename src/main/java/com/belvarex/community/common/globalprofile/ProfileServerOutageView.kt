package com.belvarex.community.common.globalprofile

import android.content.Context
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import com.belvarex.community.R
import com.belvarex.foundation.outages.api.LocalizedServerReport

/**
 * Class representing view when StatusView Report is not {@link Report#UP}
 */
class ProfileServerOutageView(context: Context) : RelativeLayout(context) {

    /**
     * Inflating with attachToRoot set to true adds the layout's children to this view, which
     * setTextViews needs to find the status and message views.
     */
    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.profile_server_outage_layout, this, true)
    }

    /**
     * Sets the view's {@link TextView} for status and message
     * @param localizedServerReport
     */
    fun setTextViews(localizedServerReport: LocalizedServerReport) {
        findViewById<TextView>(R.id.status)
            .text = localizedServerReport.status

        findViewById<TextView>(R.id.message)
            .text = localizedServerReport.message
    }
}
